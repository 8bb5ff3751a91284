package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.gui.MLabel;

/**
 * displays a year with a prefix, or the sorry text if the year is unknown (9999)
 */
public class ShowYear extends MLabel implements InputElement {

    private String myFieldName;
    private String myPrefix;
    private String mySorry;

    public ShowYear(String field, String prefix, String sorry) {
        myFieldName = field;
        myPrefix = prefix;
        // Prefix and sorry text are used as given; neither is checked for null.
        mySorry = sorry;
    }

    /**
     * @param value The value for the input/output element
     */
    public void setValue(String value) {
        // Only the exact string "9999" shows the sorry text. Anything else, including null, goes
        // after the prefix, so null reads as prefix + "null".
        super.setText("9999".equals(value) ? mySorry : myPrefix + value);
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
