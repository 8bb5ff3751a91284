package velrilix.gui;

import java.util.Vector;

import javax.swing.JTable;

/**
 * Table showing a list of ValueSet records, one per row, with one column for each of the given
 * fields.
 */
public class MValueSetTable extends JTable
{
	private MValueSetTableModel myModel;

	/**
	 * @param fields the fields shown, one column each
	 * @param headers the column headlines, at least as many as fields
	 */
	public MValueSetTable(String[] fields, String[] headers)
	{
		super(new MValueSetTableModel(fields, headers));
		myModel = (MValueSetTableModel) getModel();
		setBackground(MGuiStyleFactory.COLOR_LIST_ENABLED_BG);
	}

	/********************************************************/

	/**
	 * Show these records; all must hold the fields in the same order.
	 *
	 * @param data a Vector of ValueSet
	 */
	public void setData(Vector data)
	{
		myModel.setData(data != null ? data : new Vector());
	}
}
