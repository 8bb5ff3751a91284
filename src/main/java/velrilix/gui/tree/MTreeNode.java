package velrilix.gui.tree;

import javax.swing.JComponent;

/**
 * A tree node that draws itself with its own component and takes the mouse presses on it.
 */
public interface MTreeNode {
	/**
	 * @return the component that MTreeCellRenderer shows for this node
	 */
	public JComponent getComponent();
	/**
	 * A press at (x, y), relative to the node's row.
	 */
	public void mousePressed(int x, int y);
}
