package velrilix.form.input;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.tree.DefaultTreeModel;

import velrilix.domain.ProblemDomain;
import velrilix.gui.BoldText;
import velrilix.gui.tree.MCheckBoxTreeNode;

/** Tree node for problem domains
 */
public class DomainNode extends MCheckBoxTreeNode
{
	/** Managed domain */
	private ProblemDomain myDomain=null;

	/** Display label */
	private JLabel myDisplayLabel=null;

	/** Constructor
	 * @param domain Domain to manage
	 * @param treeModel Underlying tree model
	 */
	public DomainNode(ProblemDomain domain, DefaultTreeModel treeModel)
	{
		super(treeModel);
		myDomain=domain;
		// Creates the label; it must run before setText below.
		getDisplayComponent();
		myDisplayLabel.setText(domain.getName());
		internalUpdateDisplay();
	}

	/** Get domain managed here
	 */
	public ProblemDomain getDomain()
	{ return myDomain; }

	/** Internal node change for tree model
	 */
	private void internalUpdateDisplay()
	{
		// Selected domains show in black, unselected ones in gray. Called at construction and on
		// every selection change.
		myDisplayLabel.setForeground(super.isSelected() ? Color.black : Color.gray);
		super.nodeChanged();
	}

	/** Get display component of tree node
	 */
	protected JComponent getDisplayComponent()
	{
		if(myDisplayLabel==null)
			myDisplayLabel=new BoldText(null);
		return myDisplayLabel;
	}

	/** Set a different value for this tree node.
	 * @param sel if true node is selected
	 */
	protected void selectionChanged(boolean sel)
	{
		// The flag is ignored; the color is taken from the superclass selection state.
		internalUpdateDisplay();
	}
}
