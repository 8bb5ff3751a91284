package velrilix.form.input;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

import velrilix.gui.MCheckBox;

/**
 * This class is used to control another input element via a checkbox. If the checkbox is selected, the input value is set to a predetermined value and the nested element is disabled. If the checkbox is
 * deselected, the input value is allowed to modify the input value.
 */
public class InputNestedCheckBox extends MCheckBox implements InputElement, ActionListener {
	private boolean myIsEditable;
	private String myOffValue; // Disable nested component and set its value to myOffValue if this box is selected.
	private InputElement myNestedInput;
	private boolean myEnableState;
	private String myValue;

	/**
	 * 
	 * @param nested
	 * @param offValue
	 * @param enable
	 *          Set nested component enabled if this is true and this box is selected
	 * @param text
	 */
	public InputNestedCheckBox(InputElement nested, String offValue, boolean enable, String text) {
		// The box starts selected, so setValue(null) below sets up the nested element in its off
		// state. nested must be non-null, since its field name is read here.
		setSelected(true);
		myIsEditable = true;
		myNestedInput = nested;
		myOffValue = offValue;
		myEnableState = enable;
		myValue = null;
		setActionCommand(myNestedInput.getFieldName());
		setText(text);
		setDoubleBuffered(true);
		addActionListener(this);
		setValue(null);
		setEditMode(myIsEditable);
	}

	private void internalUpdateNested() {
		// Get value of myNestedInput and store it in myValue, unless it holds the off value set here
		if (isSelected() != myEnableState) {
			myValue = myNestedInput.getValue();
			// An empty nested value forces the box selected.
			if (myValue == null || "".equals(myValue)) {
				setSelected(true);
			}
		}
		// The nested element is shown only when the selection state equals myEnableState, and only
		// if this box is enabled.
		boolean show = (isSelected() == myEnableState);
		myNestedInput.setEditMode(show && this.isEnabled());

		if (!show) {
			// Set nested input to off value
			if ((myValue != null && myValue.equals(myOffValue)) || myValue == null || "".equals(myValue)) {
				// If myValue contains myOffValue or nothing, set myValue to null
				myValue = null;
			}
			myNestedInput.setValue(myOffValue);
		} else {
			// Set nested input back to value
			myNestedInput.setValue(myValue);
		}
	}

	/**
	 * value determines state of the checkbox and displays the value to the nested element.
	 * 
	 * @see velrilix.form.input.InputElement#setValue(java.lang.String)
	 */
	public void setValue(String value) {
		myNestedInput.setValue(value);
		myValue = value;
		// Null, "" or the off value select the box; anything else deselects it.
		setSelected((value == myOffValue) || (value != null && value.equals(myOffValue)) || "".equals(value) || (value == null));
		internalUpdateNested();
	}

	/**
	 * If this box is selected, the off value is returned, regardless of the state of the nested element; else the value of the nested element is returned.
	 * 
	 * @see velrilix.form.input.InputElement#getValue()
	 */
	public String getValue() {
		// Reports the off value while selected, whatever the nested element holds.
		return isSelected() ? myOffValue : myNestedInput.getValue();
	}

	public String getFieldName() {
		return myNestedInput.getFieldName();
	}

	public JComponent getComponent() {
		return this;
	}

	public JComponent getQuickComponent() {
		return null;
	}

	public boolean isEditable() {
		return myIsEditable;
	}

	/**
	 * Sets state of editability. If this box is not editable, then it cannot be activated to set value off or enable the nested component.
	 */
	public void setEditMode(boolean edit) {
		boolean editMode = edit && myIsEditable;
		setEnabled(editMode);
		// The nested element follows the same rule as internalUpdateNested: editable only when the
		// selection matches myEnableState.
		myNestedInput.setEditMode(editMode && ((isSelected() == myEnableState)));
	}

	public void actionPerformed(ActionEvent e) {
		internalUpdateNested();
	}
}
