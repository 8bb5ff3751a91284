package velrilix.form;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import velrilix.database.TableBuffer;
import velrilix.database.ValueSet;

/**
 * Single-column model over a copy of a buffer's records with a parallel status list; status i
 * always belongs to row i.
 */
class KostentraegerTableModel extends AbstractTableModel {
   private Vector myData; // Datensätze (ValueSet)
   private Vector myState; // zugehöriger Status (Integer)
   private TableBuffer myViewSource; // als Tabellenquelle
   private TableBuffer myEditSource; // als Tabellenquelle
   private TableBuffer myCurrentSource; // als Tabellenquelle

   /** 
    * Ein neues Model erstellen.
    * Edit- und View-Quelle können gleich sein.
    * Nach dem Erstellen wird die Tabelle automatisch an die Daten der über mode gewählten Quelle aktualisiert, 
    * dabei wird der Status aller Zeilen auf 0 gesetzt.
    */
   public KostentraegerTableModel(
      TableBuffer view,
      TableBuffer edit,
      boolean mode
   ) {
      myViewSource = view;
      myEditSource = edit;
      setEditMode(mode);      
   }
   
   /** 
    * Daten aus der im EditModus gesetzten Tabellenquelle übernehmen.
    * Dabei wird der Status aller Zeilen auf 0 gesetzt.
    */
   public void reload() {
      // Copies the list only, so added rows do not reach the buffer; the records themselves are
      // shared with it.
      myData = new Vector(myCurrentSource.getRecords()); 
      myState = new Vector();
      for (int i = 0; i < myData.size(); i++)
         myState.add(new Integer(0));
      fireTableDataChanged();
   }

   /**
    * Wechselt zwischen Anzeigequelle und Editquelle.
    * Es werden alle Daten der Quelle übernommen.
    */
   public void setEditMode(boolean edit) {
      // Every mode switch reloads, discarding added rows and all marks.
      myCurrentSource = edit ? myEditSource : myViewSource;
      reload();
   }

   /**
    * Fügt einen neuen Datensatz ein und setzt den Status auf 2.
    */
   public void add(ValueSet data) {
      // Added rows exist only in this model until the next reload.
      myData.add(data);
      myState.add(new Integer(2));
      fireTableDataChanged();
   }
   
   /**
    * Setzt den Status einer Tabellenzeile nach der folgenden Tabelle.
    * <table border="1">
    * <tbody>
    * <tr><td>alt</td><td>&nbsp;</td><td>neu</td></tr>
    * <tr><td>0</td><td>&nbsp;</td><td>1</td></tr>
    * <tr><td>1</td><td>&nbsp;</td><td>1</td></tr>
    * <tr><td>2</td><td>&nbsp;</td><td>3</td></tr>
    * <tr><td>3</td><td>&nbsp;</td><td>3</td></tr>
    * </tbody>
    * </table>
    */
   private void internalMark(int index) {
      // Statuses 0 and 2 mark loaded and added rows; marking keeps that origin as 1 or 3.
      Integer state = (Integer)myState.elementAt(index);
      if (state.intValue() == 0)
         myState.setElementAt(new Integer(1), index);
      else if (state.intValue() == 2) 
         myState.setElementAt(new Integer(3), index);
   }
   
   /** 
    * Setzt den Status mehrer Zeilen mit einem Schlag.
    * Folgt der internen Statustabelle.
    */
   public void mark(int [] index) {
      for (int i = 0; i < index.length; i++) 
         internalMark(index[i]);
      // Only one change event is fired for all marked rows.
      fireTableDataChanged(); 
   }

   /** 
    * Setzt den Status einer Zeile.
    * Folgt der internen Statustabelle.
    */
   public void mark(int index) {
      internalMark(index); 
   	fireTableDataChanged();
   }
   
   public int getColumnCount() { return 1; }
   public int getRowCount() { return myData.size(); }
   /**
    * Returns a new TableLine pairing record and status on each call; col is ignored since there is
    * one column.
    */
   public Object getValueAt(int row, int col) { 
   	return new TableLine(
   		(ValueSet)myData.elementAt(row),
   		(Integer)myState.elementAt(row)
   	);
   }

}
