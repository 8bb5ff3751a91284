package velrilix.form.input;

import java.awt.GridLayout;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import velrilix.gui.MLabel;

/**
 * shows several strings
 */
public class ShowStrings extends JPanel implements InputElement {

    public static final String DEFAULT_SEPARATOR = ":";

    private String myFieldName;
    private String myText;

    /**
     * The separator goes between elements only: ["a", "b"] gives "a:b" and an empty vector gives
     * "". An element containing ":" would split into extra labels in setValue.
     */
    public static String concatenate(Vector stringVector) {
        Iterator strings = stringVector.iterator();
        StringBuffer buf = new StringBuffer("");
        while (strings.hasNext()) {
            buf.append(strings.next());
            if (strings.hasNext()) {
                buf.append(DEFAULT_SEPARATOR);
            }
        }
        return buf.toString();
    }

    public ShowStrings(String field) {
        // Zero rows means one column that grows by a row per token.
        super(new GridLayout(0, 1, 5, 5));
        super.setOpaque(false);
        myFieldName = field;
    }

    /**
     * @param value The value for the input/output element
     */
    public void setValue(String value) {
        myText = value;

        super.removeAll();
        // StringTokenizer drops empty tokens, so "a::b" shows two labels. The value must not be
        // null, and the old labels are already removed by this point.
        StringTokenizer tok = new StringTokenizer(value, DEFAULT_SEPARATOR);
        while (tok.hasMoreTokens()) {
            super.add(new MLabel(tok.nextToken(), SwingConstants.LEFT));
        }
        super.revalidate();
        super.repaint();
    }

    /**
     * @return The value for the input/output element
     */
    public String getValue() {
        return myText;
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
