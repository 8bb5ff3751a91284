/*
 * Shows a sort setting as one option card with a field box and an ordering box. The field box
 * lists the filter's field descriptions, and its index is turned into a field name by the same
 * position in the filter's possible fields, so both name sets must keep the same order.
 */
package velrilix.view.filter;

import java.awt.FlowLayout;

import javax.swing.JPanel;

import velrilix.database.NameSet;
import velrilix.database.filter.OrderFilter;
import velrilix.gui.MComboBox;

public class OrderFilterView extends SingleFieldFilterView
{
  private static final String myOrderText = "Sortieren:";

  private MComboBox mySelectField
    = new MComboBox();
  private MComboBox myOrdering
    = new MComboBox();

  private OrderFilter myFilter;

  public OrderFilterView (OrderFilter filter)
  {
    super(filter);
    myFilter = filter;
    NameSet names = myFilter.getPossibleFieldDescriptions();
    // Item position i is description i, which is later matched to field name i.
    for (int i=0;i<names.getNameNumber();i++)
      mySelectField.addItem(names.getName(i));
    mySelectField.addActionListener(this);

    // Index order is the stored ordering: 0 standard, 1 aufwärts, 2 abwärts.
    myOrdering.addItem("standard");
    myOrdering.addItem("aufwärts");
    myOrdering.addItem("abwärts");
    myOrdering.addActionListener(this);

    JPanel myOrderPanel = new JPanel( new FlowLayout( FlowLayout.CENTER, 2, 0 ) );
    myOrderPanel.setOpaque(false);
    myOrderPanel.add(mySelectField);
    myOrderPanel.add(myOrdering);
    registerOption(myOrderText,myOrderPanel);

    updateView();
  }

  protected void updateView ()
  {
    // Finds the stored field's position among the possible fields and selects the description at
    // that same position.
    mySelectField.setSelectedIndex(myFilter.getPossibleFields().getIndex(myFilter.getOrderField()));
    myOrdering.setSelectedIndex(myFilter.getOrdering());
    showOption(myOrderText);
  }

  protected void updateFilter (Object control)
  {
    if (control == myOrdering)
      {
        myFilter.setOrdering(myOrdering.getSelectedIndex());
      }
    if (control == mySelectField)
      {
        // Maps the selected position back to a field name, e.g. the third description gives the
        // field name at index 2.
        myFilter.setOrderField(myFilter.getPossibleFields().getName(mySelectField.getSelectedIndex()));
      }
  }
}
