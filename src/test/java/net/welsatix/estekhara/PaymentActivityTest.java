/*
 * Checks PaymentActivity under Robolectric. It opens the payment page with a cache mode chosen by
 * connectivity and keeps its history across recreation. Its client keeps site links in the view,
 * sends other hosts to the browser, alerts when offline, shows a bundled error page, hides
 * progress when a page finishes and answers HTTP auth only for the site's host; Back walks the
 * history and then finishes.
 */
package net.welsatix.estekhara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

	private static final String PAYMENT = "http://sampleapp.example/mobile_app/payment-methods";

	/**
	 * A null active network is how the shadow reports no connection until the test ends.
	 */
	private void goOffline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	@Test
	public void opensThePaymentPageWithCacheModeByConnectionAndKeepsItOnRecreate() {
		// The controller is kept so the same activity can be recreated later.
		ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class).setup();
		PaymentActivity payment = controller.get();
		assertEquals(PAYMENT, payment.webView.getUrl());
		assertEquals(WebSettings.LOAD_DEFAULT, payment.webView.getSettings().getCacheMode());
		assertEquals(View.VISIBLE, payment.progressBar.getVisibility());

		shadowOf(payment.webView).pushEntryToHistory(PAYMENT);
		shadowOf(payment.webView).pushEntryToHistory("http://sampleapp.example/mobile_app/pay");
		// recreate destroys and rebuilds the activity with its saved state; the new WebView must
		// restore the history rather than reload PAYMENT.
		payment = controller.recreate().get();
		assertTrue(payment.webView.canGoBack());
		assertEquals("http://sampleapp.example/mobile_app/pay", payment.webView.getUrl());

		goOffline();
		payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
		assertEquals(PAYMENT, payment.webView.getUrl());
		// Offline, cached pages are used first, and the network only when nothing is cached.
		assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, payment.webView.getSettings().getCacheMode());
	}

	@Test
	public void siteLinksStayOthersGoToTheBrowserAndOfflineAlerts() {
		PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
		WebViewClient client = shadowOf(payment.webView).getWebViewClient();
		payment.progressBar.setVisibility(View.GONE);
		assertTrue(client.shouldOverrideUrlLoading(payment.webView, "http://sampleapp.example/mobile_app/pay"));
		assertEquals("http://sampleapp.example/mobile_app/pay", payment.webView.getUrl());
		assertEquals(View.VISIBLE, payment.progressBar.getVisibility());

		// Another host goes to the browser through ACTION_VIEW, while the WebView stays on pay.
		client.shouldOverrideUrlLoading(payment.webView, "http://bank.example/sampleapp");
		Intent browser = shadowOf(payment).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://bank.example/sampleapp", browser.getDataString());
		assertEquals("http://sampleapp.example/mobile_app/pay", payment.webView.getUrl());

		goOffline();
		// Offline, even a site link isn't loaded; an alert appears instead.
		client.shouldOverrideUrlLoading(payment.webView, "http://sampleapp.example/mobile_app/other");
		assertEquals("http://sampleapp.example/mobile_app/pay", payment.webView.getUrl());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Internet Connection", shadowOf(alert).getMessage());
		boolean[] cancelled = new boolean[1];
		alert.setOnCancelListener(dialog -> cancelled[0] = true);
		// Only cancel, not a plain dismiss, runs the OnCancelListener, so this checks that the
		// button cancels the dialog.
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Dialog delivers the cancel callback as a posted message, so the looper must run before
		// the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cancelled[0]);
	}

	@Test
	public void errorFinishedAuthAndBack() throws Exception {
		PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
		WebViewClient client = shadowOf(payment.webView).getWebViewClient();
		// This is the four-argument error callback; the activity answers with a bundled error page
		// and a toast.
		client.onReceivedError(payment.webView, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", PAYMENT);
		assertEquals("file:///android_asset/error.html", payment.webView.getUrl());
		// Opening the asset proves that error.html ships in the app's assets.
		payment.getAssets().open("error.html").close();
		assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());

		client.onPageFinished(payment.webView, PAYMENT);
		assertEquals(View.GONE, payment.progressBar.getVisibility());

		String[] credentials = new String[2];
		// Records which of proceed or cancel ran, and with what credentials.
		HttpAuthHandler handler = new HttpAuthHandler() {
			@Override
			public void proceed(String username, String password) {
				credentials[0] = username;
				credentials[1] = password;
			}

			@Override
			public void cancel() {
				credentials[0] = "cancelled";
			}
		};
		client.onReceivedHttpAuthRequest(payment.webView, handler, "bank.example", "site");
		// For a foreign host the handler is cancelled, and no password is passed.
		assertEquals("cancelled", credentials[0]);
		assertNull(credentials[1]);
		client.onReceivedHttpAuthRequest(payment.webView, handler, "sampleapp.example", "site");
		// The site's host gets the app's built-in username and password.
		assertEquals("YOUR_USERNAME", credentials[0]);
		assertEquals("YOUR_PASSWORD", credentials[1]);

		shadowOf(payment.webView).pushEntryToHistory(PAYMENT);
		shadowOf(payment.webView).pushEntryToHistory("http://sampleapp.example/mobile_app/pay");
		payment.onBackPressed();
		// Back walks one step of history, then finishes once none is left.
		assertEquals(PAYMENT, payment.webView.getUrl());
		payment.onBackPressed();
		assertTrue(payment.isFinishing());
	}
}
