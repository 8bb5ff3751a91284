package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.gui.MLabel;

/**
 * displays the sick leave times (AU-Zeiten) out of 52
 */
public class ShowWau extends MLabel implements InputElement {

    String myFieldName;

    public ShowWau(String field) {
        myFieldName = field;
    }

    /**
     * @param value The value for the input/output element
     */
    public void setValue(String value) {
        String display;
        try {
            // The values 0 and 99 are special. Other numbers show as weeks out of 52, so "12"
            // gives "AU-Zeiten: 12/52". There is no upper bound, so "60" shows "60/52". Null or
            // non-numeric text shows ??.
            int weeks = Integer.parseInt(value);
            if (weeks == 0) {
                display = "nicht krankgeschrieben";
            } else if (weeks == 99) {
                // The value 99 is shown the same way as an unparseable value.
                display = "AU-Zeiten: ??";
            } else {
                display = "AU-Zeiten: " + weeks + "/52";
            }
        } catch (NumberFormatException e) {
            display = "AU-Zeiten: ??";
        }
        super.setText(display);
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
