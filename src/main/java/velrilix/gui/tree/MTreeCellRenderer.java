package velrilix.gui.tree;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import velrilix.gui.MGuiStyleFactory;

/**
 * This Renderer is used to behave a Component by focussing or selecting.
 * This implementation of a <code>TreeCellRenderer</code> is used
 * to display the cells of a <code>MTree</code> element. 
 * The cells of the <code>MTree</code> have to implement
 * <code>MTreeNode</code> either directly or indirectly by
 * using the ready-to-use classes ,e.g., <code>MCheckBoxTreeNode</code>.
 * @see velrilix.gui.tree.MTree
 * @see velrilix.gui.tree.MTreeNode
 * @see velrilix.gui.tree.MCheckBoxTreeNode
 */
public class MTreeCellRenderer extends DefaultTreeCellRenderer implements TreeCellRenderer {

	// COLOR settings
	private static final Color COLOR_BG_DEFAULT		= null;
	/**
	 * Only the focus colour is set. The selected and default states have no colour, so their
	 * components are painted transparent.
	 */
	private static final Color COLOR_BG_FOCUS		= MGuiStyleFactory.COLOR_GREEN_LIGHT;
	private static final Color COLOR_BG_SELECTED	= null;
	
	
	/**
	 * The default constructor for the MTreeCellRenderer doing nothing
	 */
	public MTreeCellRenderer() {
		super();
	}
	

	/**
	 * Sets the value of the current tree cell to value. If selected is
	 * true, the cell will be drawn as if selected. If expanded is true
	 * the node is currently expanded and if leaf is true the node
	 * represets a leaf and if hasFocus is true the node currently has
	 * focus. tree is the JTree the receiver is being configured for.
	 * Returns the Component that the renderer uses to draw the value.
	 */
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {		
		// the value of this cell is the representation of a MTreeNode
		// -> the component for the current tree cell is that component
		JComponent display = ((MTreeNode)value).getComponent();
		// the display JComponent of the MTreeNode will be modified
		// by this method during runtime
		// indicate the "hasFocus"-state
		if( hasFocus ) {
			// change color
			if( COLOR_BG_FOCUS != null ) display.setBackground( COLOR_BG_FOCUS );
			// make the display component opaque
			display.setOpaque( true );
		} else if( selected ) {
			// change color
			if( COLOR_BG_SELECTED != null ) display.setBackground( COLOR_BG_SELECTED );
			// make the display component opaque if the color is specified
			display.setOpaque( COLOR_BG_SELECTED != null );
		} else {
			// change color
			if( COLOR_BG_DEFAULT != null ) display.setBackground( COLOR_BG_DEFAULT );
			// make the display component opaque if the color is specified
			display.setOpaque( COLOR_BG_DEFAULT != null );
		}
		
		// The node's own component is returned, not a fresh one. Its background and opacity stay
		// as set here until the row is rendered again. Focus takes precedence over selection, and
		// the inherited renderer label is never used.
		return display;
	}
	
	
}
