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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

	private static final String PAYMENT = "http://sampleapp.example/mobile_app/payment-methods";

	private void goOffline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	@Test
	public void opensThePaymentPageOnlyOnline() {
		PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
		assertEquals(PAYMENT, PaymentActivity.webView.getUrl());
		assertEquals(WebSettings.LOAD_DEFAULT, PaymentActivity.webView.getSettings().getCacheMode());
		assertEquals(View.VISIBLE, payment.progressBar.getVisibility());

		goOffline();
		Robolectric.buildActivity(PaymentActivity.class).setup();
		assertNull(PaymentActivity.webView.getUrl());
		assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, PaymentActivity.webView.getSettings().getCacheMode());
	}

	@Test
	public void siteLinksStayOthersGoToTheBrowserAndOfflineAlerts() {
		PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
		WebViewClient client = shadowOf(PaymentActivity.webView).getWebViewClient();
		payment.progressBar.setVisibility(View.GONE);
		assertTrue(client.shouldOverrideUrlLoading(PaymentActivity.webView, "http://sampleapp.example/mobile_app/pay"));
		assertEquals("http://sampleapp.example/mobile_app/pay", PaymentActivity.webView.getUrl());
		assertEquals(View.VISIBLE, payment.progressBar.getVisibility());

		client.shouldOverrideUrlLoading(PaymentActivity.webView, "http://bank.example/");
		Intent browser = shadowOf(payment).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://bank.example/", browser.getDataString());

		goOffline();
		client.shouldOverrideUrlLoading(PaymentActivity.webView, "http://sampleapp.example/mobile_app/other");
		assertEquals("http://sampleapp.example/mobile_app/pay", PaymentActivity.webView.getUrl());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Internet Connection", shadowOf(alert).getMessage());
		boolean[] cancelled = new boolean[1];
		alert.setOnCancelListener(dialog -> cancelled[0] = true);
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cancelled[0]);
	}

	@Test
	public void errorFinishedAuthAndBack() throws Exception {
		PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
		WebViewClient client = shadowOf(PaymentActivity.webView).getWebViewClient();
		client.onReceivedError(PaymentActivity.webView, -2, "unreachable", PAYMENT);
		assertEquals("file:///android_asset/error.html", PaymentActivity.webView.getUrl());
		payment.getAssets().open("error.html").close();
		assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());

		client.onPageFinished(PaymentActivity.webView, PAYMENT);
		assertEquals(View.GONE, payment.progressBar.getVisibility());

		String[] credentials = new String[2];
		client.onReceivedHttpAuthRequest(PaymentActivity.webView, new HttpAuthHandler() {
			@Override
			public void proceed(String username, String password) {
				credentials[0] = username;
				credentials[1] = password;
			}
		}, "sampleapp.example", "site");
		assertEquals("YOUR_USERNAME", credentials[0]);
		assertEquals("YOUR_PASSWORD", credentials[1]);

		shadowOf(PaymentActivity.webView).pushEntryToHistory(PAYMENT);
		shadowOf(PaymentActivity.webView).pushEntryToHistory("http://sampleapp.example/mobile_app/pay");
		payment.onBackPressed();
		assertEquals(PAYMENT, PaymentActivity.webView.getUrl());
		payment.onBackPressed();
		assertTrue(payment.isFinishing());
	}
}
