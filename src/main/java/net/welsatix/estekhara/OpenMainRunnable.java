/*
 * Starts MainActivity from the splash screen, then finishes the splash so Back doesn't return to
 * it.
 */
package net.welsatix.estekhara;

import android.content.Intent;

class OpenMainRunnable implements Runnable {

	final SplashScreen activity;

	OpenMainRunnable(SplashScreen activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
