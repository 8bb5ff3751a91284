package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.gui.MLabel;

/**
 * displays the GDB percentage, or ?? if it is unknown
 */
public class ShowGdb extends MLabel implements InputElement {

    String myFieldName;

    public ShowGdb(String field) {
        myFieldName = field;
    }

    /**
     * @param value The value for the input/output element
     */
    public void setValue(String value) {
        String display;
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for non-numeric
            // text, so both show "??".
            int percent = Integer.parseInt(value);
            // Values of 999 and above mean unknown: "45" shows "GDB: 45%" and "999" shows "GDB:
            // ??". Negative values are not caught and show as, for example, "-3%".
            if (percent < 999) {
                display = Integer.toString(percent) + "%";
            } else {
                display = "??";
            }
        } catch (NumberFormatException e) {
            display = "??";
        }
        super.setText("GDB: " + display);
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
