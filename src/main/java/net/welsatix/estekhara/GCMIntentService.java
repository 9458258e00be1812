/*
 * Handles push-messaging callbacks. Registration and unregistration report the device id to the
 * app's server on a new thread through postToServer, which RegisterDeviceTask and
 * UnregisterDeviceTask share and which differ only in the action string. Each incoming message
 * becomes a notification that opens MainActivity and turns the screen on for five seconds. Errors
 * are only logged.
 */
package net.welsatix.estekhara;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import java.util.ArrayList;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService {

	/**
	 * These three fields are reassigned on every postToServer call, so calls running at the same
	 * time on different threads write the same fields.
	 */
	private DefaultHttpClient httpClient;
	private HttpPost httpPost;
	private ArrayList<NameValuePair> nameValuePairs;

	public GCMIntentService() {
		// Same sender id string that SplashScreen passes to GCMRegistrar.register.
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i("GCM Estekhara::Service", "onRegistered");

		// postToServer blocks on network I/O, so it runs on a new thread; the task ignores its
		// boolean result.
		new Thread(new RegisterDeviceTask(this, registrationId)).start();
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i("GCM Estekhara::Service", "onUnregistered");

		new Thread(new UnregisterDeviceTask(this, registrationId)).start();
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		// The extra holds JSON text. Only its "message" field is shown, but the whole raw payload
		// is forwarded to MainActivity.
		String payload = intent.getStringExtra("message");
		String message = "";

		// A null or malformed payload is only logged, and the notification then shows an empty
		// text.
		try {
			JSONObject json = new JSONObject(payload);
			message = json.getString("message");
		} catch (Exception ex) {
			Log.e("GCM Estekhara::Service", "onMessage: " + ex);
		}

		Intent msgIntent = new Intent(this, MainActivity.class);
		msgIntent.putExtra("message", payload);
		// Request code 0 with FLAG_UPDATE_CURRENT means a later message replaces the extras of the
		// pending intent held by an earlier notification.
		PendingIntent pIntent = PendingIntent.getActivity(this, 0, msgIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification n = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setContentTitle(getString(R.string.app_name)).setContentText(message)
				.setContentIntent(pIntent).getNotification();
		// Auto-cancel removes the notification once it is tapped.
		n.flags |= Notification.FLAG_AUTO_CANCEL;

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Using R.string.app_name as the notification id makes each new message replace the
		// previous notification instead of stacking.
		notificationManager.notify(R.string.app_name, n);

		// Turn the screen on for five seconds
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time; the lock stays held until the
		// timer below releases it.
		PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "GCM_PUSH");
		wakeLock.acquire();

		Timer timer = new Timer();
		// After 5000 ms, ReleaseWakeLockTask releases the lock on the Timer's own thread.
		timer.schedule(new ReleaseWakeLockTask(this, wakeLock), 5000);
	}

	@Override
	protected void onError(Context context, String errorId) {
		Log.e("GCM Estekhara::Service", "onError: errorId=" + errorId);
	}

	boolean postToServer(String action, String registrationId) {
		// Stays false on any exception, such as a network failure, a non-2xx response
		// (BasicResponseHandler throws), bad JSON or a missing status field.
		boolean result = false;

		try {
			httpClient = new DefaultHttpClient();
			httpPost = new HttpPost("http://sampleapp.example/register_device.php");

			nameValuePairs = new ArrayList<>();
			nameValuePairs.add(new BasicNameValuePair("action", action));
			nameValuePairs.add(new BasicNameValuePair("device_id", registrationId));
			// The three pairs are sent as a form-encoded body.
			nameValuePairs.add(new BasicNameValuePair("app_version", "2.1"));

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			BasicResponseHandler responseHandler = new BasicResponseHandler();

			String response = httpClient.execute(httpPost, responseHandler);
			System.out.println("Response : " + response);

			JSONObject json = new JSONObject(response);
			String status = json.getString("status");

			// Only the exact status "success" counts; for example {"status":"ok"} gives false.
			result = status.equals("success");
		} catch (Exception ex) {
		} finally {
			// The connection manager is shut down on every path so the client's connections are
			// released.
			httpClient.getConnectionManager().shutdown();
		}

		return result;
	}

}
