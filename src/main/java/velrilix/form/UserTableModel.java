/*
 * Serves the records of one of two table buffers as a one-column table, chosen by edit mode, and
 * tracks an edit state for each row. Records and their states sit in two parallel vectors: reload
 * fills them, add appends a new row, and mark flags rows as deleted. Each cell is read as a fresh
 * TableLine pairing a record with its state.
 */
package velrilix.form;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import velrilix.database.TableBuffer;
import velrilix.database.ValueSet;

class UserTableModel extends AbstractTableModel {

  /**
   * Records in row order; myState holds each row's state at the same index, so both must stay
   * equal in size.
   */
  private Vector myData;

  private Vector myState;

  private TableBuffer myViewSource;

  private TableBuffer myEditSource;

  private TableBuffer myCurrentSource;

  public UserTableModel(final TableBuffer view,
                        final TableBuffer edit,
                        final boolean mode) {
    myViewSource = view;
    myEditSource = edit;
    // Since setEditMode calls reload, both vectors exist once construction ends.
    setEditMode(mode);
  }

  public void reload() {
    myData = new Vector(myCurrentSource.getRecords());
    myState = new Vector();
    for (int i = 0; i < myData.size(); i++) {
      myState.add(new Integer(TableLine.STATE_NORMAL));
    }
    fireTableDataChanged();
  }

  public void setEditMode(final boolean edit) {
    // Switching mode rebuilds both vectors, dropping rows added and marks set since the last
    // reload.
    myCurrentSource = (edit ? myEditSource : myViewSource);
    reload();
  }

  public void add(final ValueSet data) {
    myData.add(data);
    myState.add(new Integer(TableLine.STATE_NEW));
    fireTableDataChanged();
  }

  /**
   * Only NORMAL and NEW rows change, so marking a row twice has no further effect.
   */
  private void internalMark(final int index) {
    Integer state = (Integer) myState.elementAt(index);
    if (state.intValue() == TableLine.STATE_NORMAL) {
      myState.setElementAt(new Integer(TableLine.STATE_DELETED), index);
    } else if (state.intValue() == TableLine.STATE_NEW) {
      myState.setElementAt(new Integer(TableLine.STATE_NEW_DELETED), index);
    }
  }

  public void mark(final int[] index) {
    for (int i = 0; i < index.length; i++) {
      internalMark(index[i]);
    }
    fireTableDataChanged();
  }

  public void mark(final int index) {
    internalMark(index);
    fireTableDataChanged();
  }

  public int getColumnCount() {
    return 1;
  }

  public int getRowCount() {
    return myData.size();
  }

  /**
   * The col argument is ignored because the model has exactly one column.
   */
  public Object getValueAt(final int row, final int col) {
    return new TableLine(
        (ValueSet) myData.elementAt(row),
        ((Integer) myState.elementAt(row)).intValue());
  }

}
