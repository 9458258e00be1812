/*
 * Dialog button listener that finishes the given SplashScreen, whichever button was pressed.
 */
package net.welsatix.estekhara;

import android.content.DialogInterface;

class FinishSplashListener implements DialogInterface.OnClickListener {

	final SplashScreen activity;

	FinishSplashListener(SplashScreen activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
