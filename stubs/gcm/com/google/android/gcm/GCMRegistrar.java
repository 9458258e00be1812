// Stand-in for the GCM client library's registrar (not served by any registry): it plays the push
// service too, handing the app's own GCMIntentService a new registration id.
package com.google.android.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.UUID;

public final class GCMRegistrar {

	// Push needs Android 2.2 or later
	public static void checkDevice(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
			throw new UnsupportedOperationException("Device must be at least API Level 8");
	}

	// The app must declare its GCMIntentService
	public static void checkManifest(Context context) {
		try {
			context.getPackageManager().getServiceInfo(service(context), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("No GCMIntentService in the manifest", e);
		}
	}

	public static void register(Context context, String... senderIds) {
		// The library asks Google's push service, and the id arrives later; here the app's service
		// is started at once with a random id.
		Intent intent = new Intent(GCMBaseIntentService.REGISTRATION).setComponent(service(context));
		intent.putExtra("registration_id", UUID.randomUUID().toString());
		context.startService(intent);
	}

	private static ComponentName service(Context context) {
		return new ComponentName(context, context.getPackageName() + ".GCMIntentService");
	}
}
