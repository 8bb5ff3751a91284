/*
 * Builds the root node of the patient tree, whose caption is the institute name and number read
 * from Configuration and whose single plugin view comes from the "editInstitute" key. The node
 * registers itself as a Configuration change listener, so each configuration change rebuilds the
 * caption. Once setTree has supplied the model, that change is also reported to the tree so it
 * repaints the node. As a PluginViewSource it hands its views to the viewer with their data set to
 * null.
 */
package velrilix.view.treeview;

import javax.swing.Icon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import velrilix.Configuration;
import velrilix.factory.IconFactory;
import velrilix.factory.PluginViewFactory;
import velrilix.view.flexibletree.FlexibleTreeNode;
import velrilix.view.pluginview.PluginView;
import velrilix.view.pluginview.PluginViewSource;

//////////////////////////////////////////////////////////////////////////////
// class InstituteTreeNode
//////////////////////////////////////////////////////////////////////////////
/**
 * This class implements the top node of the PatientTreeView. It provides one
 * PluginView (editInstitute). It will change its description if the current
 * institute will be changed by tracking the global ChangeListener of the
 * configuration class. It has a reference to its DefaultTreeModel to inform it
 * about changes of the describing information.
 */
public class InstituteTreeNode extends DefaultMutableTreeNode
           implements FlexibleTreeNode, ChangeListener, PluginViewSource
{

    /**
     * Shared by every instance and loaded once when the class is initialised; getIcon returns it
     * whatever the expansion or leaf state.
     */
    protected static Icon myIcon = IconFactory.getIcon("institute");

    private String myDescription;
    private PluginView[] myViews;
    private DefaultTreeModel myTree;

    public InstituteTreeNode ( PluginViewFactory pvFactory )
    {
        super();

        myViews = new PluginView[1];

        myViews[0] = PluginViewFactory.getPluginView("editInstitute");

        myTree = null;

        // Registering here means the node gets configuration changes from construction on, but
        // until setTree is called only the caption text is refreshed and the tree is not told.
        Configuration.addChangeListener(this);

        updateDescription ( );
    }

    public void setTree ( DefaultTreeModel theTree )
    {
        myTree = theTree;
    }

    /**
     * Example: institute name "X" and number 12 give the caption "X (12)".
     */
    private void updateDescription ( )
    {
        StringBuffer description;

        description = new StringBuffer ( );

        description.append(Configuration.getInstituteName());
        description.append(" (");
        description.append(
          Integer.toString(Configuration.getInstituteNumber())
        );
        description.append(")");

        myDescription = description.toString();
    }

    public boolean isFlexible()
    { return true; }

    public String getText() { return myDescription; }

    public Icon getIcon(boolean expanded, boolean leaf)
    { return myIcon; }

    public void stateChanged(ChangeEvent e)
    {
        updateDescription ( );

        if (this.myTree != null)
        {
            this.myTree.nodeChanged(this);
        }
    }

    /**
     * Each non-null view is given null data before the array is returned; the caller gets the
     * node's own array, not a copy.
     */
    public PluginView[] getViews ( )
    {
        int i;

        if (this.myViews != null)
        {
            for (i = 0; i < this.myViews.length; i++)
            {
                if (this.myViews[i] != null)
                {
                    this.myViews[i].setData(null);
                }
            }
        }

        return this.myViews;
    }

    public int getViewNumber ( )
    {
        return (this.myViews != null ? this.myViews.length: 0);
    }
}
