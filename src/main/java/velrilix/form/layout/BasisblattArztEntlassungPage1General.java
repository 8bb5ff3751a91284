package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.util.Vector;

import velrilix.form.input.InputDate;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MLabelStack;
import velrilix.gui.MPanel;

/**
 * This implementation provides an arrangement for general 
 * medical data input fields on the first page of the basic report 
 * for an Arzt report upon discharge (Basisblatt Entlassung).
 */
class BasisblattArztEntlassungPage1General extends GridBagSectionLayout
{
	// legend texts shown below the fields when printing
	
	private static final String[] TEXT_AB2EF = 
	{"1=regulär", "2=vorzeitig auf ärztl. Veranl.",
	 "3=vorzeitig mit ärztl. Einv."};
	private static final String[] TEXT_AB2EF2 = 
	{"4=vorzeitig ohne ärztl. Einv.", "5=disziplinarisch",
	 "6=verlegt"};
	private static final String[] TEXT_AB2EF3 = 
	{"7=Wechsel zu ambulanter, ", "teilstationärer, stationärer Reha",
	 "8=gestorben"};
	private static final String[] TEXT_AB2AF = 
	{"0=Maßn. nicht ordn. abgeschl.", "1=arbeitsfähig",
	 "3=arbeitsunfähig"};
	private static final String[] TEXT_AB2AF2 = 
	{"4=Kinder-HB", "5=Hausfrau/Hausmann",
	 "6=Beurteilung nicht erforderlich", " (Altersrentner, Angehöriger)"};
	
	/**
	 * Prepare the layout. 
	 * The resulting LayoutInstance is valid as long as the input elements 
	 * are not exchanged. 
	 * This is the first part of the initialization sequence. The activation of 
	 * the LayoutInstance occurs later, perhaps multiple times. 
	 */
	protected LayoutInstance prepareLayout(boolean forPrint) {
		// prepare window contents.
		// first some input components
		Vector myInputElements = new Vector();

		// ab2eg "Entlassungsgewicht"
		InputInteger input_ab2eg = 
			new InputInteger("ab2eg",null,"999",true);
		
		// Three columns fit the three-digit weight pattern.
		input_ab2eg.setColumns(3);
		
		// ab2et "Entlassungstag"
		InputElement input_ab2et = new InputDate("ab2et",null,true);
		
		// ab2ef "Entlassungsform"
		InputInteger input_ab2ef =
			new InputInteger("ab2ef", null,"9",true);
		input_ab2ef.setColumns(2);
		
		// ab2af "Arbeitsfähigkeit"
		InputInteger input_ab2af =
			new InputInteger("ab2af", null, "-1", true);
		input_ab2af.setColumns(2);

		// collect input components
		myInputElements.add(input_ab2eg);
		myInputElements.add(input_ab2et);
		myInputElements.add(input_ab2ef);
		myInputElements.add(input_ab2af);
		myInputElements.add(grayLine);

		// prepare the layout
		int col = 0, line = 0;
		// Six grid columns; the separator and the print legend row span all six.
		super.setColumnNumber(6);
		DEFAULT_WY = 
			forPrint ? 1 : 0;

		// separator
		add(col,line++, 6, new Separator());
		
		// "Entlassungsgewicht"
		add(col,line, new MLabel("* Entlassungsgewicht: ", 4));
		MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(input_ab2eg.getComponent());
		panel.add(new MLabel("  kg"));
		add(col+1,line,2,panel);

		// "Entlassungstag"
		add(col+3,line, new MLabel("* Entlassungstag: ", 4));
		MPanel panelE = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panelE.add(input_ab2et.getComponent());
		add(col+4,line,2,panelE);
		if (forPrint) {
			// The margin text names both fields of this row and must come before line is advanced.
			setMarginText(line,input_ab2eg,input_ab2et);
		}
		line++;

		// "Entlassungsform"
		add(col,line,new MLabel("* Entlassungsform: ", 4),GridBagConstraints.NORTHEAST);
		MPanel panelEF = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panelEF.add(input_ab2ef.getComponent());
		add(col+1,line,2,panelEF);
		
		// "Arbeitsfähigkeit"
		add(col+3,line,new MLabel("Arbeitsfähigkeit: ", 4), GridBagConstraints.NORTHEAST );
		MPanel panelAF = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panelAF.add(input_ab2af.getComponent());
		add(col+4,line,2,panelAF);
		if (forPrint) {
			setMarginText(line,input_ab2ef,input_ab2af);
		}
		line++;
	
		// The legends are printed only. The five stacks sit side by side in one flow panel
		// spanning the whole row below the fields.
		if (forPrint) {
			MPanel panel1 = new MPanel(new FlowLayout(FlowLayout.LEFT,4,0));
			panel1.add(new MLabelStack(TEXT_AB2EF,
				MGuiStyleFactory.FONT_CODE,Color.gray));
			panel1.add(new MLabelStack(TEXT_AB2EF2,
				MGuiStyleFactory.FONT_CODE,Color.gray));
			panel1.add(new MLabelStack(TEXT_AB2EF3,
				MGuiStyleFactory.FONT_CODE,Color.gray));
			panel1.add(new MLabelStack(TEXT_AB2AF,
				MGuiStyleFactory.FONT_CODE,Color.gray));
			panel1.add(new MLabelStack(TEXT_AB2AF2,
				MGuiStyleFactory.FONT_CODE,Color.gray));
			add(col,line++,6,panel1);
		}
	
		return new ConcreteLayoutInstance(myInputElements);
	}
}
