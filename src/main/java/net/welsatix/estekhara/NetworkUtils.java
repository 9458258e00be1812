/*
 * Reports whether there is an active network that is both available and connected.
 */
package net.welsatix.estekhara;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		// The null check comes first, so having no active network returns false before isAvailable
		// or isConnected is called.
		return (manager.getActiveNetworkInfo() != null) && (manager.getActiveNetworkInfo().isAvailable()) && (manager.getActiveNetworkInfo().isConnected());
	}
	
}
