/*
 * Centred text field whose content comes from the configured institute number, not from the loaded
 * record.
 */
package velrilix.form.input;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import velrilix.Configuration;
import velrilix.gui.MTextField;

public class InputInstituteNumber extends MTextField implements InputElement {
    private String myFieldName;

    public InputInstituteNumber(String field) {
        super(6);
        super.setHorizontalAlignment(SwingConstants.CENTER);
        myFieldName = field;
    }

    /**
     * The passed value is ignored, and every load shows the number from Configuration.
     */
    public void setValue(String value) {
        setText(Integer.toString(Configuration.getInstituteNumber()));
    }

    public String getValue() {
        return getText();
    }

    public String getFieldName() {
        return myFieldName;
    }

    public JComponent getComponent() {
        return this;
    }

    public JComponent getQuickComponent() {
        return null;
    }

    /**
     * Stays disabled and transparent whatever edit mode is asked for, so the number cannot be
     * typed over.
     */
    public void setEditMode(boolean edit) {
        setEnabled(false);
        setOpaque(false);
    }

}
