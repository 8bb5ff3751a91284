/*
 * Base panel for single-field filters: the left half holds the filter's description and a
 * selection box with "Beliebig" plus every option name registered by a subclass, and the right
 * half shows the component registered under the selected name. Choosing a name swaps that
 * component in and enables the filter unless the name is "Beliebig". Filter changes come back
 * through filterChanged, which either selects "Beliebig" or runs the subclass's updateView with
 * allowFilterUpdate cleared. User actions reach updateFilter only while that flag is set, so
 * refreshing the controls does not write their values back into the filter.
 */
package velrilix.view.filter;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import velrilix.database.filter.Filter;
import velrilix.database.filter.SingleFieldFilter;
import velrilix.database.filter.event.FilterListener;
import velrilix.gui.MComboBox;
import velrilix.gui.MLabel;

public abstract class SingleFieldFilterView extends JPanel
implements FilterView, ItemListener, FilterListener, ActionListener
{
  private static final String OFF_TEXT = "Beliebig";

  private JComboBox mySelectionBox
    = new MComboBox();
  private JPanel myDisplayPanel;
  private SingleFieldFilter myFilter;

  /**
   * Cleared only while filterChanged runs updateView.
   */
  private boolean allowFilterUpdate = true;

  /**
   * Schlüssel für Karten mit entsprechenden
   * Textfeldern
   */
  private Hashtable myCards
    = new Hashtable();

  public SingleFieldFilterView (SingleFieldFilter filter)
  {
    super(new GridLayout(1,2,0,0), true);
    setOpaque(false);
    myFilter = filter;
    myFilter.addFilterListener(this);

    // Registered first, so it is item 0 and the initial selection; the item listener is attached
    // afterwards, so this selection raises no event.
    registerOption(OFF_TEXT, new MLabel(null));

    mySelectionBox.addItemListener(this);
    JPanel panel = new JPanel(new GridLayout(1,2,0,0));
    panel.setOpaque(false);
    panel.add(new JLabel(myFilter.getDescription() + ": ", SwingConstants.RIGHT));
    panel.add(mySelectionBox);
    add(panel);

    myDisplayPanel = new JPanel(new GridLayout(1,1,0,0));
    myDisplayPanel.setOpaque(false);
    add(myDisplayPanel);
  }

  public Filter getFilter ()
  {
    return myFilter;
  }

  public JComponent getComponent ()
  {
    return this;
  }

  public SingleFieldFilter getSingleFieldFilter ()
  {
    return myFilter;
  }

  protected void registerOption (String name, JComponent comp)
  {
    // Names are the map keys; registering a name twice replaces its component but adds a second
    // box entry.
    myCards.put(name, comp);
    mySelectionBox.addItem(name);
  }

  protected void showOption (Object item)
  {
    // A disabled filter always shows "Beliebig", whichever card was asked for.
    mySelectionBox.setSelectedItem(myFilter.isEnabled()?item:OFF_TEXT);
  }

  public void itemStateChanged (ItemEvent event)
  {
    if (event.getStateChange() == ItemEvent.SELECTED)
      {
        myDisplayPanel.removeAll();
        // The selected item must have been registered, otherwise the lookup yields null and no
        // card is shown.
        Component c = (Component)myCards.get(event.getItem());
        myDisplayPanel.add(c);
        // Compared by reference with the constant that was registered as the off entry.
        myFilter.setEnabled(event.getItem() != OFF_TEXT);
        myDisplayPanel.revalidate();
      }
  }

  protected abstract void updateView ();

  public void filterChanged (Filter filter)
  {
    if (!filter.isEnabled())
      {
        showOption(OFF_TEXT);
      }
    else
      {
        allowFilterUpdate = false;
        updateView();
        allowFilterUpdate = true;
      }
    // Repaint runs in both cases so the swapped card and new values are drawn.
    repaint();
  }

  protected abstract void updateFilter (Object control);

  public final void actionPerformed (ActionEvent e)
  {
    if (allowFilterUpdate)
      {
        updateFilter(e.getSource());
      }
  }
}
