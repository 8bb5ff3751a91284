/*
 * Shows a date filter as four option cards registered with the base class: the current day, a
 * period given by type, length and unit, a comparison against one date, and a range between two
 * dates. Every control sends its action event through the base actionPerformed to updateFilter,
 * which copies only that control's value into the matching filter setter. Picking a card in the
 * selection box stores the matching option constant in the filter, and updateView pushes the
 * filter's state back into the controls and chooses the card from the filter's option number.
 */
package velrilix.view.filter;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.text.DateFormat;
import java.util.Calendar;

import javax.swing.JLabel;

import velrilix.database.filter.DateFilter;
import velrilix.gui.MComboBox;
import velrilix.gui.MDateField;
import velrilix.gui.MIntegerField;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

public class DateFilterView extends SingleFieldFilterView
{
  /**
   * These constants are both the selection-box items and the card keys, and itemStateChanged
   * compares items with them by reference.
   */
  private static final String myTodayText   = "Heute";
  private static final String myPeriodText = "Vor";
  private static final String myPointText   = "Datum:";
  private static final String myBoundsText  = "Zwischen";

  private MComboBox mySelectPeriodType
    = new MComboBox();
  private MComboBox mySelectPeriodUnit
    = new MComboBox();
  private MIntegerField myPeriodLength
    = new MIntegerField(2);
  private MComboBox mySelectPointType
    = new MComboBox();
  private MDateField myPointDate
    = new MDateField(6);
  private MDateField myFromDate
    = new MDateField(6);
  private MDateField myUntilDate
    = new MDateField(6);

  private DateFilter myFilter;

  public DateFilterView (DateFilter filter)
  {
    super(filter);
    myFilter = filter;
    myFilter.addFilterListener(this);

    // Formatted once in the default locale's long date style, so the label keeps the date on which
    // the view was built.
    MLabel myToday = new MLabel("am "+DateFormat.getDateInstance(DateFormat.LONG).format(Calendar.getInstance().getTime()),0);
    registerOption(myTodayText,myToday);

    MPanel myPanelPeriod = new MPanel( new FlowLayout( FlowLayout.CENTER, 2, 0 ) );
    // Item order defines the stored codes: the selected index goes to setPeriodType and is
    // restored with setSelectedIndex, so 0 is min., 1 genau, 2 max.; the same holds for units 0 to
    // 3 and point types 0 to 4.
    mySelectPeriodType.addItem("min.");
    mySelectPeriodType.addItem("genau");
    mySelectPeriodType.addItem("max.");
    mySelectPeriodType.addActionListener(this);
    myPanelPeriod.add(mySelectPeriodType);
    myPeriodLength.setDisabledTextColor(Color.black);
    myPeriodLength.addActionListener(this);
    myPanelPeriod.add(myPeriodLength);
    mySelectPeriodUnit.addItem("Tagen");
    mySelectPeriodUnit.addItem("Wochen");
    mySelectPeriodUnit.addItem("Monaten");
    mySelectPeriodUnit.addItem("Jahren");
    mySelectPeriodUnit.addActionListener(this);
    myPanelPeriod.add(mySelectPeriodUnit);
    registerOption(myPeriodText,myPanelPeriod);

    MPanel myPanelPoint = new MPanel( new FlowLayout( FlowLayout.CENTER, 2, 0 ) );
    mySelectPointType.addItem("Vor dem");
    mySelectPointType.addItem("Vor / am");
    mySelectPointType.addItem("Am");
    mySelectPointType.addItem("Nach / am");
    mySelectPointType.addItem("Nach dem");
    mySelectPointType.addActionListener(this);
    myPanelPoint.add(mySelectPointType);
    myPointDate.addActionListener(this);
    myPanelPoint.add(myPointDate);
    registerOption(myPointText,myPanelPoint);

    MPanel myPanelBounds = new MPanel( new FlowLayout( FlowLayout.CENTER, 2, 0 ) );
    myPanelBounds.add(new JLabel("dem "));
    myPanelBounds.add(myFromDate);
    myFromDate.addActionListener(this);
    myPanelBounds.add(new JLabel(" und "));
    myPanelBounds.add(myUntilDate);
    myUntilDate.addActionListener(this);
    registerOption(myBoundsText,myPanelBounds);

    // Called while the base class still allows filter updates, so combo-box selections made here
    // fire action events that write the same values back into the filter.
    updateView();
  }

  public void updateView ()
  {
    // The control updates below are bracketed by setEventCollection(true) and
    // setEventCollection(false) on the filter.
    myFilter.setEventCollection(true);
    // Options 0 to 3 map to the four cards; any other value leaves the selection box as it is.
    switch (myFilter.getOption())
      {
      case 0 : showOption(myTodayText); break;
      case 1 :
        {
          mySelectPeriodType.setSelectedIndex(myFilter.getPeriodType());
          // The length is shown as plain decimal text, e.g. 3 becomes "3".
          myPeriodLength.setText(Integer.toString(myFilter.getPeriodLength()));
          mySelectPeriodUnit.setSelectedIndex(myFilter.getPeriodUnit());
          showOption(myPeriodText);
          break;
        }
      case 2 :
        {
          mySelectPointType.setSelectedIndex(myFilter.getPointType());
          myPointDate.setDate(myFilter.getPointDate());
          showOption(myPointText);
          break;
        }
      case 3 :
        {
          myFromDate.setDate(myFilter.getBoundsFrom());
          myUntilDate.setDate(myFilter.getBoundsUntil());
          showOption(myBoundsText);
          break;
        }
      }
    myFilter.setEventCollection(false);
  }

  /**
   * Only the control that raised the event is read, so changing the unit never rewrites the length
   * or the dates.
   */
  protected void updateFilter (Object control)
  {
    if (control == mySelectPeriodType)
      {
        myFilter.setPeriodType(mySelectPeriodType.getSelectedIndex());
      }
    else if (control == mySelectPeriodUnit)
      {
        myFilter.setPeriodUnit(mySelectPeriodUnit.getSelectedIndex());
      }
    else if (control == myPeriodLength)
      {
        myFilter.setPeriodLength(myPeriodLength.getIntValue());
      }
    else if (control == mySelectPointType)
      {
        myFilter.setPointType(mySelectPointType.getSelectedIndex());
      }
    else if (control == myPointDate)
      {
        myFilter.setPointDate(myPointDate.getDate());
      }
    else if (control == myFromDate)
      {
        myFilter.setBoundsFrom(myFromDate.getDate());
      }
    else if (control == myUntilDate)
      {
        myFilter.setBoundsUntil(myUntilDate.getDate());
      }
  }

  public void itemStateChanged (ItemEvent event)
  {
    // The base call swaps the card and sets the enabled flag first; selecting "Beliebig" therefore
    // only disables the filter and keeps the stored option.
    super.itemStateChanged(event);
    if (event.getStateChange() == ItemEvent.SELECTED)
      {
        if (event.getItem() == myPointText) myFilter.setOption(DateFilter.OPTION_POINT);
        if (event.getItem() == myPeriodText) myFilter.setOption(DateFilter.OPTION_PERIOD);
        if (event.getItem() == myBoundsText) myFilter.setOption(DateFilter.OPTION_BOUNDS);
        if (event.getItem() == myTodayText) myFilter.setOption(DateFilter.OPTION_TODAY);
      }
  }
}
