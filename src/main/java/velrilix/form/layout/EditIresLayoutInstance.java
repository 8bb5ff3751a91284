package velrilix.form.layout;

import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import velrilix.database.NameSet;
import velrilix.gui.MGuiStyleFactory;

/**
 * Result of EditIresLayout: a table over the IRES scale records, editable only while enabled. It
 * has no input elements; EditIresForm hands it the records and writes them back itself.
 */
public class EditIresLayoutInstance extends ConcreteLayoutInstance {
	private IresTableModel myModel;
	private JTable myTable;
	private JScrollPane myTableView;

	public EditIresLayoutInstance(NameSet iresFields) {
		super();
		myModel = new IresTableModel(iresFields);
		myTable = new JTable(myModel);
		// A cell still being edited is committed when the focus moves on, e.g. to the save button.
		myTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		myTableView = new JScrollPane(myTable);
		myTableView.getViewport().setBackground(MGuiStyleFactory.COLOR_LIST_ENABLED_BG);
	}

	public JComponent getTableView() {
		return myTableView;
	}

	/**
	 * The table shows and edits the given ValueSets themselves, so edits go straight into them.
	 */
	public void setData(Vector data) {
		myModel.setData(data);
	}

	/**
	 * Disabling drops a cell edit still open, so leaving edit mode never stores a half-typed value.
	 */
	public void setTableEnabled(boolean enabled) {
		if (!enabled && myTable.isEditing()) {
			myTable.getCellEditor().cancelCellEditing();
		}
		myTable.setEnabled(enabled);
	}
}
