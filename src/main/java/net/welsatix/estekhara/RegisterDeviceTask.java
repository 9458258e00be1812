/*
 * Reports a new registration id to the server with the action "register_device"; the boolean from
 * postToServer is discarded.
 */
package net.welsatix.estekhara;

class RegisterDeviceTask implements Runnable {

	private final String registrationId;
	final GCMIntentService service;

	RegisterDeviceTask(GCMIntentService service, String registrationId) {
		this.service = service;
		this.registrationId = registrationId;
	}

	@Override
	public void run() {
		this.service.postToServer("register_device", this.registrationId);
	}
}
