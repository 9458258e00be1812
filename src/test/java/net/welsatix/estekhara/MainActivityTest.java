/*
 * Drives MainActivity under Robolectric. Tab buttons in the drawer switch fragments and close the
 * drawer, the index tab reloads the web page only when online, the home button toggles the drawer
 * and title, Back walks the web history, and payment links start PaymentActivity. Every test gets
 * a fresh activity whose WebFragment has loaded INDEX into the static WebFragment.webView.
 */
package net.welsatix.estekhara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final String INDEX = "http://sampleapp.example/mobile_app/index";
	private MainActivity main;

	@Before
	public void openMainScreen() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	// Runs the frames that move the drawer, which Robolectric doesn't draw
	private void settle() {
		// Twenty steps of 50 ms give the drawer one second to finish sliding.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			// DrawerLayout moves its drawer a step in computeScroll; without this call the drawer
			// would stay mid-slide.
			main.drawerLayout.computeScroll();
		}
	}

	@Test
	public void tabsSwitchFragmentsAndCloseTheDrawer() {
		main.drawerLayout.openDrawer(Gravity.START);
		settle();
		assertTrue(main.drawerLayout.isDrawerOpen(main.drawerContainer));
		main.findViewById(R.id.tab_rb_c).performClick();
		settle();
		// fragments holds the web page at index 0 and the About fragment at index 1.
		AboutFragment about = (AboutFragment) main.fragments.get(1);
		assertTrue(about.isVisible());
		assertFalse(main.fragments.get(0).isVisible());
		assertEquals(1, main.selectedTab.intValue());
		assertFalse(main.drawerLayout.isDrawerOpen(main.drawerContainer));

		// The About view is the TextView itself, so its text carries the link spans.
		Spannable text = (Spannable) ((TextView) about.getView()).getText();
		URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
		assertEquals(1, links.length);
		assertTrue(links[0] instanceof NoUnderlineUrlSpan);
		TextPaint paint = new TextPaint();
		links[0].updateDrawState(paint);
		assertFalse(paint.isUnderlineText());

		main.findViewById(R.id.tab_rb_a).performClick();
		settle();
		assertTrue(main.fragments.get(0).isVisible());
		assertFalse(about.isVisible());
		assertEquals(0, main.selectedTab.intValue());
	}

	@Test
	public void indexButtonReloadsTheIndexOnlyOnline() {
		// Moving off INDEX first lets the reload caused by the tab click be seen.
		WebFragment.webView.loadUrl("http://sampleapp.example/mobile_app/page");
		main.drawerLayout.openDrawer(Gravity.START);
		settle();
		// Clicking the web tab while it is already showing reloads INDEX.
		main.findViewById(R.id.tab_rb_a).performClick();
		settle();
		assertEquals(INDEX, WebFragment.webView.getUrl());
		assertFalse(main.drawerLayout.isDrawerOpen(main.drawerContainer));

		ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the shadow reports no connection.
		shadowOf(manager).setActiveNetworkInfo(null);
		WebFragment.webView.loadUrl("http://sampleapp.example/mobile_app/page");
		main.findViewById(R.id.tab_rb_a).performClick();
		assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
		// Offline, the click only shows a toast, and the page stays where it was.
		assertEquals("http://sampleapp.example/mobile_app/page", WebFragment.webView.getUrl());
	}

	@Test
	public void homeButtonTogglesTheDrawerAndTitles() {
		// android.R.id.home is the action bar's home button, faked here as a menu item.
		RoboMenuItem home = new RoboMenuItem(android.R.id.home);
		main.setTitle("Page");
		assertEquals("Page", main.getActionBar().getTitle());

		assertTrue(main.onOptionsItemSelected(home));
		settle();
		assertTrue(main.drawerLayout.isDrawerOpen(main.drawerContainer));
		// While the drawer is open, the bar shows originalTitle instead of the page title.
		assertEquals(main.originalTitle, main.getActionBar().getTitle());

		assertTrue(main.onOptionsItemSelected(home));
		settle();
		assertFalse(main.drawerLayout.isDrawerOpen(main.drawerContainer));
	}

	@Test
	public void backWalksTheWebHistoryThenLeaves() {
		// The shadow's history now ends on page, with INDEX one step back.
		shadowOf(WebFragment.webView).pushEntryToHistory(INDEX);
		shadowOf(WebFragment.webView).pushEntryToHistory("http://sampleapp.example/mobile_app/page");
		main.onBackPressed();
		assertEquals(INDEX, WebFragment.webView.getUrl());
		assertFalse(main.isFinishing());
		// With no history left behind INDEX, Back falls through to finishing.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void backOnTheAboutTabLeavesDespiteWebHistory() {
		shadowOf(WebFragment.webView).pushEntryToHistory(INDEX);
		shadowOf(WebFragment.webView).pushEntryToHistory("http://sampleapp.example/mobile_app/page");
		// Back walks the web history only while the web tab is selected; on About it leaves at
		// once.
		main.findViewById(R.id.tab_rb_c).performClick();
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void paymentLinkOpensThePaymentScreenOtherLinksStay() {
		WebViewClient client = shadowOf(WebFragment.webView).getWebViewClient();
		// The URL contains "payment", so the client starts PaymentActivity and loads nothing.
		client.shouldOverrideUrlLoading(WebFragment.webView, "http://sampleapp.example/mobile_app/payment-methods");
		assertEquals(PaymentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals(INDEX, WebFragment.webView.getUrl());
		client.shouldOverrideUrlLoading(WebFragment.webView, "http://sampleapp.example/mobile_app/page");
		assertEquals("http://sampleapp.example/mobile_app/page", WebFragment.webView.getUrl());
	}
}
