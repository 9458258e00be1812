/*
 * Handles clicks by loading the mobile index page into the shared static web view and closing the
 * drawer, or showing a toast when no network is available.
 */
package net.welsatix.estekhara;

import android.view.View;
import android.widget.Toast;

class IndexButtonListener implements View.OnClickListener {
	
	final MainActivity activity;

	IndexButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
    	if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
    		// Skips the reload when the current URL already contains "index", so the page already
    		// shown is not fetched again.
    		if (!WebFragment.webView.getUrl().contains("index"))
    			WebFragment.webView.loadUrl("http://sampleapp.example/mobile_app/index");
    		// The drawer closes even when no load was needed.
    		activity.drawerLayout.closeDrawer(activity.drawerContainer);
    	} else {
    		Toast.makeText(activity.getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
    	}
	}
}
