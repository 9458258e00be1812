/*
 * Stores the new tab position on MainActivity, where onBackPressed reads it, and closes the drawer
 * after each switch.
 */
package net.welsatix.estekhara;

import android.widget.RadioGroup;

class TabChangeListener extends OnTabChangedListener {
	
	final MainActivity activity;

	TabChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(RadioGroup group, int checkedId, int position) {
		activity.selectedTab = position;
		activity.drawerLayout.closeDrawer(activity.drawerContainer);
	}
}
