/*
 * Dialog button listener that cancels the dialog, whichever button was pressed, so any
 * OnCancelListener set on it runs.
 */
package net.welsatix.estekhara;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	final PaymentWebViewClient client;

	CancelDialogListener(PaymentWebViewClient client) {
		this.client = client;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
