/*
 * Builds the anamnesis section of the first page. Six coded fields are shown through
 * ShowExplanation with the fixed text tables, and two further fields use ShowGdb and ShowWau. All
 * eight are laid out in two rows of four between a gray and a black separator, and the returned
 * instance lists them in creation order.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.ShowExplanation;
import velrilix.form.input.ShowGdb;
import velrilix.form.input.ShowWau;

/**
 *	The fourth section on the first page - History of the patient.
 */
class ProblemblattLayoutPage1Anamnese extends GridBagSectionLayout {

   /* The explanations for the single variables. MUST RETAIN THE ORDER! */
   private static final String[] TEXT_FS = {"ledig", "verheiratet", "geschieden", "verwitwet", "Fam.-Stand: ??"};
   
   /**
    * Each table's last entry ends in "??", after the named values.
    */
   private static final String[] TEXT_BS = {"Arbeiter", "Facharbeiter", "leitender Arbeiter", "Angestellter",
			"leitender Angestellter", "Beamter im einf. Dienst", "Beamter im geh. Dienst", "Selbständiger",
			"Sonstiges", "nicht berufstätig", "Berufl. Stellung: ??"};
   
   private static final String[] TEXT_RE = {"kein Rentenantrag", "Rentenantrag n. entschieden", "Rentenantrag abgelehnt", "Rentenantrag: ??"};
   
   private static final String[] TEXT_AU = {"AF vor Aufnahme", "AU vor Aufnahme", "AF bei Aufnahme: ??"};
   
   private static final String[] TEXT_PS = {"alleinlebend", "mit Partner lebend", "Partnerschaft: ??"};
   
   private static final String[] TEXT_BT = {"voll berufstätig", "teilweise berufstätig", "in Ausbildung", "arbeitslos", "altersh. in Rente",
	"aus gesundh. Gründen in Rente", "freiw. vorz. in Rente", "nicht berufst. gewesen", "Berufl. Situation: ??"
   };
    
    /**
     *  Builds the section; the margin text is only added for print.
     */    
    @Override
    protected LayoutInstance prepareLayout(boolean forPrint)	{
	    Vector myInputElements = new Vector();
	    
	    ShowExplanation input_pb1fs = new ShowExplanation("pb1fs", TEXT_FS);
	    ShowExplanation input_pb1bs = new ShowExplanation("pb1bs", TEXT_BS);
	    ShowExplanation input_pb1re = new ShowExplanation("pb1re", TEXT_RE);
	    ShowExplanation input_pb1au = new ShowExplanation("pb1au", TEXT_AU);
	    ShowExplanation input_pb1ps = new ShowExplanation("pb1ps", TEXT_PS);
	    ShowExplanation input_pb1bt = new ShowExplanation("pb1bt", TEXT_BT);
	    InputElement input_pb1gdb = new ShowGdb("pb1gdb");
	    InputElement input_pb1wau = new ShowWau("pb1wau");
	    
	    myInputElements.add(input_pb1fs);
	    myInputElements.add(input_pb1bs);
	    myInputElements.add(input_pb1re);
	    myInputElements.add(input_pb1au);
	    myInputElements.add(input_pb1ps);
	    myInputElements.add(input_pb1bt);
	    myInputElements.add(input_pb1gdb);
	    myInputElements.add(input_pb1wau);
	    
	    int col = 0;
	    int line = 0;
	    // Four columns, one per element in each row.
	    super.setColumnNumber(4);
	    add(col , line++, 4, new Separator(Color.gray));
	    // Unlike the aims section, the margin label is only set when laying out for print.
	    if (forPrint) setMarginText(line, "Anamnese");
	    
	    // Post-incrementing col places the four elements at columns 0 to 3. Resetting col and
	    // advancing line starts the next row: separator at row 0, elements at rows 1 and 2,
	    // closing separator at row 3.
	    add(col++, line, input_pb1fs.getComponent());
	    add(col++, line, input_pb1bs.getComponent());
	    add(col++, line, input_pb1re.getComponent());
	    add(col++, line, input_pb1au.getComponent());
	    col = 0;
	    line++;
	    
	    add(col++, line, input_pb1ps.getComponent());
	    add(col++, line, input_pb1bt.getComponent());
	    add(col++, line, input_pb1gdb.getComponent());
	    add(col++, line, input_pb1wau.getComponent());
	    col = 0;
	    line++;
	    
	    // The closing separator is black and spans all four columns, ending the section.
	    add(col, line++, 4, new Separator(Color.black));
	    return new ConcreteLayoutInstance(myInputElements);
	}
}
