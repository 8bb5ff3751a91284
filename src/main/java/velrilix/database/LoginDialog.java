/*
 * Shows a login form with a name field, a password field and a user-type choice, all prefilled
 * from the constructor arguments, and reads back what the user entered after runDialog. The type
 * choice always offers the code "U" and adds "N" and "A" only when allowNewUser and allowAdmin are
 * set; isNewUser and isAdmin compare the selected code.
 */
package velrilix.database;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

import velrilix.form.input.InputComboBox;
import velrilix.form.input.InputPassword;
import velrilix.form.input.InputText;
import velrilix.gui.dialog.MDialog;

public class LoginDialog extends MDialog implements ActionListener {
	/**
	 * runDialog compares the dialog result against BUTTONS[0], so the login label must stay first.
	 */
	private static final String[] BUTTONS = {"Login","Abbrechen"};
	private static final String[] ICONS   = {"login","cancel"};

	private InputText
		myLoginNameInput  = new InputText(null,null,true);
	private InputPassword
		myLoginPinInput   = new InputPassword(null,null,true);
	private InputComboBox
		myUserTypeCombo   = new InputComboBox(null,true);

	public LoginDialog(String loginName, String loginPin, boolean isNewUser, boolean isAdmin, boolean allowNewUser, boolean allowAdmin) {
		super(null,-1,BUTTONS,ICONS);
		super.setTitle("Velrilix V3.02");
		myLoginNameInput.setValue(loginName);
		myLoginPinInput.setValue(loginPin);
		myUserTypeCombo.addValue("Normaler Benutzer","U");
		if (allowNewUser)
			myUserTypeCombo.addValue("Neuer Benutzer","N");
		if (allowAdmin)
			myUserTypeCombo.addValue("Administrator","A");
		// Admin takes precedence over new user: isAdmin and isNewUser both true selects "A"; both
		// false selects "U".
		myUserTypeCombo.setValue(isAdmin ? "A" : (isNewUser ? "N" : "U"));
		JPanel panel = new JPanel(new GridBagLayout());
		// A single column is used and only gridy changes, so the rows stack top to bottom as
		// label, name, label, password, type choice.
		GridBagConstraints con = new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(2,2,2,2),0,0);
		  con.gridy=0; panel.add(new JLabel("Username:"),con);
		  con.gridy=1; panel.add(myLoginNameInput.getComponent(),con);
		  con.gridy=2; panel.add(new JLabel("Passwort:"),con);
		  con.gridy=3; panel.add(myLoginPinInput.getComponent(),con);
		  con.gridy=4; panel.add(myUserTypeCombo.getComponent(),con);
		super.setComponent(panel);
	}
	public String getLoginName() {
		return myLoginNameInput.getValue();
	}
	public String getLoginPin() {
		return myLoginPinInput.getValue();
	}
	public boolean isNewUser() {
		// Comparison ignores case, and a null selection gives false.
		return "N".equalsIgnoreCase(myUserTypeCombo.getValue());
	}
	public boolean isAdmin() {
		return "A".equalsIgnoreCase(myUserTypeCombo.getValue());
	}

	/**
	 * Returns true only when getResult yields the first entry of BUTTONS.
	 */
	public boolean runDialog() {
		super.setVisible(true);
		myLoginNameInput.requestFocus();
		return getResult() == BUTTONS[0];
	}
}
