package velrilix.form;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Draws one TableLine of KostentraegerTableModel: the cost bearer's name, on green for a new entry
 * and on brown for one marked for deletion. One label is reused for every cell. UserTableRenderer
 * draws the user names the same way.
 */
class KostentraegerTableRenderer extends JLabel implements TableCellRenderer {
	private static final Color COLOR_NEW = new Color(190, 235, 190);
	private static final Color COLOR_DELETED = new Color(215, 180, 140);

	private String myField;

	public KostentraegerTableRenderer() {
		this("kostentraeger_text");
	}

	/**
	 * @param field the field of the line's record that is shown
	 */
	protected KostentraegerTableRenderer(String field) {
		myField = field;
		setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		TableLine line = (TableLine) value;
		setText(line.myData.getValue(myField));
		setForeground(table.isEnabled() ? Color.black : Color.darkGray);
		// Normal rows stay transparent, so the list background shows through.
		Color background = null;
		if (line.myState == TableLine.STATE_NEW) {
			background = COLOR_NEW;
		} else if (line.myState == TableLine.STATE_DELETED || line.myState == TableLine.STATE_NEW_DELETED) {
			background = COLOR_DELETED;
		}
		if (isSelected && table.isEnabled()) {
			background = table.getSelectionBackground();
		}
		setOpaque(background != null);
		setBackground(background);
		return this;
	}
}
