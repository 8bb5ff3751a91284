package velrilix.view.flexibletree;

import javax.swing.Icon;

//////////////////////////////////////////////////////////////////////////////
// interface FlexibleTreeNode
//////////////////////////////////////////////////////////////////////////////
/**
 * This interface should be implemented by all nodes of the FlexibleTree.
 * They provide UI Information depending on expansion state to the tree.
 *
 * @see          velrilix.view.flexibletree.FlexibleTreeCellRenderer
*/
public interface FlexibleTreeNode
{
    /**
     * Caption drawn by FlexibleTreeCellRenderer for this node.
     */
    String getText ();
    /**
     * Called on each paint with the row's current expansion and leaf state.
     */
    Icon getIcon (boolean expand, boolean leaf);
}
