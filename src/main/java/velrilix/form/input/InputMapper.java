/*
 * Exposes another input element under a different field name. Values pass straight through to the
 * target, while the wrapper has no component of its own and reports itself as not editable.
 */
package velrilix.form.input;

import javax.swing.JComponent;

public class InputMapper implements InputElement {
    private String myFieldName;
    private InputElement myTarget;

    /**
     * Constructor for InputMapper.
     */
    public InputMapper(String field, InputElement target) {
        super();

        myTarget = target;
        myFieldName = field;
    }


    /**
     * Both directions go to the target unchanged, so its value can be read and written under this
     * mapper's field name.
     */
    public void setValue(String value) {
        myTarget.setValue(value);
    }

    public String getValue() {
        return myTarget.getValue();
    }

    public String getFieldName() {
        return myFieldName;
    }

    public JComponent getComponent() {
        return null;
    }


    public JComponent getQuickComponent() {
        return null;
    }

    public boolean isEditable() {
        return false;
    }

    public void setEditMode(boolean edit) {
    }

}
