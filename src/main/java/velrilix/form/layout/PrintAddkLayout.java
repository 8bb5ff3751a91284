/*
 * Lays out a two-column screen for choosing the patients whose Addk sheets are printed or
 * exported. Top to bottom it shows a heading and note, the patient table with its "Anzeigen"
 * button, the filter, and the folder, separator and header-row settings for addk.csv. Every
 * interactive component comes from the PrintAddkLayoutInstance created in prepareLayout. That same
 * instance is returned, so the caller works with exactly the components shown.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;

import velrilix.gui.BoldText;
import velrilix.gui.MTextDisplay;

public class PrintAddkLayout extends GridBagSectionLayout {

    /**
     * Each call creates a fresh instance; forPrint only reaches the text display.
     */
    @Override
    protected LayoutInstance prepareLayout(boolean forPrint)
    {
        PrintAddkLayoutInstance inst = new PrintAddkLayoutInstance();

        int line=0;
        super.setColumnNumber(2);
        super.setDefaultInsetsHeight(1,1);

        // Überschrift und Hinweistext
        add(0, line++, 2, new BoldText("Liste der Patienten, für die Addk-Bögen erstellt werden:"));
        add(0, line++, 2, new MTextDisplay(
            "Damit für einen Patient ein Addk-Bogen ausgedruckt " +
            "bzw. exportiert werden kann, muss er den unten befindlichen Filter passieren. " +
            "Ausserdem müssen für ihn beide Basisblatt-Aufnahmebögen (AB1 und PB1) sowie " +
            "sämtliche Diabetes-Bögen (AD1, AD2 und PD1) und der Arbeitsplatz-Bogen (PA1) ausgefüllt sein.\n" +
            "Mit dem Button \"Anzeigen\" kann die Liste aktualisiert werden.",
            'P', forPrint));

        // Auswahlliste
        add(0, line++, 2, 1, 1., 1., inst.getTableView(),
            GridBagConstraints.CENTER, 1, new Insets(2, 2, 2, 2), 0,0);
        // The table row above has weights of 1 in both directions, so it takes the spare space.
        // The button keeps its size and sits at the left edge.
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
        add(0, line++, 2, new BoldText("Zielordner und Dateiformat für \"addk.csv\" beim Exportieren:"));
        // Each label shares a row with its control, because only the second add advances line. The
        // labels get a zero weight and keep their width.
        add(0, line, 0., new JLabel("Zielordner für \"addk.csv\": ", JLabel.RIGHT));add(1, line++, inst.getSelectFolder());
        add(0, line, 0., new JLabel("Trennzeichen: ", JLabel.RIGHT));add(1, line++, inst.getSelectSeparator(), GridBagConstraints.WEST);
        add(0, line, 0., new JLabel("Erste Zeile enthält Feldnamen: ", JLabel.RIGHT)); add(1, line++, inst.getSelectHeadline());

       return inst;
    }

}
