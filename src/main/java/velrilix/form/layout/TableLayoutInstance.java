package velrilix.form.layout;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import velrilix.gui.MGuiStyleFactory;

/**
 * Result of a layout that shows one table of records, editable only while enabled. It has no input
 * elements. Base of EditIresLayoutInstance and EditPsychoLayoutInstance.
 */
abstract class TableLayoutInstance extends ConcreteLayoutInstance {
	private JTable myTable;
	private JScrollPane myTableView;

	TableLayoutInstance(TableModel model) {
		myTable = new JTable(model);
		// A cell still being edited is committed when the focus moves on, e.g. to the save button.
		myTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		myTableView = new JScrollPane(myTable);
		myTableView.getViewport().setBackground(MGuiStyleFactory.COLOR_LIST_ENABLED_BG);
	}

	public JComponent getTableView() {
		return myTableView;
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
