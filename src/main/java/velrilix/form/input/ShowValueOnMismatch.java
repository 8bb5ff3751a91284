package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.gui.MLabel;

/**
 * shows a value on mismatch
 */
public class ShowValueOnMismatch extends MLabel implements InputElement {

    private String myFieldName;
    private String myHideValue;
    private String myPrefix;
    private String myPostfix;

    public ShowValueOnMismatch(String field, String match, String prefix, String postfix) {
        myHideValue = match;
        myFieldName = field;
        // A null prefix or postfix becomes empty so that it adds nothing to the text.
        myPrefix = (prefix == null ? "" : prefix);
        myPostfix = (postfix == null ? "" : postfix);
    }

    public ShowValueOnMismatch(String field, String match) {
        this(field, match, null, null);
    }

    /**
     * @param value The value for the input/output element
     */
    public void setValue(String value) {
        // The label is hidden when the value equals the match. The == test lets a null match hide
        // a null value. With match "0", "0" hides the label and "5" shows prefix + "5" + postfix.
        boolean visible = !((myHideValue != null && myHideValue.equals(value)) || (myHideValue == value));
        if (visible) {
            // Hidden labels keep their previous text.
            super.setText(myPrefix + value + myPostfix);
        }
        super.setVisible(visible);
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
