package velrilix.gui.tree;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultTreeModel;

import velrilix.gui.MPanel;

/**
 * A tree node which displays a custom configurable GUI element with a checkbox
 * for mouse selection.
 */
public abstract class MCheckBoxTreeNode extends MDefaultTreeNode {

	/**
	 * <code>MCheckBoxTreeNode.CHECK_BOX_SIZE</code>: size of the checkbox which 
	 * is displayed on the left side of every node.
	 */
	private static final Dimension CHECK_BOX_SIZE = new Dimension(16, 16);
	
	/**
	 * <code>MCheckBoxTreeNode.myCheckBox</code>: GUI checkbox which is
	 * displayed on the left side of every node.
	 */
	private JCheckBox myCheckBox = new JCheckBox();
	
	/**
	 * <code>MCheckBoxTreeNode.myPanel</code>: panel in which all GUI elements
	 * of this node are grouped together.
	 */
	private MPanel myPanel = null;
	
	
	/**
	 * Constructs a new instance of a node of a
	 * <code>MTree</code>.
	 * @param model <code>DefaultTreeModel</code> of the <code>MTree</code>
	 * to which this node belongs.
	 */
	public MCheckBoxTreeNode(DefaultTreeModel model) {
		super(model);
		// set properties of the checkbox
		myCheckBox.setSize(CHECK_BOX_SIZE);
		// setSize alone would be overridden by the layout. BorderLayout.WEST uses the preferred
		// width, and keeping it at 16 px keeps the checkbox column aligned with the x < 16 hit
		// test in mousePressed.
		myCheckBox.setMaximumSize(CHECK_BOX_SIZE);
		myCheckBox.setPreferredSize(CHECK_BOX_SIZE);
		// Transparent so that the background the renderer sets on the surrounding panel also shows
		// behind the checkbox.
		myCheckBox.setOpaque(false);
		myCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
	}
	
	
	/**
	 * Adds an ActionListener to the
	 * <code>JCheckBox</code> on the left side
	 * of every node.
	 * @param l instance of an <code>ActionListener</code>.
	 */
	public void addActionListener(ActionListener l) {
		// Listeners fire on user clicks and on every setSelected call, because setSelected toggles
		// through doClick.
		myCheckBox.addActionListener(l);
	}
	
	
	/**
	 * Removes an ActionListener from the
	 * <code>JCheckBox</code> on the left side
	 * of every node.
	 * @param l instance of an ActionListener.
	 */
	public void removeActionListener(ActionListener l) {
		myCheckBox.removeActionListener(l);
	}
	
	
	/**
	 * Callback method that can be redefined by the user. This method is
	 * called every time the state of the checkbox in this
	 * <code>MCheckBoxTreeNode</code> is changed by <code>setSelected()</code>.
	 * @param sel signifies if the checkbox is now selected or not.
	 */
	protected void selectionChanged(boolean sel) {
	}
	
	
	/**
	 * Sets the state of the checkbox in the <code>MCheckBoxTreeNode</code>
	 * to a user defined state.
	 * Be aware that by setting a new state by this method the 
	 * <code>MTreeNode.nodeChanged()</code> is called. If you already
	 * redefined this method in a derived class and you set a new state 
	 * of the checkbox by calling this method, then the derived
	 * <code>MTreeNode.nodeChanged()</code> is also called. This call
	 * would be done in addition to the regular invocation of
	 * <code>MCheckBoxTreeNode.selectionChanged()</code>.
	 * @param sel new state of the checkbox.
	 */
	public final void setSelected(boolean sel) {
		// do anything only, if the new status differs from the old
		if(sel != myCheckBox.isSelected()) {
			// save status of the enabled checkbox
			boolean enabled = myCheckBox.isEnabled();
			// A disabled button ignores doClick, so the checkbox is enabled briefly to let a
			// programmatic change take effect even when the user cannot click it.
			myCheckBox.setEnabled(true);
			/* change the checkbox (selected/unselected)
			 * this will invoke all added ActionListeners
			 */
			myCheckBox.doClick();
			// restore state of the enabled checkbox
			myCheckBox.setEnabled(enabled);
			/* by clicking the checkbox, the selection status has been changed,
			 * so call this method
			 */
			selectionChanged(myCheckBox.isSelected());
			// Redisplay comes last, so the tree paints the state that the listeners and
			// selectionChanged have already seen.
			super.nodeChanged();
		}
	}
	
	
	/**
	 * Returns <code>true</code> when the checkbox of this
	 * <code>MCheckBoxTreeNode</code> has been selected.
	 * If the checkbox has not been selected <code>false</code> will be returned.
	 * @see JCheckBox#isSelected()
	 */
	public boolean isSelected() {
		return myCheckBox.isSelected();
	}
	
	
	/**
	 * Enables/disables the checkbox in this
	 * <code>MCheckBoxTreeNode</code>.
	 * Be aware that by setting a new state by this method the 
	 * <code>MTreeNode.nodeChanged()</code> is called if the state differs
	 * from the old one. If you already redefined this method in a derived
	 * class and you set a new state of the checkbox by calling this method,
	 * then the derived <code>MTreeNode.nodeChanged()</code> is also called.
	 * @param enable status of the checkbox.
	 */
	public final void setEnabled(boolean enable) {
		// Compared before setting, because afterwards isEnabled() would always equal enable and no
		// redisplay would be triggered.
		boolean changed = enable != isEnabled();
		myCheckBox.setEnabled(enable);
		if(changed) super.nodeChanged();
	}
	
	
	/**
	 * Returns <code>true</code> if the checkbox of this
	 * <code>MCheckBoxTreeNode</code> is enabled.
	 * If the checkbox is enabled the <code>true</code> will be returned.
	 * Otherwise, <code>false</code> will be returned.
	 * @see JCheckBox#isEnabled()
	 */
	public boolean isEnabled() {
		return myCheckBox.isEnabled();
	}
	
	
	/**
	 * Returns the <code>JComponent</code> which is displayed in the tree item
	 * next to the checkbox of this node.
	 * @return instance of the <code>JComponent</code> which is displayed
	 * in the tree item.
	 */
	protected abstract JComponent getDisplayComponent();
	
	
	/**
	 * Returns the component to display for the node.
	 * This method is used internally and should not be accessed
	 * by the user.
	 */
	public final JComponent getComponent() {
		// Built once and then reused for every paint, so getDisplayComponent is called only once
		// per node. The renderer changes this same panel's background and opacity.
		if( myPanel == null ) {
			// build up a new panel with displaying the checkbox and the derived node component
			myPanel = new MPanel(new BorderLayout(0, 0));
			// The checkbox must stay at the left edge, because mousePressed treats any x below 16
			// as a hit on it.
			myPanel.add(myCheckBox, BorderLayout.WEST);
			myPanel.add(getDisplayComponent(), BorderLayout.CENTER);
		}
		return myPanel;
	}
	

	/**
	 * Callback method that is called every time if the mouse button has been pressed
	 * on this node.
	 * This methods checks if the mouse has been pressed inside the bounds
	 * of the checkbox of this node. If true, the state of the checkbox
	 * will be changed.
	 * @param x number of pixels along the x axis.
	 * @param y number of pixels along the y axis.
	 */
	@Override
	public final void mousePressed(int x, int y) {
		// check if the mouse is inside the checkbox and the checkbox is enabled
		if ((x < 16) && (myCheckBox.isEnabled())) {
			// new state of the checkbox
			boolean status = !isSelected();
		
			// set new state of the checkbox
			setSelected(status);
		}
	}
}
