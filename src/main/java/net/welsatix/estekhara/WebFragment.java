/*
 * Hosts the site in a WebView kept in a static field, so the static canGoBack and goBack reach the
 * view onCreateView built last; links whose URL contains "payment" start PaymentActivity instead
 * of loading.
 */
package net.welsatix.estekhara;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebFragment extends Fragment {

	public static WebView webView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		webView = new WebView(getActivity());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The payment pages open in their own screen
				if (url.contains("payment"))
					startActivity(new Intent(getActivity(), PaymentActivity.class));
				else
					view.loadUrl(url);
				// True tells the WebView that the client has handled the URL itself.
				return true;
			}
		});
		webView.loadUrl("http://sampleapp.example/mobile_app/index");
		return webView;
	}

	/**
	 * Both need onCreateView to have run first; until then webView is null.
	 */
	public static boolean canGoBack() {
		return webView.canGoBack();
	}

	public static void goBack() {
		webView.goBack();
	}
}
