package velrilix.form.input;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.tree.DefaultTreeModel;

import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemAreaState;
import velrilix.factory.IconFactory;
import velrilix.gui.MPanel;
import velrilix.gui.tree.MCheckBoxTreeNode;

/** Tree node for problem areas
 */
public class AreaNode extends MCheckBoxTreeNode
{
	/** Managed area */
	private ProblemArea myArea;

	/** Display panel */
	private MPanel myDisplayPanel=null;
	/** Display label */
	private JLabel myDisplayLabel=null;
	/** Printed info */
	private JLabel myPrintedLabel=null;
	/** Entered info */
	private JLabel myEnteredLabel=null;

	/** Constructor
	 * @param area Area to manage
	 * @param treeModel Underlying tree model
	 */
	public AreaNode(ProblemArea area, DefaultTreeModel treeModel)
	{
		super(treeModel);
		myArea=area;
		// Builds the panel and labels; it must run before the label text is set below, since
		// myDisplayLabel is null until then.
		getDisplayComponent();
		myDisplayLabel.setText(area.getName()+" ("+area.getFieldName().toUpperCase()+")");
		super.nodeChanged();
	}

	/** Get area managed here
	 */
	public ProblemArea getArea()
	{
		return myArea;
	}

	/** Set state of node
	 * @param code state code
	 */
	public void setState(String code)
	{
		ProblemAreaState areaState=new ProblemAreaState(code);

		// The state code decides four things: checkbox from requested, print and save icons
		// enabled from printed and entered, and gray text when the area does not exist.
		setSelected(areaState.isRequested());
		myPrintedLabel.setEnabled(areaState.isPrinted());
		myEnteredLabel.setEnabled(areaState.isEntered());
		myDisplayLabel.setForeground(areaState.isExisting() ? Color.black : Color.gray);

		super.nodeChanged();
	}

	/** Get display component of tree node
	 */
	protected JComponent getDisplayComponent()
	{
		// Built once. The constructor calls this first so setState always finds the labels.
		if(myDisplayPanel==null)
		{
			myDisplayPanel=new MPanel(new BorderLayout(0,0));

			myDisplayLabel=new JLabel();
			myPrintedLabel=new JLabel(IconFactory.getIcon("print"));
			myEnteredLabel=new JLabel(IconFactory.getIcon("save"));

			MPanel statePanel=new MPanel(new GridLayout(1, 2, 0, 0));
			statePanel.add(myPrintedLabel);
			statePanel.add(myEnteredLabel);

			// State icons sit left of the area name.
			myDisplayPanel.add(statePanel, BorderLayout.WEST);
			myDisplayPanel.add(myDisplayLabel, BorderLayout.CENTER);
		}
		return myDisplayPanel;
	}
}
