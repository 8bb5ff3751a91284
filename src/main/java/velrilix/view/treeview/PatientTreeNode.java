package velrilix.view.treeview;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

import velrilix.database.ValueSet;
import velrilix.factory.PluginViewFactory;
import velrilix.view.flexibletree.FlexibleTreeNode;
import velrilix.view.pluginview.PluginView;
import velrilix.view.pluginview.PluginViewSource;

//////////////////////////////////////////////////////////////////////////////
// class PatientTreeNode
//////////////////////////////////////////////////////////////////////////////
/**
 * This class implements the patient nodes of the PatientTreeView. They provide two
 * PluginViews (editPatient, domainManager) and their caption will be modified
 * after changes of the patients record values.
 * 
 * @see velrilix.patient.Patient
 */
class PatientTreeNode extends DefaultMutableTreeNode 
           implements FlexibleTreeNode, PluginViewSource
{

	/**
	 * Shared by all patient nodes: every node hands out the same two view objects, filled with its
	 * own record on each getViews call.
	 */
	protected static PluginView[] myViews;
    protected static Icon myIcon = new ImageIcon("data/icons/patient.gif");

    protected String myText;

	/**
	 * Must run before the first getViews call; otherwise myViews is null and getViews returns
	 * null.
	 */
	static void init ( PluginViewFactory viewFactory )
	{
		myViews = new PluginView[2];
		myViews[0] = PluginViewFactory.getPluginView("editPatient");
        myViews[1] = PluginViewFactory.getPluginView("domainManager");
	}

    public PatientTreeNode ( ValueSet thePatient )
    {
        // The record is stored as the user object, where getViews and PatientTreeView read it
        // back.
        super(thePatient);

        updateCaption(thePatient);
    }

    public void updateCaption (ValueSet thePatient)
    {
        // Example: nachname "A", vorname "B", aufn_nr "7" give "A, B (7)"; without vorname (null
        // or empty, as the input forms store it) it is "A (7)". A null record gives a null caption.
        myText = thePatient != null
          ?
            thePatient.getValue(
                "nachname"
              )
          + (thePatient.getValue(
                "vorname"
              )!= null && thePatient.getValue("vorname").length() > 0
              ?  ", " + thePatient.getValue(
                   "vorname"
                 )
              : ""
            )
          + " ("
          + thePatient.getValue(
              "aufn_nr"
            )
          + ")"
          : null;
   }



    public boolean isFlexible ( ) { return true; }

    public Icon getIcon(boolean expanded, boolean leaf)
    { return myIcon; }

    public String getText ( )
    { return myText; }

    public PluginView[] getViews ( )
    {
		int i;
        ValueSet patient = (ValueSet) getUserObject();

		if (myViews != null)
		{
			for (i = 0; i < myViews.length; i++)
			{
				// Entries are not null-checked, so both factory lookups in init must return a
				// view.
				myViews[i].setData(patient);
			}
		}

        return myViews;
    }

    public int getViewNumber ( )
    {
		return (myViews != null ? myViews.length: 0);
    }
}
