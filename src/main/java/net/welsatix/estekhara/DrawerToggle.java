/*
 * Keeps the action bar in step with the navigation drawer. Opening the drawer restores
 * MainActivity's original title, and both opening and closing invalidate the options menu so it is
 * rebuilt for the new drawer state.
 */
package net.welsatix.estekhara;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {
	
	/**
	 * The activity whose title and menu change; MainActivity passes itself both here and as
	 * hostActivity.
	 */
	final MainActivity activity;

	DrawerToggle(MainActivity mainActivity, Activity hostActivity, DrawerLayout drawerLayout, int drawerImageRes, int openDescriptionRes, int closeDescriptionRes) {
		super(hostActivity, drawerLayout, drawerImageRes, openDescriptionRes, closeDescriptionRes);
		this.activity = mainActivity;
	}

	@Override
	public void onDrawerClosed(View drawer) {
		activity.invalidateOptionsMenu();
	}

	@Override
	public void onDrawerOpened(View drawer) {
		activity.getActionBar().setTitle(activity.originalTitle);
		activity.invalidateOptionsMenu();
	}
}
