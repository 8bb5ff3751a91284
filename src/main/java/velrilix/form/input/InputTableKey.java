package velrilix.form.input;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;

import velrilix.database.TableBuffer;
import velrilix.database.ValueSet;
import velrilix.database.event.RecordChangeEvent;
import velrilix.database.event.RecordChangeListener;
import velrilix.gui.MComboBox;

/**
 * Diese Klasse versieht ein Datenbankfeld mit einem externen Schlüssel,
 * der in einer anderen Tabelle steht. Die Datensätze werden aus einem
 * {@link TableBuffer} gelesen und in einer Auswahlliste angezeigt; eine
 * Hashtabelle ordnet jedem Schlüssel seine Position in der Liste zu.
 * Ändert sich der Puffer, wird die Liste neu geladen.
 */


public class InputTableKey implements RecordChangeListener,InputElement
{
  /**
   * Maps each key to its 0-based record index. The combo box position is index + 1, because
   * position 0 holds the blank entry.
   */
  private Hashtable myTable;
  private TableBuffer myBuffer;
  private String myKeyField;
  private String myDataField;
  private String myEmptyValue = " ";
  private MComboBox myBox;
  private boolean myIsEditable;
  private String myFieldName;

  /**
   * Konstruktor initialisiert Variablen. <b>Achtung: Liefert das Keyfield nicht
   * eindeutige Werte zurück, ist die Zuordnung falsch!</b>
   */

  public InputTableKey(String field,TableBuffer buffer,String key,String data,boolean edit)
  {
    myTable            = new Hashtable(64);
    myKeyField         = key;
    myDataField        = data;
    myFieldName        = field;
    myIsEditable       = edit;
    myBuffer           = buffer;
    myBuffer.addRecordChangeListener(this);
    myBox              = new MComboBox();
    myBox.setEditable (false);
    myBox.setDoubleBuffered(true);
    // The list is loaded first so that setValue(null) can select the blank entry.
    reload();
    setValue(null);

  } // InputTableKey;


  private void reload()
  {
    // Both index and list are rebuilt from scratch. With duplicate keys, the later record's index
    // wins.
    myTable.clear ();
    if(myBox.getItemCount() > 0)
      myBox.removeAllItems();
    // The blank entry at position 0 stands for "no key selected".
    myBox.addItem (myEmptyValue);
    int index = 0;
    ValueSet record;
    Vector myRecords  = myBuffer.getRecords ();
    if(myRecords != null)
    {
      Iterator records  = myRecords.iterator ();
      while (records.hasNext ())
      {
        record = (ValueSet) records.next ();
        // Key values must not be null, since Hashtable.put throws NullPointerException on a null
        // key.
        myTable.put (record.getValue (myKeyField), new Integer (index));
        String data = record.getValue (myDataField);
        // Null data is shown as an empty string so that list positions stay aligned with record
        // indexes. Each entry is an object of its own: the combo box selects the first entry
        // equal to the chosen one, and equal texts would all select the first of them.
        final String text = (data != null ? data : "");
        myBox.addItem (new Object() { public String toString() { return text; } });
        index++;
      }
    }
  }

  /**
   * Lädt die Auswahlliste und den Index neu.
   */

  public void recordChanged(RecordChangeEvent e)
  {
    String key = null;
    int selected = myBox.getSelectedIndex();
    Iterator keys = myTable.keySet().iterator();
    while (keys.hasNext())
    {
      Object k = keys.next();
      if(((Integer)myTable.get(k)).intValue() == selected-1)
        key = (String)k;
    }
    reload();
    setValue(key);
  }

  /**
   * @see #recordChanged
   */

  public void allRecordsChanged(RecordChangeEvent e)
  {
    reload();
  }

  /**
   * Wählt den Eintrag zum Schlüssel aus, sonst den leeren Eintrag.
   */

  public void setValue(String value)
  {
    Integer index = ((value != null) ? (Integer)myTable.get(value) : null);
    // A null or unknown key selects the blank entry at 0. Otherwise the +1 skips the blank entry.
    myBox.setSelectedIndex((index != null ) ? (index.intValue ()+1) : 0);
  }

  /**
   * Liefert den Schlüssel des ausgewählten Datensatzes oder null.
   */

  public String getValue()
  {
    String value = null;
    // Position 0 is the blank entry, so nothing is selected and null is returned.
    if(myBox.getSelectedIndex() > 0)
    {
      Vector myRecords  = myBuffer.getRecords ();
      // This reads from the buffer's current record list by position. It relies on that order
      // matching the last reload().
      ValueSet   val = (ValueSet)myRecords.get (myBox.getSelectedIndex()-1);
      value = val.getValue(myKeyField);
    }
    return value;
  }

  /**
   * Einlesen, auslesen
   */

  public String getFieldName()
  {
    return myFieldName;
  }

  /**
   * Die Auswahlliste
   */

  public JComponent getComponent()
  {
    return myBox;
  }

    /**
   * Wird nicht gebraucht
     * @return  null
     */

   public JComponent getQuickComponent()
  {
    return null;
  }


  public boolean isEditable ()
  {
    return myIsEditable;
  }


  public void setEditMode (boolean edit)
  {
    myBox.setEnabled (edit && myIsEditable);
  }
}
