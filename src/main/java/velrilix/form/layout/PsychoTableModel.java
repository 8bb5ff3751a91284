package velrilix.form.layout;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import velrilix.database.NameSet;
import velrilix.database.ValueSet;

/**
 * Each row is a ValueSet. Table column c shows field c+1, so field 0 (instituts_nr) never appears,
 * nor the last field (opt_lock, which Table appends).
 */
class PsychoTableModel
  extends AbstractTableModel {
  

  Vector myData;
  NameSet myFields;

  
  public PsychoTableModel(NameSet fields) {
    myData = new Vector();
    myFields = fields;    
  }
  
  public void setData(Vector data) {
    myData = data; 
    fireTableStructureChanged();  
  }  
  
  @Override
  public String getColumnName(int index) {
    // The same +1 offset as getValueAt, which is why getColumnCount is the number of names minus
    // two (instituts_nr and opt_lock).
    return myFields.getName(index + 1);
  }

  // ============================================================ table model interface

  public int getRowCount() {
    return myData.size();
  }

  public int getColumnCount() {
    return myFields.getNameNumber() - 2;
  }
  
  @Override
  public boolean isCellEditable(int row, int col) {
    // Column 0 holds the row label and is read-only. All other cells take numbers.
    return col > 0;
  }
  
  public Object getValueAt(int row, int column) {
    ValueSet data = (ValueSet) myData.elementAt(row);
    try {
      // Column 0 is returned as text. Other columns are parsed as integers, and unparsable text
      // such as "abc" shows as an empty cell.
      return column == 0 ? data.getValue(1) : new Integer(data.getValue(column + 1));
    } catch (NumberFormatException e) {
      return ""; 
    }
  }  

  @Override
  public void setValueAt(Object value, int row, int col) {
    try {
      // The parse only filters input. An edit is stored, as the original string, only if it parses
      // as an integer. Otherwise it is dropped without any notice.
      new Integer(value.toString());
      ((ValueSet)myData.elementAt(row)).setValue(col + 1, value.toString());
      fireTableCellUpdated(row, col);
    } catch (NumberFormatException e) { 
    }
  }
}
