package velrilix.gui.tree;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * This class displays a tree of <code>MDefaultTreeNode</code>s.
 */
public class MTree extends JTree implements MouseListener {

	/**
	 * True by default, as set in the constructor.
	 */
	private boolean passEvents;		// pass mouse events to the tree nodes
	
	
	/**
	 * Constructs a new tree.
	 * @param model model of the tree.
	 */
	public MTree(DefaultTreeModel model) {
		super(model);
		this.passEvents = true;
		// The tree listens to its own mouse presses so it can forward them to the node under the
		// cursor.
		super.addMouseListener(this);
	}
	
	
	/**
	 * Constructs a new tree.
	 * @param root root node of the tree. The <code>DefaultTreeModel</code> class
	 * will be used.
	 */
	public MTree(TreeNode root) {
		this(new DefaultTreeModel(root));
	}
	
	
	/**
	 * Sets the state whether mouse events will be passed to the tree nodes or not.
	 * Default is <code>true</code> which means that all events will be passed to the 
	 * tree nodes.
	 * @param pass <code>true</code> pass mouse events to the tree nodes.
	 */
	public void setPassEvents(boolean pass) {
		this.passEvents = pass;
	}
	
	
	/**
	 *	Returns the state whether mouse events will be passed to the tree nodes or not. 
	 */
	public boolean getPassEvents() {
		return this.passEvents;
	}
	
	
	/**
	 * Callback function for mouse events: mouse has been pressed.
	 * If event has been occured and every mouse event will be passed to
	 * the tree nodes (see <code>passEvents</code>), then the
	 * <code>mousePressed()</code> method of the tree node item will be called
	 * and the cursor position relative to the upper left corner of
	 * the node will be passed. 
	 * @param e MouseEvent instance.
	 */
	public void mousePressed(MouseEvent e) {
		// pass mouse events to the tree nodes only if this has been specified by the user
		if( passEvents ) {
			// the tree node at the position of the cursor
			TreePath selPath = getPathForLocation( e.getX() , e.getY() );
			// Null when the press is outside any row, for example below the last node. Every node
			// reached here must implement MTreeNode, or the cast fails.
			if( selPath != null ) {
				// the tree node which is passed by the tree path
				// will be accessed
				MTreeNode node = (MTreeNode)selPath.getLastPathComponent();

				// get the relative cursor position in the tree item
				Rectangle rec = getPathBounds( selPath );
				// The offsets are relative to the row's bounds, which start after the indentation
				// and expand handle. A press at x=50 on a row starting at x=38 gives x=12, which
				// falls inside the 16-px checkbox.
				int x = e.getX() - rec.x;
				int y = e.getY() - rec.y;
				// call a method to redefine for the tree item
				node.mousePressed( x , y );
			}
		}
	}
	
	
	/**
	 * Callback function for mouse events: mouse has been clicked.
	 * Needed for the implementation of the <code>MouseListener</code> interface.
	 * Does nothing.
	 */
	public void mouseClicked(MouseEvent e) {}
	
	
	/**
	 * Callback function for mouse events: mouse has been released.
	 * Needed for the implementation of the <code>MouseListener</code> interface.
	 * Does nothing.
	 */
	public void mouseReleased(MouseEvent e) {}
	
	
	/**
	 * Callback function for mouse events: mouse has entered the tree.
	 * Needed for the implementation of the <code>MouseListener</code> interface.
	 * Does nothing.
	 */
	public void mouseEntered(MouseEvent e) {}
	
	
	/**
	 * Callback function for mouse events: mouse has left the tree.
	 * Needed for the implementation of the <code>MouseListener</code> interface.
	 * Does nothing.
	 */
	public void mouseExited(MouseEvent e) {}
	
}
