/*
 * Builds the Crohn's disease (CDAI) supplement page as a five-column grid. The columns are item
 * number, item text, raw-value blank, multiplier label and product blank. Rows are placed top to
 * bottom by a running line counter. Within a row only the last add advances it, so all cells of
 * one item share a grid row. Most blanks are MLine components filled in by hand. Only item 8 gets
 * two editable InputText fields, and those two are the only entries collected into the
 * LayoutInstance returned to the caller.
 */
package velrilix.form.layout;

import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.SwingConstants;

import velrilix.form.input.InputText;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MLine;
import velrilix.gui.MTextDisplay;

class ProblemblattLayoutPage3Main
    extends GridBagSectionLayout {
  

  // ============================================================ implementation 

  @Override
  protected LayoutInstance prepareLayout(boolean forPrint) {
    
    // Collects only the editable fields. The static labels and lines are placed in the grid but
    // never listed here, so the returned instance knows of exactly two inputs.
    Vector myInputElements = new Vector();

    InputText input_cdai81 = new InputText("i_cdai81");
    input_cdai81.setHorizontalAlignment(JTextField.CENTER);
    InputText input_cdai82 = new InputText("i_cdai82");
    input_cdai82.setHorizontalAlignment(JTextField.CENTER);    

    myInputElements.add(input_cdai81);
    myInputElements.add(input_cdai82);
    
    // col stays 0 throughout, and every cell is addressed as col plus an offset from 0 to 4,
    // matching the five columns set below.
    int col = 0, line = 0;
    super.setDefaultInsetsHeight(0,0);
    super.setColumnNumber(5);

    // Full-width rows such as this separator, the title and the intro pass 5, the column count, as
    // the width argument.
    add(col, line++, 5, new Separator());
    addSpace(8);
    
    add(col, line++, 5, new BoldText("Zusatzbogen M.CROHN", SwingConstants.CENTER));
    addSpace(8);

    add(col, line++, 5, new MTextDisplay(
      "Anhand Ihrer Angaben (Bogen A-U1) ergeben sich Hinweise auf eine Aktivität des M.Crohn.\n" +
      "Zur Verifizierung sollte der CDAI errechnet werden.\n" +
      "Im Anhang folgt ein \"Schmerz- und Stuhlprotokoll Allgemeinbefinden\", das Sie dem/r Patienten/in möglichst unmittelbar aushändigen und mit dem er/sie über" + " die nächsten 7 Tage die entsprechenden Angaben protokolliert. Die Ergebnisse werden in den " +
      " folgenden Score eingetragen. Frage 8 wird das Programm errechnen, wenn das Gewicht im Bogen A-B1 eingetragen wurde.", 
    'C', forPrint));
    // A label of two blanks fills one grid row, giving a gap of one text line between the intro
    // and the numbered items.
    add(col, line++, new MLabel("  "));
    addSpace(4);
        
    // NORTHWEST anchors the item number to the top-left of its cell. This keeps it level with the
    // first text row when an item's description continues over the rows that follow.
    add(col, line, new MLabel("1."), GridBagConstraints.NORTHWEST);
    add(col+1, line, new MLabel("Anzahl der weichen Stühle in der letzten Woche"));
    add(col+2, line, new MLine());
    // The multiplier label sits in column 3, between the raw blank and the product blank. For
    // example, 12 soft stools give 12 x2 = 24 in column 4.
    add(col+3, line, new MLabel(" x2 =", MLabel.RIGHT));
    add(col+4, line++, new MLine());
    addSpace(4);

    add(col, line, new MLabel("2."), GridBagConstraints.NORTHWEST);
    // An item with a scale legend puts its title on a row of its own first, spanning columns 1 to
    // 4. The legend and the blanks follow on the next row.
    add(col+1, line++, 4, new MLabel("Grad der Bauchschmerzen (Summe täglich über eine Woche)"));
    add(col+1, line, new MLabel("0=keine, 1=leicht, 2=mäßig, 3=stark"));
    add(col+2, line, new MLine());
    add(col+3, line, new MLabel(" x5 =", MLabel.RIGHT));
    add(col+4, line++, new MLine());
    addSpace(4);

    add(col, line, new MLabel("3."), GridBagConstraints.NORTHWEST);
    add(col+1, line++, 4, new MLabel("Allgemeinbefinden (Summe täglich über eine Woche)"));
    add(col+1, line++, 4, new MLabel("0=gut, 1=nicht ganz gut, 2=schlecht,"));
    add(col+1, line, new MLabel("3=sehr schlecht, 4=unerträglich"));
    add(col+2, line, new MLine());
    add(col+3, line, new MLabel(" x7 =", MLabel.RIGHT));
    add(col+4, line++, new MLine());
    addSpace(4);
    
    add(col, line, new MLabel("4."), GridBagConstraints.NORTHWEST);
    add(col+1, line++, 4, new MLabel("Andere mit M.Crohn assoziierte Symptome:"));
    // Each associated symptom scores 1 on its own blank in column 2, and only the summary row
    // below has the x20 product. For example, arthritis plus fever give 2 x20 = 40.
    add(col+1, line, new MLabel("Gelenkschmerzen, Arthritis = 1"));
    add(col+2, line++, new MLine());
    add(col+1, line, new MLabel("Erythema nodosum = 1"));
    add(col+2, line++, new MLine());
    add(col+1, line, new MLabel("Stomatitis aphtosa = 1"));
    add(col+2, line++, new MLine());
    add(col+1, line, new MLabel("Iritis, Uveitis = 1"));
    add(col+2, line++, new MLine());
    add(col+1, line, new MLabel("Pyoderma gangraenosum = 1"));
    add(col+2, line++, new MLine());
    add(col+1, line, new MLabel("Analfissur, -fistel = 1"));
    add(col+2, line++, new MLine());
    add(col+1, line, new MLabel("Andere Fisteln = 1"));
    add(col+2, line++, new MLine());
    add(col+1, line, new MLabel("Abszesse = 1"));
    add(col+2, line++, new MLine());
    add(col+1, line, new MLabel("Temperaturen > 37,5°C in der letzten Woche = 1"));
    add(col+2, line++, new MLine());
    add(col+1, line, new MLabel("Summe der Anzahl der zutreffenden Punkte"));
    add(col+2, line, new MLine());
    add(col+3, line, new MLabel(" x20 =", MLabel.RIGHT));
    add(col+4, line++, new MLine());
    addSpace(4);

    add(col, line, new MLabel("5."), GridBagConstraints.NORTHWEST);
    add(col+1, line++, 4, new MLabel("Symptomatische Durchfallbehandlung "));
    add(col+1, line, new MLabel("0=nein, 1=ja"));
    add(col+2, line, new MLine());
    add(col+3, line, new MLabel(" x30 =", MLabel.RIGHT));
    add(col+4, line++, new MLine());
    addSpace(4);

    add(col, line, new MLabel("6."), GridBagConstraints.NORTHWEST);
    add(col+1, line++, 4, new MLabel("Resistenz im Abdomen"));
    add(col+1, line, new MLabel("0=nein, 1=ja"));
    add(col+2, line, new MLine());
    add(col+3, line, new MLabel(" x10 =", MLabel.RIGHT));
    add(col+4, line++, new MLine());
    addSpace(4);
    
    add(col, line, new MLabel("7."), GridBagConstraints.NORTHWEST);
    add(col+1, line, new MLabel("Hämatokrit"));
    add(col+2, line, new MLine()); 
    add(col+3, line, new MLabel(" x10 =", MLabel.RIGHT));
    add(col+4, line++, new MLine());
    // The sign note follows the blanks because the value can be negative. For example, a woman
    // with Hkt 45 gets 42-45 = -3, and x10 gives -30.
    add(col+1, line++, 4, new MLabel("Frauen: 42-Hkt, Männer: 47-Hkt, Vorzeichen beachten!"));
    addSpace(4);

    add(col, line, new MLabel("8."), GridBagConstraints.NORTHWEST);
    // Worked from the label formula, 60 kg gives 1 - 60/72.4 ≈ 0.17, and x100 gives about 17. The
    // intro text says the program fills this in when the weight is entered on sheet A-B1.
    add(col+1, line, new MLabel("1- (Gewicht (kg)/Standardgewicht (72,4 kg)) ="));
    add(col+2, line, input_cdai81.getComponent());
    add(col+3, line, new MLabel(" x100 =", MLabel.RIGHT));
    add(col+4, line++, input_cdai82.getComponent());
    // The sum label sits in column 3 with its blank in column 4, directly under the product column
    // it totals.
    add(col+3, line, new BoldText("Summe: ", SwingConstants.RIGHT));
    add(col+4, line++, new MLine());
    addSpace(8);

    add(col, line++, 5, new MLabel("Bewertung:"));
    add(col, line++, 5, new MLabel("Summe (=CDAI) > 150 : akuter Schub"));
    addSpace(8);
    
    add(col, line++, 5, new BoldText("Bitte tragen Sie die Punktzahl in den Fragebogen A-U2 ein", SwingConstants.CENTER));

    // The instance receives the two item-8 fields in the order they were added, i_cdai81 before
    // i_cdai82.
    return new ConcreteLayoutInstance(myInputElements);
  }  
  
}
