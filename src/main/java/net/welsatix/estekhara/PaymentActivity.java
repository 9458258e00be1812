/*
 * Shows the payment-methods page in a WebView with JavaScript on, and hands link handling to
 * PaymentWebViewClient, which shows and hides progressBar. Web state is saved in onPause and
 * onSaveInstanceState and restored in onCreate when a saved bundle exists. Back walks the web
 * history before leaving.
 */
package net.welsatix.estekhara;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PaymentActivity extends Activity {

	/**
	 * Not private, because PaymentWebViewClient reads webView and progressBar.
	 */
	public WebView webView;
	ProgressBar progressBar;
	/**
	 * Starts as the bundle given to onCreate; onPause replaces it with a new snapshot of the web
	 * view.
	 */
	private Bundle savedState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		savedState = savedInstanceState;
		setContentView(R.layout.activity_payment);

		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/GE_SS_Two_Medium.otf");

		progressBar = (ProgressBar) findViewById(R.id.progress_payment);
		// MULTIPLY with gray tints the spinner's indeterminate drawable.
		progressBar.getIndeterminateDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

		getActionBar().setTitle(R.string.app_name);
		ActionBar actionBar = getActionBar();
		// Same framework-id lookup and styling of the action bar title as in MainActivity.
		int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
		TextView title = (TextView) findViewById(titleId);
		title.setTextColor(getResources().getColor(R.color.gold));
		title.setTypeface(font);
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar));

		// The spinner is shown before the first load; PaymentWebViewClient hides it in
		// onPageFinished.
		progressBar.setVisibility(View.VISIBLE);
		webView = (WebView) findViewById(R.id.payment_webview);
		webView.setWebViewClient(new PaymentWebViewClient(this));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAppCacheEnabled(false);

		// Offline, LOAD_CACHE_ELSE_NETWORK serves cached copies even when stale; online, the
		// default cache rules apply.
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		} else {
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		}

		// A null bundle means a fresh start; otherwise the saved history and page are restored
		// instead of reloading.
		if (savedState == null)
			webView.loadUrl("http://sampleapp.example/mobile_app/payment-methods");
		else
			webView.restoreState(savedState);
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// A new Bundle is made on every pause, but savedState is read only in onCreate.
		savedState = new Bundle();
		webView.saveState(savedState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
}
