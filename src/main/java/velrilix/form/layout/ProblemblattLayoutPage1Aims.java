/*
 * Builds the aims section of the first page. For each entry of FIELDS it creates a patient element
 * prefixed "pb1" and a doctor element prefixed "ab1", both labelled by the DESCRIPTION entry at
 * the same index. These are shown as two columns side by side with a one-label spacer column
 * between them.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.ShowAim;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 *	The second section on the first page - Aims.
 */
class ProblemblattLayoutPage1Aims extends GridBagSectionLayout {
    
    /* The field names for question and revision. FOR ALL THE FIELDS "pb1" or "ab1" MUST BE ADDED! */
    static final String[] FIELDS = {"zvd", "zki", "zbb", "zgn", "zrv", "zkv", "zlf", "zve", "zda",
    "zkb", "zsk", "zaa", "zbi", "zsi", "zto", "ztf", "zsb"};
    
    /* The description for these fields. THE ORDER IS IMPORTANT! */
    static final String[] DESCRIPTION = {
	"Vervollständigung Diagnostik",
	"Verb. Krankheitsinformation",
	"Verb. Beschwerden",
	"Gewichtsnormalisierung",
	"Verb. Risikoverhalten",
	"Verb. Krankheitsverhalten",
	"Verb. körperl. Leistungsfähigkeit",
	"Verb. Streßbewältigung",
	"Verb. Depression",
	"Verb. Krankheitsbewältigung",
	"Selbstkontrolle/Hilfsmittelbenutzung",
	"Verb. Alltagsaktivitäten",
	"Verb. berufl. Integration",
	"Verb. soz. Integration/Kompetenz",
	"Therapieoptimierung",
	"Verm. Therapiefolgestörungen",
	"Sozialmed. Begutachtung"
    };
    
    /**
     *  Builds the section with the aims of patient and doctor side by side.
     */
    @Override
    protected LayoutInstance prepareLayout(boolean forPrint)	{
	Vector myInputElements = new Vector();
	InputElement[] pb1 = new InputElement[FIELDS.length];
	InputElement[] ab1 = new InputElement[FIELDS.length];
	
	// FIELDS and DESCRIPTION are paired by index and both hold 17 entries. A shorter DESCRIPTION
	// would throw here. Elements are collected interleaved: pb1zvd, ab1zvd, pb1zki, and so on.
	for (int i = 0; i < FIELDS.length; i++) {
	    pb1[i] = new ShowAim("pb1" + FIELDS[i], DESCRIPTION[i]);
	    myInputElements.add(pb1[i]);
	    
	    ab1[i] = new ShowAim("ab1" + FIELDS[i], DESCRIPTION[i]);
	    myInputElements.add(ab1[i]);
	}
	
	int col = 0;
	int line = 0;
	super.setColumnNumber(3);
	// The gray separator spans all three columns, and the margin text goes on the next row whether
	// or not the layout is for print.
	add(col, line++, 3, new Separator(Color.gray));
	setMarginText(line, "Ziele");
	
	MPanel patientAims = new MPanel(new GridBagLayout());
	MPanel doctorAims = new MPanel(new GridBagLayout());
	// One constraints object is reused. Incrementing gridy puts the heading at row 0 and element i
	// at row i + 1 in both panels.
	GridBagConstraints con = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
	
	patientAims.add(new BoldText("Reha-Ziele Patient:"), con);
	doctorAims.add(new BoldText("Reha-Ziele Arzt:"), con);
	for (int i = 0; i < FIELDS.length; i++) {
	    con.gridy++;
	    patientAims.add(pb1[i].getComponent(), con);
	    doctorAims.add(ab1[i].getComponent(), con);
	}
	
	// The patient column goes at column 0, the spacer at column 1 and the doctor column at column
	// 2, all anchored to the top.
	add(col, line, 1, 1, 2, patientAims, GridBagConstraints.NORTH);
	add(col + 1, line, new MLabel(" "));
	add(col + 2, line++, 1, 1, 2, doctorAims, GridBagConstraints.NORTH);
	
	return new ConcreteLayoutInstance(myInputElements);
    }
}
