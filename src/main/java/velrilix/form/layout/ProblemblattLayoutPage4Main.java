/*
 * Builds the ulcerative colitis (CAI) supplement page as a three-column grid: item number, item
 * text with its point scale, and one hand-filled MLine blank per item. Each item uses two grid
 * rows. The first holds the title spanning columns 1 and 2, and the second holds the scale legend
 * with the blank beside it. Unlike the Crohn's page there are no multipliers and no editable
 * fields, so the input vector handed to the returned instance stays empty.
 */
package velrilix.form.layout;

import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MLine;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;

class ProblemblattLayoutPage4Main
    extends GridBagSectionLayout {


  // ============================================================ implementation

  @Override
  protected LayoutInstance prepareLayout(boolean forPrint) {

    // Nothing is ever added to this vector, so the page is only for printing and filling in by
    // hand.
    Vector myInputElements = new Vector();

    int col = 0, line = 0;
    super.setDefaultInsetsHeight(0,0);
    // Column 0 holds the item numbers, column 1 the titles and scales, and column 2 the answer
    // blanks.
    super.setColumnNumber(3);

    MPanel tools = new MPanel();

    add(col, line++, 3, new Separator());
    addSpace(8);

    add(col, line++, 3, new BoldText("Zusatzbogen COLITIS ULCEROSA", SwingConstants.CENTER));
    addSpace(8);

    add(col, line++, 3, new MTextDisplay(
      "Anhand Ihrer Angaben (Bogen A-U1) ergeben sich Hinweise auf eine Aktivität der Colitis Ulcerosa.\n" +
      "Zur Verifizierung sollte der CAI (klinischer Aktivitätsindex) errechnet werden.\n" +
      "Im Anhang folgt ein \"Schmerz- und Stuhlprotokoll Allgemeinbefinden\", das Sie dem/r Patienten/in möglichst unmittelbar aushändigen und er/sie über" + " die nächsten 7 Tage die entsprechenden Angaben protokolliert. Die Ergebnisse werden in den folgenden Score eingetragen.",
    'C', forPrint));
    add(col, line++, new MLabel("  "));
    addSpace(4);

    // Points are read straight off the scale. For example, 40 stools in the week fall in the 36-60
    // band and score 2.
    add(col, line, new MLabel("1."), GridBagConstraints.NORTHWEST);
    add(col+1, line++, 2, new MLabel("Anzahl der Stühle in der letzten Woche"));
    add(col+1, line, new MLabel("   <18 = 0   18-35 = 1   36-60 = 2   >60 = 3"));
    add(col+2, line++, new MLine());
    addSpace(4);    

    add(col, line, new MLabel("2."), GridBagConstraints.NORTHWEST);
    add(col+1, line++, 2, new MLabel("Blutbeimenungen im Stuhl (auf der Basis des wöchentlichen Durchschnittes)"));
    add(col+1, line, new MLabel("   keine = 0     mäßig = 1     viel = 4"));
    add(col+2, line++, new MLine());
    addSpace(4);

    add(col, line, new MLabel("3."), GridBagConstraints.NORTHWEST);
    add(col+1, line++, 2, new MLabel("Beurteilung des Untersuchers über den Zustand des Patienten"));
    add(col+1, line, new MLabel("   gut = 0   leicht = 1   schlecht = 2   sehr schlecht = 3"));
    add(col+2, line++, new MLine());
    addSpace(4);

    add(col, line, new MLabel("4."), GridBagConstraints.NORTHWEST);
    add(col+1, line++, 2, new MLabel("Krampfartige Bauchschmerzen "));
    add(col+1, line, new MLabel("   keine = 0   leicht = 1   mittelmäßig = 2"));
    add(col+2, line++, new MLine());
    addSpace(4);
    
    add(col, line, new MLabel("5."), GridBagConstraints.NORTHWEST);
    add(col+1, line++, 2, new MLabel("Temperaturen, die durch die Colitis bedingt sind"));
    add(col+1, line, new MLabel("   37°-38° = 0    >38° = 3"));
    add(col+2, line++, new MLine());
    addSpace(4);

    add(col, line, new MLabel("6."), GridBagConstraints.NORTHWEST);
    add(col+1, line++, 2, new MLabel("Extraintestinale Manifestation (für jede Manifestation 3 Punkte vergeben)"));
    add(col+1, line, new MLabel("   Iritis = 3   Erythema nodosum = 3   Arthritis = 3"));
    add(col+2, line++, new MLine());
    addSpace(4);

    add(col, line, new MLabel("7."), GridBagConstraints.NORTHWEST);
    add(col+1, line++, 2, new MLabel("Laborwerte"));
    add(col+1, line, new MLabel("   BSG>50 mm (1h) = 1   BSG>100 mm (1h) = 2   Hb<10g/dl = 4"));
    add(col+2, line++, new MLine());
    addSpace(8);

    // The label passes width 2 to cover columns 0 and 1 and is right-aligned, so "Summe:" ends
    // right next to the total blank in column 2.
    add(col, line, 2, new BoldText("Summe: ", SwingConstants.RIGHT));
    add(col+2, line++, new MLine());
    addSpace(8);

    add(col, line++, 3, new MLabel("Bewertung:"));
    // Worked check: 40 stools (2), moderate blood (1) and mild cramps (1) total 4. That is not
    // above 4, so it does not count as an acute flare.
    add(col, line++, 3, new MLabel("Summe (=CAI) > 4 : akuter Schub"));
    addSpace(8);
    
    add(col, line++, 3, new BoldText("Bitte tragen Sie die Punktzahl in den Fragebogen A-U2 ein", SwingConstants.CENTER));

    return new ConcreteLayoutInstance(myInputElements);
  }

}
