/*
 * Entry screen. When online, it checks the device and manifest, registers for push messaging, then
 * posts OpenMainRunnable to run after splashDelayMillis. If any of those steps throws, it opens
 * MainActivity at once and finishes. When offline, it shows a dialog whose button is handled by
 * FinishSplashListener.
 */
package net.welsatix.estekhara;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gcm.GCMRegistrar;

public class SplashScreen extends Activity {
	
	/**
	 * Delay in milliseconds before OpenMainRunnable runs; 3000 gives a three-second splash.
	 */
	private static int splashDelayMillis = 3000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);
		
    	if (NetworkUtils.isNetworkAvailable(this)) {
        	try {
            	GCMRegistrar.checkDevice(this);
            	GCMRegistrar.checkManifest(this);
            	GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
        		
        		// A Handler created in onCreate posts to the main thread, so OpenMainRunnable runs
        		// on the UI thread.
        		new Handler().postDelayed(new OpenMainRunnable(this), splashDelayMillis);
        	} catch (Exception e) {
        		startActivity(new Intent(this, MainActivity.class));
        		finish();
        	}
    	} else {
        	AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        	dlgAlert.setMessage("No data connection detected. Please check your internet connection before relaunching the app.");

        	dlgAlert.setNegativeButton("Ok", new FinishSplashListener(this));

        	dlgAlert.create().show();        		
    	}		
	}
	
}
