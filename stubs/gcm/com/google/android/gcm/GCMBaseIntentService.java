// Stand-in for the GCM client library's base service (not served by any registry):
// it turns the push intents that the registrar stand-in or a test sends into the app's callbacks.
package com.google.android.gcm;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class GCMBaseIntentService extends Service {

	static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	protected GCMBaseIntentService(String... senderIds) {
	}

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Callbacks run here on the main thread, unlike the GCM library's base class, an
		// IntentService that calls them on a worker thread.
		if (RECEIVE.equals(intent.getAction())) {
			onMessage(this, intent);
		} else if (intent.getStringExtra("error") != null) {
			onError(this, intent.getStringExtra("error"));
		} else if (intent.getStringExtra("unregistered") != null) {
			onUnregistered(this, intent.getStringExtra("unregistered"));
		} else {
			onRegistered(this, intent.getStringExtra("registration_id"));
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
