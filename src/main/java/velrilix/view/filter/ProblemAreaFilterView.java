/*
 * Filters on a problem area with four option cards. The "Vorhanden" card has a domain box whose
 * choice stores the field name of that domain's first area. The other three cards share one panel
 * holding a domain box and an area box that lists the chosen domain's areas, and an area choice
 * stores its field name. updateView finds the area for the stored field name, selects its domain,
 * refills the area box and selects the name while the area listener is detached.
 */
package velrilix.view.filter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.util.Iterator;
import java.util.Vector;

import velrilix.database.filter.ProblemAreaFilter;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.gui.MComboBox;
import velrilix.gui.MPanel;

public class ProblemAreaFilterView extends SingleFieldFilterView
{
  private static final String myExistingText   = "Vorhanden";
  private static final String myRequestedText = "Angefordert";
  private static final String myPrintedText   = "Gedruckt";
  private static final String myEnteredText  = "Eingegeben";

  private MComboBox mySelectExisting
    = new MComboBox();
  private MComboBox mySelectDomain
    = new MComboBox();
  private MComboBox mySelectArea
    = new MComboBox();

  private ProblemAreaFilter myFilter;

  public ProblemAreaFilterView (ProblemAreaFilter filter)
  {
    super(filter);
    myFilter = filter;
    myFilter.addFilterListener(this);

    // Problemgebiete
    Iterator domains = ProblemDomainList.getProblemDomains().iterator();
    while (domains.hasNext())
      {
        ProblemDomain domain = (ProblemDomain) domains.next();
        // The same domain objects fill both boxes, so selection works by identity with the list's
        // domains.
        mySelectDomain.addItem(domain);
        mySelectExisting.addItem(domain);
      }

    // Fills the area box before any listener is attached, so the initial fill does not write into
    // the filter; it needs at least one domain, whose first domain has at least one area.
    updateSelectDomainDependencies();
    mySelectDomain.addActionListener(this);
    mySelectExisting.addActionListener(this);
    mySelectArea.addActionListener(this);

    MPanel panel;
    // jeder Problembereich
    panel = new MPanel(new GridBagLayout());
    panel.setBorder(null);
    panel.add(mySelectExisting, new GridBagConstraints
      (0,0,1,1,  1.0,0,  GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0,0));
    registerOption(myExistingText, panel);
    // Problembereich mit bestimmtem Bearbeitungsstatus
    panel = new MPanel(new GridBagLayout());
    panel.add(mySelectDomain, new GridBagConstraints
      (0,0,1,1,  1.0,0,  GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0,0));
    panel.add(mySelectArea, new GridBagConstraints
      (1,0,1,1,  1.0,0,  GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0,0));
    // One panel instance is stored under three names, so these cards share the same controls and
    // differ only in the option written to the filter.
    registerOption(myRequestedText, panel);
    registerOption(myPrintedText, panel);
    registerOption(myEnteredText, panel);

    updateView();
  }

  private void updateSelectDomainDependencies ()
  {
    ProblemDomain domain = (ProblemDomain)mySelectDomain.getSelectedItem();
    // When a domain is picked, the area listener is attached, so the events from clearing and
    // refilling reach updateFilter and leave the filter on the new domain's first area.
    mySelectArea.removeAllItems();
    Iterator areas = domain.getProblemAreas().iterator();
    while (areas.hasNext())
      {
        ProblemArea area = (ProblemArea) areas.next();
        mySelectArea.addItem(area.getFieldName());
      }
    // Throws IllegalArgumentException if the domain has no areas.
    mySelectArea.setSelectedIndex(0);
  }

  public void updateView ()
  {
    // Detached while the box is refilled, so intermediate selections do not overwrite the stored
    // field name; it is reattached below.
    mySelectArea.removeActionListener(this);

    ProblemArea area =
      ProblemDomainList.getProblemAreaByFieldName(myFilter.getFieldName());
    // For an unknown field name the domain box keeps its selection and, as the area box is not
    // editable, selecting a name absent from its list leaves the selection unchanged.
    if (area != null) mySelectDomain.setSelectedItem(area.getDomain());
    updateSelectDomainDependencies();
    mySelectArea.setSelectedItem(myFilter.getFieldName());

    mySelectArea.addActionListener(this);

    // Options 0 to 3 map to the four cards; any other value leaves the selection box unchanged.
    switch (myFilter.getOption())
      {
      case 0 : showOption(myExistingText); break;
      case 1 : showOption(myRequestedText); break;
      case 2 : showOption(myPrintedText); break;
      case 3 : showOption(myEnteredText); break;
      }
  }

  protected void updateFilter (Object control)
  {
    if (control == mySelectExisting)
      {
        ProblemDomain domain = (ProblemDomain)mySelectExisting.getSelectedItem();
        Vector areas = domain.getProblemAreas();
        // firstElement throws NoSuchElementException if the domain has no areas.
        ProblemArea area = (ProblemArea) areas.firstElement();
        myFilter.setFieldName(area.getFieldName());
      }
    else if (control == mySelectDomain)
      {
        updateSelectDomainDependencies();
      }
    else if (control == mySelectArea)
      {
        myFilter.setFieldName((String)mySelectArea.getSelectedItem());
      }
  }

  public void itemStateChanged (ItemEvent event)
  {
    // The base call swaps the card and sets the enabled flag before the option is recorded.
    super.itemStateChanged(event);
    if (event.getStateChange() == ItemEvent.SELECTED)
      {
        if (event.getItem() == myExistingText) myFilter.setOption(ProblemAreaFilter.OPTION_EXISTS);
        if (event.getItem() == myRequestedText) myFilter.setOption(ProblemAreaFilter.OPTION_REQUESTED);
        if (event.getItem() == myPrintedText) myFilter.setOption(ProblemAreaFilter.OPTION_PRINTED);
        if (event.getItem() == myEnteredText) myFilter.setOption(ProblemAreaFilter.OPTION_ENTERED);
      }
  }
}
