/*
 * Builds the Swing panel for a composed filter: a dark green header with a check box bound to the
 * filter's enabled flag, above a green single-column grid holding the default view of each
 * sub-filter. The panel is filled on the first getComponent call and the same instance is returned
 * afterwards, while the check box writes its state back into the filter through actionPerformed.
 */
package velrilix.view.filter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.Filter;
import velrilix.gui.MGuiStyleFactory;

public class ComposedFilterView implements FilterView, ActionListener
{
  private static final Color UPPER_COLOR = MGuiStyleFactory.COLOR_GREEN_DARK;
  private static final Color LOWER_COLOR = MGuiStyleFactory.COLOR_GREEN;

  private JCheckBox enableCheckBox = new JCheckBox("Filter ist aktiv", true);
  private ComposedFilter myFilter;
  private JPanel myViewPanel               = null;
  /**
   * Set only in the constructor and cleared after the first build, so the sub-filter views are
   * created once per instance.
   */
  private boolean myNeedRebuild;

  public ComposedFilterView (ComposedFilter filter)
  {
    myFilter = filter;

    enableCheckBox.setOpaque(false);
    enableCheckBox.addActionListener(this);
    myNeedRebuild = true;

    // Created up front so getComponent always hands out this one panel; a rebuild only swaps its
    // contents.
    myViewPanel = new JPanel(new BorderLayout());
    myViewPanel.setOpaque(false);
  }

  public Filter getFilter ()
  {
    return myFilter;
  }

  public JComponent getComponent ()
  {
    if (myNeedRebuild)
      {
        JPanel controlPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,1,1));
        controlPanel.add(enableCheckBox);
        controlPanel.setOpaque(true);
        controlPanel.setBackground(UPPER_COLOR);
        // Syncs the box from the filter; setSelected fires no ActionEvent, so this does not write
        // the value straight back.
        enableCheckBox.setSelected(myFilter.isEnabled());

        // Zero rows means as many rows as needed in one column with a 2 pixel vertical gap, e.g.
        // three sub-filters give three stacked rows.
        JPanel filterPanel = new JPanel(new GridLayout(0,1,0,2));
        filterPanel.setOpaque(true);
        filterPanel.setBackground(LOWER_COLOR);
        Vector filters = myFilter.getFilters();
        Iterator fi = filters.iterator();
        while (fi.hasNext())
          {
            Filter f = (Filter) fi.next();
            // Each element must be a Filter or the cast throws ClassCastException; every
            // sub-filter gets a newly created view.
            filterPanel.add(f.createDefaultView().getComponent());
          }

        // Clearing first keeps a repeated build from stacking a second header and grid.
        myViewPanel.removeAll();
        myViewPanel.add(controlPanel,BorderLayout.NORTH);
        myViewPanel.add(filterPanel,BorderLayout.CENTER);
        myNeedRebuild = false;
      }
    return myViewPanel;
  }

  public void actionPerformed (ActionEvent e)
  {
    if (e.getSource() == enableCheckBox)
      {
        myFilter.setEnabled(enableCheckBox.isSelected());
      }
  }
}
