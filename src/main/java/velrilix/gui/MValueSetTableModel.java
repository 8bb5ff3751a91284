/*
 * Table model over a Vector of ValueSet rows, with one column per field name and header.
 * getValueAt looks up a column's field index in the name set of whichever row it reads first and
 * caches it in myFieldIndexes. The cached index is then used for every other row, so all rows are
 * expected to share one name layout. setData replaces the rows and fires a structure change.
 */
package velrilix.gui;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import velrilix.database.ValueSet;

/**
 * Display relevant information of all value sets.
 */
class MValueSetTableModel extends AbstractTableModel
{
    Vector myData=new Vector();
    String[] myHeaders;
    String[] myFields;
    /** Cached field indexes, -1 until resolved */
    int[] myFieldIndexes;
    private int columns;
    public MValueSetTableModel(String[] fields,String[] headers)
    {
	myHeaders=headers;
	myFields=fields;
	columns=fields.length;
	myFieldIndexes=new int[columns];
	for(int i=0;i<columns;i++) {
	    myFieldIndexes[i]=-1;
	}
    }
    public void setData(Vector data)
    {
	myData=data;
	fireTableStructureChanged();
    }
    /**
     * @return the headline name
     */
    public String getColumnName(int index)
    {
	return myHeaders[index];
    }
    public int getRowCount()
    {
	return myData.size();
    }
    public int getColumnCount()
    {
	return columns;
    }
    public Object getValueAt(int row,int column)
    {
	ValueSet data=(ValueSet)myData.elementAt(row);
	// A negative entry means the column's field name has not been looked up yet.
	if(myFieldIndexes[column]<0) {
	    myFieldIndexes[column]=
		data.getNameSet().getIndex(myFields[column]);
	}
	return data.getValue(myFieldIndexes[column]);
    }
}
