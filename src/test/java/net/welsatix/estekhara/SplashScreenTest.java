/*
 * Follows the launch path: the launcher intent opens SplashScreen, which records a GCM
 * registration and after three seconds starts MainActivity and finishes; MainActivity then shows
 * its gold title, the web tab and the index page. The other tests cover a manifest without
 * GCMIntentService, which opens MainActivity at once, and no connection, where the alert's button
 * ends the app.
 */
package net.welsatix.estekhara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void startsFromTheLauncherThroughToTheMainScreen() {
		// The splash is built from the launcher's own intent, as a tap on the app icon would start
		// it.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("net.welsatix.estekhara");
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();

		// Robolectric records the registration start instead of running GCMIntentService.
		Intent registration = shadowOf(splash).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
		assertNotNull(registration.getStringExtra("registration_id"));

		// 2900 ms is just short of the three-second delay, so nothing has started yet; 100 ms more
		// reaches 3000 ms, and the delayed start runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent open = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// MainActivity is built from the intent the splash sent, as the system would build it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
		// The framework's title view has no public id, so it is looked up by name in the android
		// package.
		TextView title = main.findViewById(main.getResources().getIdentifier("action_bar_title", "id", "android"));
		assertEquals(main.getResources().getColor(R.color.gold), title.getCurrentTextColor());
		assertNotNull(title.getTypeface());
		assertTrue(main.fragments.get(0).isVisible());
		assertEquals("http://sampleapp.example/mobile_app/index", WebFragment.webView.getUrl());
	}

	@Test
	public void failedManifestCheckOpensMainAtOnce() {
		// With the service gone, the lookup in checkManifest fails and throws
		// IllegalStateException; the test expects the splash to open MainActivity at once without
		// registering.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeService(new ComponentName(RuntimeEnvironment.getApplication(), GCMIntentService.class));
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertNull(shadowOf(splash).getNextStartedService());
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void offlineAlertOkEndsTheApp() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No data connection detected. Please check your internet connection before relaunching the app.", shadowOf(alert).getMessage());
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		// Offline, no GCM registration is started at all.
		assertNull(shadowOf(splash).getNextStartedService());
	}
}
