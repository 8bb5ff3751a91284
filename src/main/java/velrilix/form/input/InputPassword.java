/*
 * Wraps a password field as a form input whose value is the typed text, echoed on screen as
 * asterisks, and editable only when both the creation flag and the requested mode allow it.
 */
package velrilix.form.input;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JPasswordField;

/**
 * Used for passwords in open fields. This maps to one column in the database.
 */
public class InputPassword extends JPasswordField implements InputElement {
	private boolean editable;
	private String myFieldName;

	public InputPassword(String field, String init, boolean edit) {
		super(init);
		editable = edit;
		myFieldName = field;
		setDisabledTextColor(Color.black);
		setEchoChar('*');
		setDoubleBuffered(true);
		setValue(init);
	}

	public void setValue(String value) {
		setText(value);
	}

	public String getValue() {
		// Builds a String from the password characters, so the returned value is the plain typed
		// text.
		return new String(getPassword());
	}

	public String getFieldName() {
		return myFieldName;
	}

	public JComponent getComponent() {
		return this;
	}

	public JComponent getQuickComponent() {
		return null;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditMode(boolean edit) {
		// The field is disabled and transparent unless both flags are true; the black disabled
		// text color set in the constructor keeps the text readable.
		boolean newMode = edit && editable;
		setEnabled(newMode);
		super.setOpaque(newMode);
	}
}
