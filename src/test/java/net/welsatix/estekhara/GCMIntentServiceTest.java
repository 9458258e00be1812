/*
 * Starts GCMIntentService by hand under Robolectric against a RegisterDeviceServer that is started
 * before each test and stopped after it. The tests check registration through the server's device
 * set, postToServer's answers, and what a push message or an error leaves behind: a notification,
 * a held wake lock and a log line.
 */
package net.welsatix.estekhara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

import sampleapp.RegisterDeviceServer;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private RegisterDeviceServer site;

	@Before
	public void startSite() throws Exception {
		// Binds port 80 on the loopback address, so the constructor throws if that port is taken
		// or can't be bound.
		site = new RegisterDeviceServer();
	}

	@After
	public void stopSite() {
		site.stop();
	}

	private GCMIntentService deliver(Intent intent) {
		// Runs onCreate, then onStartCommand with flags 0 and start id 1, and returns the
		// instance.
		return Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1).get();
	}

	private void waitFor(boolean registered, String id) throws InterruptedException {
		// 100 polls of 50 ms give the post about five seconds, since it may land after deliver
		// returns; the final assert then reports the state reached.
		for (int i = 0; i < 100 && site.devices.contains(id) != registered; i++)
			Thread.sleep(50);
		assertEquals(registered, site.devices.contains(id));
	}

	@Test
	public void registersAndUnregistersWithTheSite() throws Exception {
		// Under Robolectric this only records a service start; the test takes that intent, with
		// its random registration_id, and delivers it itself.
		GCMRegistrar.register(app, "YOUR_GCM_SENDER_ID");
		Intent registration = shadowOf(app).getNextStartedService();
		String id = registration.getStringExtra("registration_id");
		deliver(registration);
		waitFor(true, id);

		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("unregistered", id));
		waitFor(false, id);
	}

	@Test
	public void postToServerIsFalseUnlessTheSiteSaysSuccess() {
		GCMIntentService service = Robolectric.setupService(GCMIntentService.class);
		// Per the server, device-1 registers and gets success; device-2 was never registered, so
		// its unregister gets failure.
		assertTrue(service.postToServer("register_device", "device-1"));
		assertFalse(service.postToServer("unregister_device", "device-2"));
		site.stop();
		// With the server up, this unregister would succeed, so the false here comes from the
		// failed connection alone.
		assertFalse(service.postToServer("unregister_device", "device-1"));
	}

	@Test
	public void messageNotifiesAndWakesTheScreen() {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		String payload = "{\"message\": \"Your answer is ready\"}";
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", payload));

		// Notifications are looked up by id, and the service posts this one under
		// R.string.app_name.
		Notification n = shadowOf(manager).getNotification(R.string.app_name);
		assertEquals("Your answer is ready", shadowOf(n).getContentText());
		assertEquals(app.getString(R.string.app_name), shadowOf(n).getContentTitle());
		assertEquals(R.drawable.ic_launcher, n.getSmallIcon().getResId());
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(payload, open.getStringExtra("message"));
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		// The id is reused, so a non-JSON payload replaces the same notification, which is left
		// with empty text.
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "not json"));
		assertEquals("", shadowOf(shadowOf(manager).getNotification(R.string.app_name)).getContentText());
	}

	@Test
	public void errorIsLogged() {
		// The base service checks the error extra before the others, so this REGISTRATION intent
		// reaches onError.
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "SERVICE_NOT_AVAILABLE"));
		ShadowLog.LogItem item = ShadowLog.getLogsForTag("GCM Estekhara::Service").get(0);
		assertEquals(Log.ERROR, item.type);
		assertEquals("onError: errorId=SERVICE_NOT_AVAILABLE", item.msg);
	}
}
