package velrilix.gui.tree;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * A tree node which displays a user configurable GUI element.
 */
public abstract class MDefaultTreeNode extends DefaultMutableTreeNode implements MTreeNode {

	/**
	 * May be null. In that case nodeChanged and nodeStructureChanged do nothing, and the node is
	 * not redrawn through a model.
	 */
	private DefaultTreeModel myModel;
	
	
	/**
	 * Constructs a new instance of a node of a
	 * <code>MTree</code>.
	 * @param model <code>DefaultTreeModel</code> of the <code>MTree</code>
	 * which belongs to this node.
	 */
	public MDefaultTreeNode(DefaultTreeModel model) {
		super();
		myModel = model;
	}
	
	
	/**
	 * Constructs a new instance of a node of a
	 * <code>MTree</code>.
	 */
	public MDefaultTreeNode() {
		// Without a model, state changes on this node never notify a tree.
		this(null);
	}
	

	/**
	 * Signal the tree, that the node needs to be redisplayed.
	 * This method has to be called by the user after he did some
	 * changes in a class derived from this class (e.g. if the tree icon for this
	 * node has changed).
	 * By calling <code>nodeChanged</code> the node will be redisplayed.
	 */
	protected void nodeChanged() {
		// Skipped when the node was created without a model.
		if( myModel != null ) myModel.nodeChanged(this);
	}
	
	
	/**
	 * Signal the tree, that the structure of a node needs to be redisplayed
	 * (e.g. if the tree icon for the node and all its children has changed).
	 * This method has to be called by the user after he did some
	 * changes in a class derived from this class.
	 * By calling <code>nodeStructureChanged</code> the node will be redisplayed.
	 */
	protected void nodeStructureChanged() {
		if( myModel != null ) myModel.nodeStructureChanged(this);
	}
	

	/**
	 * Callback method that is called every time if the mouse button has been pressed
	 * on this node.
	 * @param x number of pixels along the x axis.
	 * @param y number of pixels along the y axis.
	 * @see MTreeNode#mousePressed( int x , int y )
	 */
	public void mousePressed(int x, int y) {
	}
}
