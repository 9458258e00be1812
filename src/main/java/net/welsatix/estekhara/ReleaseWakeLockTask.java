/*
 * Releases the wake lock that GCMIntentService acquires; the service schedules this task to run
 * 5000 ms after a message arrives.
 */
package net.welsatix.estekhara;

import android.os.PowerManager;

import java.util.TimerTask;

class ReleaseWakeLockTask extends TimerTask {

	private final PowerManager.WakeLock wakeLock;
	final GCMIntentService service;

	ReleaseWakeLockTask(GCMIntentService service, PowerManager.WakeLock wakeLock) {
		this.service = service;
		this.wakeLock = wakeLock;
	}

	@Override
	public void run() {
		this.wakeLock.release();
	}
}
