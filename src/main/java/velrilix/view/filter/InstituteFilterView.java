/*
 * Shows a filter with a single option card whose label reads "= " followed by the configured
 * institute number; nothing here is editable, so updateFilter ignores every control.
 */
package velrilix.view.filter;

import java.awt.FlowLayout;

import javax.swing.JLabel;

import velrilix.Configuration;
import velrilix.database.filter.InstituteFilter;
import velrilix.gui.MPanel;

public class InstituteFilterView extends SingleFieldFilterView
{
  private static final String myCompareText = "Einseitig";

  private JLabel myCompareLabel
    = new JLabel();

  public InstituteFilterView (InstituteFilter filter)
  {
    super(filter);
    MPanel myComparePanel = new MPanel( new FlowLayout( FlowLayout.CENTER, 2, 0 ) );
    myComparePanel.add(myCompareLabel);
    registerOption(myCompareText,myComparePanel);

    updateView();
  }

  protected void updateView ()
  {
    // Read from Configuration on every updateView, so the label follows the configuration whenever
    // the filter reports a change.
    myCompareLabel.setText("= "+Configuration.getInstituteNumber());
    showOption(myCompareText);
  }

  protected void updateFilter (Object control)
  {
  }
}
