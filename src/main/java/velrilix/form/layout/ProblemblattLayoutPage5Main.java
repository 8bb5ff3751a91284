/*
 * Builds the patient's seven-day stool and pain diary as an eight-column grid. Column 0 holds the
 * row captions and columns 1 to 7 hold one day each. A header row of shaded "Tag" boxes is
 * followed by four entry rows placed on every third grid line. White separators fill the lines
 * between the rows, and the scale legends use the spare lines. createBox makes the bordered cells,
 * createBorderless makes the stacked captions, and the page has no input fields.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;

class ProblemblattLayoutPage5Main
    extends GridBagSectionLayout {
  
  
  // ============================================================ local helpers 
  
  private JComponent createBox(Color col, String text) {
    MLabel label = new MLabel(text, MLabel.CENTER);
    if (col != null) {
      label.setBackground(col);
    }
    label.setOpaque(col != null);
    label.setVerticalAlignment(MLabel.CENTER);
    label.setBorder(BorderFactory.createLineBorder(Color.darkGray, 1));
    return label;
  }

  /**
   * Uses a single-column GridLayout with any number of rows. Each non-null text becomes one
   * centered row, null adds nothing, and "" adds a blank row. So ("", "Bauch-", "schmerzen", "")
   * centers two words between empty rows, while a legend with three nulls is a single row.
   */
  private JComponent createBorderless(String t1, String t2, String t3, String t4) {
    JPanel panel = new JPanel(new GridLayout(0,1,0,0));
    panel.setOpaque(true);
    panel.setBackground(Color.lightGray);
    if (t1 != null) {
      panel.add(new MLabel(t1, MLabel.CENTER));
    }
    if (t2 != null) {
      panel.add(new MLabel(t2, MLabel.CENTER));
    }
    if (t3 != null) {
      panel.add(new MLabel(t3, MLabel.CENTER));
    }
    if (t4 != null) {
      panel.add(new MLabel(t4, MLabel.CENTER));
    }
    return panel;
  }
  
  // ============================================================ implementation  

  @Override
  protected LayoutInstance prepareLayout(boolean forPrint) {
    Vector myInputElements = new Vector();
    
    super.setColumnNumber(8);
    JComponent box;
    int col = 0, line = 0;
    super.setDefaultInsets(new Insets(0,0,0,0));
    
    MPanel tools = new MPanel();

    tools.getFont().deriveFont((float)(tools.getFont().getSize()*2/3.0));
    add(col, line++, 8, new BoldText("Schmerz- und Stuhlprotokoll", SwingConstants.CENTER));
    add(col, line++, 8, new BoldText("Allgemeinbefinden", SwingConstants.CENTER));
    addSpace(16);
    add(col, line++, 8, new MLabel("Liebe/r Patient/in,"));
    add(col, line++, 8, new MTextDisplay(
"wir bitten Sie, das Protokoll über die nächsten 7 Tage auszufüllen.\n" +
"In die ersten beiden Zeilen machen Sie bitte pro Stuhlgang einen Strich.\n" +
"In die letzten beiden Zeilen tragen Sie bitte pro Tag die entsprechende Zahl ein.",
'P', forPrint));
    addSpace(8);
    add(col, line++, 8, new MLabel("Bitte geben Sie das Protokoll, wenn ausgefüllt, im Stationszimer ab."));
    addSpace(8);

    add(col, line++, 8, new Separator(Color.white));
    for (int i = 1; i <= 7; i++) {
      box = createBox(Color.lightGray, "Tag " + i);
      add(col + i, line, box);
      // The entry rows sit at line+3, +6, +9 and +12, matching the captions placed below.
      for (int j = 1; j <= 4; j++) {
        box = createBox(null, " ");
        add(col+i, line + j*3, 1, 1, 1, box);
      }
    }

    // j from 0 to 4 puts white bars at line+2, +5, +8, +11 and +14, one before each entry row and
    // one after the last.
    for (int j = 0; j <= 4; j++) {
      add(col, line+j*3+2, 8, new Separator(4, Color.white));
    }

    add(col, line+3, createBorderless("Anzahl", "weicher/", "flüssiger", "Stühle"));
    add(col, line+6, createBorderless("Anzahl", "fester", "Stühle", ""));
    add(col, line+9, createBorderless("", "Bauch-", "schmerzen", ""));
    add(col, line+12, createBorderless("", "Allgemein-", "befinden", ""));
    
    // The legends use the spare lines +10 and +13, directly after the pain and general-wellbeing
    // rows they explain.
    add(col, line+10, 8, createBorderless("0=keine, 1=leicht, 2=mäßig, 3=stark", null, null, null));
    add(col, line+13, 8, createBorderless("0=gut, 1=nicht ganz gut, 2=schlecht, 3=sehr schlecht, 4=unerträglich", null, null, null));

    // 15 = 4 entry rows x pitch 3 + 2, plus one line past the last separator. This must change together with the loop bounds above.
    line+=15;
    addSpace(24);
    add(col, line++, 8, new BoldText("Vielen Dank für Ihre Mitarbeit!", SwingConstants.CENTER));
    
    return new ConcreteLayoutInstance(myInputElements);
  }

}
