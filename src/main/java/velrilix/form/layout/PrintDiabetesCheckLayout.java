/*
 * Lays out a two-column screen for choosing the patients whose DiabetesCheck sheets are printed or
 * exported. It shows a heading and note, the patient table with its "Anzeigen" button, the filter,
 * and the folder, separator and header-row settings for DiabetesCheck.csv. All interactive
 * components come from the PrintDiabetesCheckLayoutInstance built in prepareLayout. That instance
 * is then returned, so the caller holds the very components on screen.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;

import velrilix.gui.BoldText;
import velrilix.gui.MTextDisplay;

public class PrintDiabetesCheckLayout extends GridBagSectionLayout {

    /**
     * A new instance is made on every call, and forPrint is passed only to the text display.
     */
    @Override
    protected LayoutInstance prepareLayout(boolean forPrint)
    {
        PrintDiabetesCheckLayoutInstance inst = new PrintDiabetesCheckLayoutInstance();

        int line=0;
        super.setColumnNumber(2);
        super.setDefaultInsetsHeight(1,1);

        // Überschrift und Hinweistext
        add(0, line++, 2, new BoldText("Liste der Patienten, für die DiabetesCheck-Bögen erstellt werden:"));
        add(0, line++, 2, new MTextDisplay(
            "Damit für einen Patient ein DiabetesCheck-Bogen ausgedruckt " +
            "bzw. exportiert werden kann, muss er den unten befindlichen Filter passieren. " +
            "Ausserdem müssen für ihn beide Arzt-Basisblattbögen (AB1 und AB2) sowie sämtliche Diabetes-Bögen (AD1, AD2 und PD1) ausgefüllt sein.\n" +
            "Mit dem Button \"Anzeigen\" kann die Liste aktualisiert werden.",
            'P', forPrint));

        // Auswahlliste
        add(0, line++, 2, 1, 1., 1., inst.getTableView(),
            GridBagConstraints.CENTER, 1, new Insets(2, 2, 2, 2), 0,0);
        // The table above gets weights of 1 both ways and absorbs the extra space. The button
        // below stays at its own size on the left.
        add(0, line++,2, inst.getShowButton(), GridBagConstraints.WEST);

        // Abstand und Trennstrich
       addSpace(8);
       add(0, line++, 2, new Separator(Color.darkGray));

        // Filter
        add(0, line++, 2, new BoldText("Filter:"));
        add(0, line++, 2, inst.getFilterView());

        // Abstand und Trennstrich
       addSpace(8);
       add(0, line++, 2, new Separator(Color.darkGray));

       // Dateiformat
        add(0, line++, 2, new BoldText("Zielordner und Dateiformat für \"DiabetesCheck.csv\" beim Exportieren:"));
        // Each label and its control share a row, because only the control's add increments line.
        // This also holds for the header-row pair, which is split over two statements.
        add(0, line, 0., new JLabel("Zielordner für \"DiabetesCheck.csv\": ", JLabel.RIGHT));add(1, line++, inst.getSelectFolder());
        add(0, line, 0., new JLabel("Trennzeichen: ", JLabel.RIGHT));add(1, line++, inst.getSelectSeparator(), GridBagConstraints.WEST);
        add(0, line, 0., new JLabel("Erste Zeile enthält Feldnamen: ", JLabel.RIGHT));
        add(1, line++, inst.getSelectHeadline());

       return inst;
    }
}
