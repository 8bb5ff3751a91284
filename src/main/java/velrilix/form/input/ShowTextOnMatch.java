package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.gui.MLabel;

/**
 * shows text on match with a value
 */
public class ShowTextOnMatch extends MLabel implements InputElement {

    String myFieldName;
    String myShowValue;

    public ShowTextOnMatch(String field, String value, String text) {
        // The text is fixed here; setValue only toggles visibility.
        super.setText(text);
        myShowValue = value;
        myFieldName = field;
    }

    /**
     * @param value The value for the input/output element
     */
    public void setValue(String value) {
        // The label is visible only on an exact match with the constructor's value, which must not
        // be null. A null value hides the label.
        super.setVisible(myShowValue.equals(value));
    }

    /**
     * @return The value for the input/output element
     */
    public String getValue() {
        return null;
    }

    /**
     * @return The field name of the input/output element
     */
    public String getFieldName() {
        return myFieldName;
    }

    /**
     * @return The graphical component of the input/output element
     */
    public JComponent getComponent() {
        return this;
    }

    /**
     * @return The graphical component of the input/output element
     */
    public JComponent getQuickComponent() {
        return null;
    }

    /**
     * @return isEditable
     */
    public boolean isEditable() {
        return false;
    }

    /**
     * @param edit isEditable
     */
    public void setEditMode(boolean edit) {}
}
