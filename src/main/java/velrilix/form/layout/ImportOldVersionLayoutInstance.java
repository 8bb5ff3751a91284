/*
 * Keeps one MessageOutputList that is both the message sink of the import and the Swing component
 * showing those messages; clearing calls removeAll on it.
 */
package velrilix.form.layout;

import javax.swing.JComponent;

import velrilix.message.MessageOutput;
import velrilix.message.MessageOutputList;

public class ImportOldVersionLayoutInstance extends ConcreteLayoutInstance {
	private MessageOutputList myOut;

	public ImportOldVersionLayoutInstance() {
		super();
		myOut = new MessageOutputList();
	}

	public MessageOutput getMessageOutput() {
		return myOut;
	}
	
	public JComponent getNotificationView() {
		return myOut;
	}
	
	public void clearMessageOutput() {
		myOut.removeAll();
	}
}
