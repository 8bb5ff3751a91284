package velrilix.form.layout;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import velrilix.database.NameSet;
import velrilix.database.ValueSet;

/**
 * Table column c shows field c+1, so field 0 (instituts_nr) and the last field (opt_lock, which
 * Table appends) are never shown.
 */
class IresTableModel extends AbstractTableModel {

	DecimalFormat myFormat;
	Vector myData;
	NameSet myFields;
	
	public IresTableModel(NameSet fields) {
		myFormat = new DecimalFormat("0.0##");
		myFields = fields;
		myData = new Vector();
	}
	
	public void setData(Vector data) {
		myData = data;
		// A structure change makes the table rebuild its columns as well as its rows.
		fireTableStructureChanged();
	}
	
	public String getColumnName(int index) {
		return myFields.getName(index + 1);
	}
	
	public int getRowCount() {
		return myData.size();
	}
	
	public int getColumnCount() {
		return myFields.getNameNumber() - 2;
	}
	
	public boolean isCellEditable(int row, int col) {
		// Column 0 shows the raw field 1 and stays read-only; every other column is numeric.
		return col > 0;
	}
	
	public Object getValueAt(int row, int column) {
		ValueSet data = (ValueSet) myData.elementAt(row);

		try {
			if (column == 0) {
				return data.getValue(1);
			} else {
				// Shown with pattern "0.0##": 2 gives "2.0" and 3.14159 gives "3.142". A
				// non-numeric or missing value shows as an empty cell.
				double d = Double.parseDouble(data.getValue(column + 1));
				return myFormat.format(d);
			}
		} catch (NumberFormatException | NullPointerException e) {
			return "";
		}
	}

	public void setValueAt(Object value, int row, int col) {
		try {
			// Input must parse with the display format. It is stored via Double.toString, so "2"
			// becomes "2.0". On failure the old value stays.
			double check = myFormat.parse(value.toString()).doubleValue();
			((ValueSet) myData.elementAt(row)).setValue(col + 1, Double.toString(check));
			fireTableCellUpdated(row, col);
		} catch (ParseException e) {
			System.out.println("IresTableModel.setValueAt(...) : Cannot parse " + value + " to Double");
		}
	}
}
