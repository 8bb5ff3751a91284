/*
 * Wraps at most one plugin view under a fixed caption and icon. When the given view is null the
 * node keeps no view array at all, so getViews returns null and getViewNumber returns zero.
 */
package velrilix.view.treeview;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import velrilix.view.flexibletree.FlexibleTreeNode;
import velrilix.view.pluginview.PluginView;
import velrilix.view.pluginview.PluginViewSource;

//////////////////////////////////////////////////////////////////////////////
// class PluginViewTreeNode
//////////////////////////////////////////////////////////////////////////////
/**
 * This class implements a tree node carrying a single PluginView.
 */
class PluginViewTreeNode extends DefaultMutableTreeNode
           implements FlexibleTreeNode, PluginViewSource
{

    protected String  myText;
    protected Icon myIcon;
    protected PluginView[] myViews;

    public PluginViewTreeNode (String theText, Icon theIcon, PluginView view)
    {
        super();

        this.myText = theText;
        this.myIcon = theIcon;
        this.myViews = new PluginView[1];
        if (view != null)
        {
            this.myViews[0] = view;
        }
        else
        {
            this.myViews = null;
        }
    }

    /**
     * Returns the node's own array without setting any data on the view, so the view keeps
     * whatever data it last received.
     */
    public PluginView[] getViews ( )
    { return this.myViews; }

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
