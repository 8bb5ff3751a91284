/*
 * Builds a grid of check boxes, one per problem domain from ProblemDomainList, each with a label
 * showing the domain's name and code. The constructor fills myDomainHash, which maps each code to
 * its box, and lays the boxes out row by row. setValue ticks a box when its code occurs anywhere
 * in the value string, and getValue joins the codes of the ticked boxes. setEditMode leaves every
 * box disabled, whatever it is passed.
 */
package velrilix.form.input;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.gui.MCheckBox;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * shows all problem domains as disabled check boxes, selected if their code is in the value
 */
public class ShowProblemDomains extends MPanel implements InputElement {

    private static final int DEFAULT_COLUMNS = 3;

    private String myFieldName;
    /**
     * Maps each domain code to its check box. Hashtable gives its keys in no defined order, so the
     * order of codes that getValue returns need not follow the domain list.
     */
    private Hashtable myDomainHash = new Hashtable();

    public ShowProblemDomains(String field, int columns) {
        super(new GridBagLayout());
        // Cells start at gridx 0, gridy 0, and weightx 1.0 lets the columns share any extra width.
        GridBagConstraints con = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
        myFieldName = field;
        Iterator domains = ProblemDomainList.getProblemDomains().iterator();
        while (domains.hasNext()) {
            ProblemDomain domain = (ProblemDomain) domains.next();
            JCheckBox box = new MCheckBox();
            box.setOpaque(false);
            box.setHorizontalAlignment(SwingConstants.RIGHT);
            myDomainHash.put(domain.getCode(), box);
            MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            panel.add(box);
            panel.add(new MLabel(" " + domain.getName() + " (" + domain.getCode() + ")  "));
            super.add(panel, con);
            // Moves to the next cell and wraps after `columns` cells. With 3 columns, the fourth
            // domain lands at gridx 0, gridy 1.
            con.gridx ++;
            if (con.gridx == columns) {
                con.gridx = 0;
                con.gridy ++;
            }
        }
        setEditMode(false);
    }

    public ShowProblemDomains(String field) {
        this(field, DEFAULT_COLUMNS);
    }

    /**
     * @param value The value for the input/output element
     */
    public void setValue(String value) {
        String code;
        boolean isPresent;
        Enumeration keys = myDomainHash.keys();
        JCheckBox box;
        while (keys.hasMoreElements()) {
            code = (String) keys.nextElement();
            // This is a substring test, not a match on whole codes: a value "AB" would tick boxes
            // coded "A", "B" and "AB". A null value unticks every box.
            isPresent = (value != null && value.indexOf(code) != -1);
            box = (JCheckBox) myDomainHash.get(code);
            box.setSelected(isPresent);
        }
    }

    /**
     * @return The value for the input/output element
     */
    public String getValue() {
        StringBuffer buf = new StringBuffer();
        Enumeration keys = myDomainHash.keys();
        String code;
        JCheckBox box;
        while (keys.hasMoreElements()) {
            code = (String) keys.nextElement();
            box = (JCheckBox) myDomainHash.get(code);
            if (box.isSelected()) {
                // Codes are joined with no separator, which is enough for setValue to read the
                // result back, since it only searches for substrings.
                buf.append(code);
            }
        }
        return buf.toString();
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
    public void setEditMode(boolean edit) {
        // The argument is overwritten, so every call disables all boxes.
        edit = false;
        Iterator values = myDomainHash.values().iterator();
        while (values.hasNext()) {
            ((JCheckBox) values.next()).setEnabled(edit);
        }
    }
}
