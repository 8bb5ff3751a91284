/*
 * Form element for a line that holds a line kind string and reports it as its value under the
 * fixed field name "Linie". It ignores loaded values, serves as its own quick component and is
 * never editable.
 */
package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.gui.MDateField;

public class InputLinie extends MDateField implements InputElement {
    public String art = "";

    public InputLinie() {
    }

    public InputLinie(String linienart) {
        art = linienart;
    }

    /**
     * Values from the record are ignored, so the kind set at construction stays.
     */
    public void setValue(String value) {
    }

    public String getValue() {
        return art;
    }

    public String getFieldName() {
        return "Linie";
    }

    public JComponent getComponent() {
        return this;
    }

    public JComponent getQuickComponent() {
        return this;
    }

    public boolean isEditable() {
        return false;
    }

    public void setEditMode(boolean edit) {
    }

}
