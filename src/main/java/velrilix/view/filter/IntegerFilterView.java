/*
 * Shows an integer filter as two option cards: a one-sided comparison made of an operator and a
 * value, and a range with lower and upper bounds. Each input sends its action event to
 * updateFilter, which writes only that field into the filter. updateView loads every stored value
 * into the inputs and then selects the card from the filter's option number, and itemStateChanged
 * stores the chosen card as the filter's option.
 */
package velrilix.view.filter;

import java.awt.FlowLayout;
import java.awt.event.ItemEvent;

import javax.swing.JLabel;

import velrilix.database.filter.IntegerFilter;
import velrilix.gui.MComboBox;
import velrilix.gui.MIntegerField;
import velrilix.gui.MPanel;

public class IntegerFilterView extends SingleFieldFilterView
{
  private static final String myCompareText = "Einseitig:";
  private static final String myBetweenText = "Von";

  private MComboBox myCompareOption
    = new MComboBox();
  private MIntegerField myCompareInput
    = new MIntegerField(6);
  private MIntegerField myFromInput
    = new MIntegerField(6);
  private MIntegerField myToInput
    = new MIntegerField(6);

  private IntegerFilter myFilter;

  public IntegerFilterView (IntegerFilter filter)
  {
    super(filter);
    myFilter = filter;

    MPanel myComparePanel = new MPanel( new FlowLayout( FlowLayout.CENTER, 2, 0 ) );
    // Item order is the stored compare type: 0 is "<", 1 is "=", 2 is ">".
    myCompareOption.addItem("<");
    myCompareOption.addItem("=");
    myCompareOption.addItem(">");
    myComparePanel.add(myCompareOption);
    myComparePanel.add(myCompareInput);
    registerOption(myCompareText,myComparePanel);

    MPanel myBetweenPanel = new MPanel( new FlowLayout( FlowLayout.CENTER, 2, 0 ) );
    myBetweenPanel.add(myFromInput);
    myBetweenPanel.add(new JLabel(" bis "));
    myBetweenPanel.add(myToInput);
    registerOption(myBetweenText,myBetweenPanel);

    // Listeners are attached before updateView, so the operator selection made there already
    // reaches updateFilter.
    myCompareOption.addActionListener(this);
    myCompareInput.addActionListener(this);
    myFromInput.addActionListener(this);
    myToInput.addActionListener(this);

    updateView();
  }

  protected void updateView ()
  {
    // Both cards' fields are loaded whatever the option, so switching cards shows the stored
    // values at once.
    myCompareInput.setIntValue(myFilter.getCompare());
    myFromInput.setIntValue(myFilter.getBetweenFrom());
    myToInput.setIntValue(myFilter.getBetweenTo());
    myCompareOption.setSelectedIndex(myFilter.getCompareType());
    // Option 0 shows the comparison card and 1 the range card; other values leave the selection
    // box unchanged.
    switch (myFilter.getOption())
      {
      case 0 : showOption(myCompareText); break;
      case 1 : showOption(myBetweenText); break;
      }
  }

  protected void updateFilter (Object control)
  {
    if (control == myCompareInput)
      {
        myFilter.setCompare(myCompareInput.getIntValue());
      }
    else if (control == myFromInput)
      {
        myFilter.setBetweenFrom(myFromInput.getIntValue());
      }
    else if (control == myToInput)
      {
        myFilter.setBetweenTo(myToInput.getIntValue());
      }
    else if (control == myCompareOption)
      {
        myFilter.setCompareType(myCompareOption.getSelectedIndex());
      }
  }

  public void itemStateChanged (ItemEvent event)
  {
    // The base call shows the card and sets the enabled flag before the option is recorded.
    super.itemStateChanged(event);
    if (event.getStateChange() == ItemEvent.SELECTED)
      {
        if (event.getItem() == myCompareText) myFilter.setOption(IntegerFilter.OPTION_COMPARE);
        if (event.getItem() == myBetweenText) myFilter.setOption(IntegerFilter.OPTION_BETWEEN);
      }
  }
}
