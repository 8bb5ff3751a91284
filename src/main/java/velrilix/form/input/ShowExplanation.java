package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.gui.MLabel;

/**
 * shows a label of for a specific codeString. The codenumbers are the array index
 * if there is no name for the code, the label is set invisible
 */
public class ShowExplanation extends MLabel implements InputElement {

    String[] myDisplayValues;
    String myFieldName;
    String myPrefix;

    public ShowExplanation(String field, String[] displayValues, String prefix) {
        myFieldName = field;
        myDisplayValues = displayValues;
        myPrefix = prefix;
    }

    public ShowExplanation(String field, String[] displayValues) {
        // With no prefix, the explanation text is shown as is.
        this(field, displayValues, "");
    }

    /**
     * @param value The value for the input/output element
     */
    public void setValue(String value) {
        if (value == null) {
            super.setText("");
            return;
        }
        // the try ensures that we see PE (<value>) in case the value is unexpected
        try {
            int index = Integer.parseInt(value);
            // Indexes past the end fall back to the last entry, so with four names the value "7"
            // shows the fourth.
            if (index >= myDisplayValues.length) {
                index = myDisplayValues.length - 1;
            }
            // A null entry hides the label and keeps the old text. Only a non-null entry makes it
            // visible again; null values and parse errors change the text but not the visibility.
            if (myDisplayValues[index] != null) {
                super.setText(myPrefix + myDisplayValues[index]);
                super.setVisible(true);
            } else {
                super.setVisible(false);
                return;
            }
        } catch (NumberFormatException e) {
            // A value of "x1", for example, shows the prefix followed by "PE (x1)".
            super.setText(myPrefix + "PE (" + value + ")");
        }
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
