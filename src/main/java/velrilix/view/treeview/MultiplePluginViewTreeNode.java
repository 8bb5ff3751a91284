/*
 * Holds a fixed number of plugin view slots under one caption and icon. The slot count is set at
 * construction, and setView fills slots afterwards, ignoring indexes outside 0 to count minus one.
 * When the viewer asks for the views, each filled slot has its data set to null. Empty slots stay
 * null, and the viewer skips them when adding tabs.
 */
package velrilix.view.treeview;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import velrilix.view.flexibletree.FlexibleTreeNode;
import velrilix.view.pluginview.PluginView;
import velrilix.view.pluginview.PluginViewSource;

//////////////////////////////////////////////////////////////////////////////
// class MultiplePluginViewTreeNode
//////////////////////////////////////////////////////////////////////////////
/**
 * This class implements a tree node carrying multiple PluginViews. On creation
 * it is specified which index number has the greatest index (starting always
 * with index 0) to make later setView calls safer.
 */
public class MultiplePluginViewTreeNode extends DefaultMutableTreeNode
           implements FlexibleTreeNode, PluginViewSource
{

    protected String  myText;
    protected Icon myIcon;
    protected PluginView[] myViews;

    public MultiplePluginViewTreeNode (
      String theText, Icon theIcon, int theViews)
    {
        super();

        int i;

        this.myText = theText;
        this.myIcon = theIcon;
        // A negative count makes this allocation throw NegativeArraySizeException; a count of zero
        // gives a node with no views.
        this.myViews = new PluginView[theViews];
        for ( i = 0; i < theViews; i++)
        {
            this.myViews[i] = null;
        }

    }

    public void setView(int index, PluginView view)
    {

        // Example: with 5 slots, setView(5, v) or setView(-1, v) leaves the node unchanged.
        if ((index >= 0) && (index < this.myViews.length))
        {
            this.myViews[index] = view;
        }
    }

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
        return (this.myViews != null ? this.myViews.length : 0);
    }

    public boolean isFlexible ( )
    { return true; }

    public String getText ( )
    { return this.myText; }

    public Icon getIcon(boolean expand, boolean leaf)
    { return this.myIcon; }

}
