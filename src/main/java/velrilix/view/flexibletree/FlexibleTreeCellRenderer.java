package velrilix.view.flexibletree;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

//////////////////////////////////////////////////////////////////////////////
// class FlexibleTreeCellRenderer
//////////////////////////////////////////////////////////////////////////////
/**
 * This class implements the UI for the FlexibleTree. It is opaque only if
 * its associated node is selected. Node captions and icon are provided by the
 * node.
*/
public class FlexibleTreeCellRenderer extends JLabel implements
    TreeCellRenderer
{
    private static final Color COLOR_FOREGROUND_SELECTED = Color.black;
    private static final Color COLOR_FOREGROUND_DEFAULT = Color.black;
    private static final Color COLOR_BACKGROUND = Color.orange;

    public FlexibleTreeCellRenderer ()
    {
        // The background only shows when setOpaque(true) is called for a selected node, so
        // unselected cells stay transparent.
        super.setBackground(COLOR_BACKGROUND);
    }


    public Component getTreeCellRendererComponent (JTree tree, Object value,
        boolean selected, boolean expanded, boolean leaf, int row,
        boolean hasFocus)
    {
        // Every node in a tree using this renderer must implement FlexibleTreeNode, otherwise this
        // cast throws ClassCastException.
        FlexibleTreeNode node = (FlexibleTreeNode) value;

        setText(node.getText());

        setIcon(node.getIcon(expanded, leaf));

        setOpaque(selected);
        setForeground(selected ?
            COLOR_FOREGROUND_SELECTED : COLOR_FOREGROUND_DEFAULT);

        // One label instance is returned for every cell, so each call must reset all state it
        // changes.
        return this;
    }
}
