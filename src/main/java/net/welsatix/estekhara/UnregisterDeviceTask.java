/*
 * Tells the server to drop a registration id with the action "unregister_device"; the boolean from
 * postToServer is discarded.
 */
package net.welsatix.estekhara;

class UnregisterDeviceTask implements Runnable {

	private final String registrationId;
	final GCMIntentService service;

	UnregisterDeviceTask(GCMIntentService service, String registrationId) {
		this.service = service;
		this.registrationId = registrationId;
	}

	@Override
	public void run() {
		this.service.postToServer("unregister_device", this.registrationId);
	}
}
