package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.gui.MLabel;

/**
 * displays the name of an operation if it is true (value==1), unclear (8) or unknown (9)
 */
public class ShowOperation extends MLabel implements InputElement {

    private String myFieldName;
    private String myOperationName;

    public ShowOperation(String field, String operationName) {
        myFieldName = field;
        // The operation name is the whole text for code 1 and the start of the texts for 8 and 9.
        myOperationName = operationName;
    }

    /**
     * @param value The value for the input/output element
     */
    public void setValue(String value) {
        // The constant comes first in equals, so a null value reaches the last branch. Only the
        // codes 1, 8 and 9 make the label visible. Every other value hides it and keeps the
        // previous text.
        if ("1".equals(value)) {
            super.setText(myOperationName);
            super.setVisible(true);
        } else if ("8".equals(value)) {
            super.setText(myOperationName + " unklar  ");
            super.setVisible(true);
        } else if ("9".equals(value)) {
            super.setText(myOperationName + ": ??  ");
            super.setVisible(true);
        } else {
            super.setVisible(false);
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
