/*
 * Base callback whose onTabSelected does nothing, so a subclass overrides only what it needs;
 * TabController calls it after each tab switch.
 */
package net.welsatix.estekhara;

import android.widget.RadioGroup;

class OnTabChangedListener {

	public void onTabSelected(RadioGroup group, int checkedId, int position) {
	}

}
