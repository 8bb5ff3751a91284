/*
 * Combo box for choosing a key from a lookup table; it shows each record's text and stores that
 * record's key. The model, key index and source table are static and shared by every instance. The
 * first instance fixes the source and listens for its changes, and each change or new instance
 * rebuilds the model. Position 0 is a blank entry meaning no value, so list positions are record
 * indices plus one.
 */
package velrilix.form.input;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;

import velrilix.database.TableBuffer;
import velrilix.database.ValueSet;
import velrilix.database.event.RecordChangeEvent;
import velrilix.database.event.RecordChangeListener;
import velrilix.gui.MComboBox;

public class InputKostentraegerKey implements RecordChangeListener, InputElement {
    private static final String staticKeyField = "kostentraeger_schl";
    private static final String staticDataField = "kostentraeger_text";
    private static final String staticEmptyValue = " ";

    private static DefaultComboBoxModel staticModel = new DefaultComboBoxModel();
    private static Hashtable staticHash = null;
    private static TableBuffer staticSource = null;

    /**
     * Rebuilds the shared model and the key-to-index table in record order, which getValue relies
     * on to map a selection back to a record. Example: records K1/"A" and K2/"B" give the model ["
     * ", "A", "B"] with K1→0 and K2→1.
     */
    private static void updateModel() {
        // Clear model and initialize
        staticModel.removeAllElements();
        staticModel.addElement(staticEmptyValue);

        // Do we have any data ?
        Vector data = staticSource.getRecords();
        staticHash = new Hashtable();
        if (data != null) {
            // Setup hashtable with keys
            staticHash = new Hashtable(data.size() * 3 / 2);
            int index = 0;
            for (Iterator records = data.iterator(); records.hasNext();) {
                ValueSet record = (ValueSet) records.next();
                staticHash.put(record.getValue(staticKeyField), new Integer(index));
                staticModel.addElement(record.getValue(staticDataField));
                index++;
            }
        }
    }


    private MComboBox myBox;
    private boolean myIsEditable;
    private String myFieldName;

    public InputKostentraegerKey(String field, TableBuffer buffer, boolean edit) {
        // Might be not initialized
        if (staticSource == null) {
            staticSource = buffer;
            staticSource.addRecordChangeListener(this);
        }

        myFieldName = field;
        myIsEditable = edit;
        myBox = new MComboBox(staticModel);

        updateModel();
    }

    public void recordChanged(RecordChangeEvent e) {
        updateModel();
    }

    public void allRecordsChanged(RecordChangeEvent e) {
        updateModel();
    }

    public void setValue(String value) {
        // A null or unknown key selects the blank entry at 0; a known key selects its record index
        // plus one, so K2 from the example selects position 2.
        Integer index = (value != null ? ((Integer) staticHash.get(value)) : null);
        myBox.setSelectedIndex(index != null ? index.intValue() + 1 : 0);
    }

    public String getValue() {
        String value = null;
        // The blank at position 0 gives null; any other position reads the key from the record at
        // that position minus one.
        if (myBox.getSelectedIndex() > 0) {
            Vector myRecords = staticSource.getRecords();
            value = ((ValueSet) myRecords.get(myBox.getSelectedIndex() - 1)).getValue(staticKeyField);
        }
        return value;
    }

    public String getFieldName() {
        return myFieldName;
    }

    public JComponent getComponent() {
        return myBox;
    }

    public JComponent getQuickComponent() {
        return null;
    }

    public boolean isEditable() {
        return myIsEditable;
    }

    public void setEditMode(boolean edit) {
        myBox.setEnabled(edit && myIsEditable);
    }


}
