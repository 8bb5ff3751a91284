package velrilix.message;

import velrilix.gui.dialog.MDialog;

/**
 * Shows each message in its own modal dialog.
 */
public class MessageDialogOutput implements MessageOutput {

	public void print(Message m) {
		MDialog.showOkDialog(m);
	}
}
