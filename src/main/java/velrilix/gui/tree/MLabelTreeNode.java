package velrilix.gui.tree;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.tree.DefaultTreeModel;

/**
 * A node in a JTree which displays the passed label.
 * @see javax.swing.tree.DefaultTreeModel
 * @see javax.swing.tree.DefaultMutableTreeNode
 * @see javax.swing.tree.TreeNode
 */
public class MLabelTreeNode extends MDefaultTreeNode {

	// store the represented label
	private JLabel myLabel;
	
	
	/**
	 * Constructs a new instance of a node of a
	 * <code>MTree</code>.
	 * @param label label which should be displayed in the node.
	 * @param model <code>DefaultTreeModel</code> of the <code>MTree</code>
	 * which belongs to this node.
	 */
	public MLabelTreeNode(JLabel label, DefaultTreeModel model) {
		super(model);
		// The label is kept and returned as given. The renderer changes its background and opacity
		// in place, and a null label makes rendering fail.
		myLabel = label;
	}
	

	/**
	 * Constructs a new label.
	 * @param label label which should be displayed in the node.
	 */
	public MLabelTreeNode(JLabel label) {
		// With no model, this node cannot signal changes to a tree.
		this(label, null);
	}
	
	
	/**
	 * Returns the label which is displayed in the node.
	 */
	public JComponent getComponent() {
		return myLabel;
	}
}
