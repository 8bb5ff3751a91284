/*
 * Lays out the two-column print screen for requested module sheets. A
 * PrintRequestedAreasLayoutInstance, built from the patient field set given to the constructor,
 * supplies the status table, the filter button and four selections: module, ordering, sheets, and
 * filled-in or blank content. The layout arranges these under bold headings separated by lines and
 * returns that instance. The table sits in a scroll pane that takes all spare space.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import velrilix.database.NameSet;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MTextDisplay;

public class PrintRequestedAreasLayout extends GridBagSectionLayout
{
    /**
     * Handed unchanged to each new instance in prepareLayout.
     */
    NameSet myPatientFields;

    public PrintRequestedAreasLayout(NameSet patientFields)
    {myPatientFields = patientFields;}

    @Override
    protected LayoutInstance prepareLayout(boolean forPrint)
    {

        PrintRequestedAreasLayoutInstance inst = new PrintRequestedAreasLayoutInstance(myPatientFields);

        // initialize field positions
        int line = 0;
        int col = 0;
        super.setColumnNumber(2);

        // add table of patients which have requested areas
        // inside a JScrollPane
        JScrollPane pane = new JScrollPane(inst.getAreaTable());
        // Colouring the viewport makes the empty area below the last table row match the list
        // background.
        pane.getViewport().setBackground (MGuiStyleFactory.COLOR_LIST_ENABLED_BG);

        super.add(col, line++, 2, new BoldText("Übersicht über den Bearbeitungsstand der Modulbögen:", SwingConstants.LEFT));
        // Weights of 1 and fill BOTH let the table grow in both directions. Its 4-pixel top and
        // bottom insets are given explicitly.
        super.add(col, line++, 2, 1, 1., 1., pane,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(4, 0, 4, 0), 0, 0);

        // explanation how to change the filter and area
        super.setDefaultInsetsHeight(0,0);
        // The explanation and the filter button share one row; only the button's add advances
        // line.
        super.add(col, line, new MTextDisplay(
            "Die obige Liste zeigt nur diejenigen Patienten, die die aktuelle Filtereinstellung passieren. " +
            "Um die Filtereinstellung zu ändern, wählen Sie die Schaltfläche \"Filter einstellen\".",
            'P',forPrint));
        super.add(col+1, line++,inst.getFilterButton(),GridBagConstraints.CENTER);

       // Each following section takes two full-width rows, a heading and then its selection
       // component, and is closed by a spacer and a separator.
       super.addSpace(16);
       super.add(0,line++,2, new Separator(Color.darkGray));

       //choose areas to be printed
        super.add(col, line++, 2, new BoldText("Zu welchem Modul sollen die angeforderten Bögen gedruckt werden?"));
        super.add(col, line++, 2, inst.getAreaSelection());

       super.addSpace(16);
       super.add(0,line++,2, new Separator(Color.darkGray));

        // choose ordering of areas to be printed
        super.add(col, line++, 2, new BoldText("Reihenfolge der Modulbögen?"));
        super.add(col, line++, 2, inst.getOrderingSelection());

       super.addSpace(16);
       super.add(0,line++,2, new Separator(Color.darkGray));

        // choose sheets to be printed
        super.add(col, line++, 2, new BoldText("Welche Bögen des gewählten Problembereichs sollen gedruckt werden?"));
        super.add(col, line++, 2, inst.getSheetSelection());

       super.addSpace(16);
       super.add(0,line++,2, new Separator(Color.darkGray));

        // choose whether sheets are printed filled in or blank
        super.add(col, line++, 2, new BoldText("Sollen die Bögen ausgefüllt oder unausgefüllt gedruckt werden?"));
        super.add(col, line++, 2, inst.getContentSelection());

       super.addSpace(8);
       super.add(0,line++,2, new Separator(Color.darkGray));

        return inst;
    }
}
