package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import velrilix.database.TableBuffer;
import velrilix.form.input.InputBMI;
import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputComboBox;
import velrilix.form.input.InputDate;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputSex;
import velrilix.form.input.InputTableKey;
import velrilix.form.input.InputText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MLabelStack;
import velrilix.gui.MPanel;

/**
 * This implementation provides an arrangement for the personal data 
 * input fields on the first page of the basic report for an Arzt report 
 * upon admission (Basisblatt Aufnahme).
 */
class BasisblattArztAufnahmePage1Personal extends GridBagSectionLayout
{
	// legend texts shown next to the fields when printing
	
	private static final String[] TEXT_AB1WO = 
	{"PLZ, 2stellig", 
	 "(Ausland = 00)"};
	private static final String[] TEXT_AB1BE = 
	{"Berufsg.-Schl.",
	 "(Rentner = R)"}; 
	private static final String[] TEXT_AB1VA = 
	{"1=HV, 2=AHB, 3=Eilverfahren",
	 "4=Krhs.-Beh., 5=Gutachten",
	 "6=Nur Schulung, 7=Andere"};
	private static final String[] TEXT_AB1BA = 
	{"1=stationär", "2=teilstationär", "3=ambulant"};

	// Tabelle mit den Kostenträgerdaten
	TableBuffer myKostentraegerStamm;
	// BMI
	TableBuffer myBMIBuffer;

	// single values for BMI (to hold values between two input components)
	public int BMI;
	/**
	 * Groesse and Gewicht hold the raw text of height and weight; bmi() runs Integer.parseInt on
	 * both, so each must be a digit string or it throws NumberFormatException.
	 */
	public String Groesse;
	public String Gewicht;
	
	// create instance
	public BasisblattArztAufnahmePage1Personal(
		TableBuffer kostentraegerStamm) {
		// Kept for prepareLayout, where it backs the Kostenträger key field, so it must be passed
		// before the layout is prepared.
		myKostentraegerStamm = kostentraegerStamm;
	}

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

		// ab1al "Alter"
		InputInteger inputAlter = new InputInteger("ab1al",null,"999",true);
		inputAlter.setColumns(4);
		
		// ab1gr "Grösse"
		InputInteger inputGroesse = new InputInteger("ab1gr",null,"999",true);
		inputGroesse.setColumns(4);
		// Height is limited to 0..280 cm, and weight below to 0..500 kg.
		inputGroesse.setLimits(0,280);

		// ab1ag "Gewicht"
		InputInteger inputGewicht = new InputInteger("ab1ag",null,"999",true);
		inputGewicht.setColumns(4);
		inputGewicht.setLimits(0,500);
		
		// ab1bmi "BMI"
		InputBMI input_ab1bmi = new InputBMI("ab1bmi");
		// The BMI field is fed by both weight and height, so both inputs must exist before it is
		// built.
		input_ab1bmi.attach(inputGewicht);
		input_ab1bmi.attach(inputGroesse);

		// ab1at "Aufnahmedatum"
		InputElement inputAufnahmedatum = new InputDate("ab1at");
		
		// ab1wo "Wohnort"
		InputInteger inputWohnort = new InputInteger("ab1wo",null,"99",true);
		inputWohnort.setColumns(4);
		
		// ab1be "Beruf" als Berufsgruppenschlüssel
		InputText inputBeruf = new InputText("ab1be","9999",true);
		inputBeruf.setColumns(6);
		
		// ab1mig: checkbox for Migrant
		InputElement inputMigrant = InputCheckBox.createDefault("ab1mig");
		
		// ab1kt: Kostenträger als Table
		InputElement inputKostentraeger = new InputTableKey(
			"ab1kt", myKostentraegerStamm, 
			"kostentraeger_schl", "kostentraeger_text", true);

		// select forms for some fields
		InputElement inputGeschlecht;
		InputElement inputVerfahrensart;
		InputElement inputAufenthaltsort;
		// Combo boxes and the sex checklist appear on screen only. Print uses two-column centred
		// text fields, so the code value sits next to its printed legend.
		if (!forPrint) {
			// ab1ge Geschlecht als Checklist
			inputGeschlecht = 
				new InputSex("ab1ge","0","1","9","9",!forPrint);
			// ab1va Verfahrensart: Combobox
			inputVerfahrensart = InputComboBox.create_ab1va("ab1va");
			// ab1ba Aufenthaltsart: Combobox
			inputAufenthaltsort = InputComboBox.create_ab1ba("ab1ba");
		} else {
			// ab1ge Geschlecht als Freitext
			inputGeschlecht = new InputText("ab1ge");
			((InputText)inputGeschlecht).setColumns(2);
			((InputText)inputGeschlecht).setHorizontalAlignment(
				SwingConstants.CENTER);
			// ab1va Verfahrensart: Freitext
			inputVerfahrensart = new InputInteger("ab1va",null,"9",true);
			((InputInteger)inputVerfahrensart).setColumns(2);
			((InputInteger)inputVerfahrensart).setHorizontalAlignment(
				SwingConstants.CENTER);
			// ab1ba Aufenthaltsart: Freitext
			inputAufenthaltsort = new InputInteger("ab1ba",null,"9",true);
			((InputInteger)inputAufenthaltsort).setColumns(2);
			((InputInteger)inputAufenthaltsort).setHorizontalAlignment(
				SwingConstants.CENTER);
		}
		
		// collect input component that must be displayed
		myInputElements.add(inputGeschlecht);
		myInputElements.add(inputAlter);
		myInputElements.add(inputGroesse);
		myInputElements.add(inputGewicht);
		myInputElements.add(input_ab1bmi);
		myInputElements.add(darkgrayLine);
		myInputElements.add(inputAufnahmedatum);
		myInputElements.add(inputWohnort);
		myInputElements.add(inputBeruf);
		myInputElements.add(inputMigrant);
		myInputElements.add(inputKostentraeger);
		myInputElements.add(inputVerfahrensart);
		myInputElements.add(inputAufenthaltsort);
		myInputElements.add(darkgrayLine);

		// prepare the layout
		int col = 0, line = 0;
		// Seven grid columns; the full-width separators below span all seven.
		super.setColumnNumber(7);
		DEFAULT_WY = 
			forPrint ? 1 : 0;

		if (forPrint) {
			// no extra insets at top and bottom
			setDefaultInsetsHeight(0,0);
		}
		
		// separator
		addSpace(8);
		add(col,line++, 7, new Separator());
		
		// Geschlecht
		add(0,line, 0.0, new MLabel("Geschlecht: ", 4));
		MPanel panelG = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panelG.add(inputGeschlecht.getComponent());
		add(1,line,2,panelG);
		
		// Alter
		add(3,line, 2, 0.0,new MLabel("Alter:", 4));
		JPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(inputAlter.getComponent());
		panel.add(new MLabel(" Jahre"));
		add(5,line,2,panel);
		// margin text for printing
		if (forPrint) {
			// The margin text names the fields on the current row, so it must come before line is
			// advanced.
			setMarginText(line,inputGeschlecht,inputAlter);
		}
		line++;

		// Grösse
		add(0,line, 0.0, new MLabel("* Größe: ", 4));
		panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(inputGroesse.getComponent());
		panel.add(new MLabel(" cm"));
		add(1,line,2,panel);

		// "Aufn.-Gewicht:"
		add(3,line, 2, 0.0,new MLabel("* Aufn.-Gewicht:", 4));
		panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(inputGewicht.getComponent());
		panel.add(new MLabel(" kg"));
		add(5,line,2,panel);
		if (forPrint) {
			setMarginText(line,inputGroesse,inputGewicht);
		}
		line++;

		// BMI
		panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(input_ab1bmi.getComponent());
		panel.add(new MLabel("BMI"));
		add(5,line,2,panel);
		line++;

		// separator
		add(col,line++, 7, new Separator(Color.darkGray));

		// "Aufn.-Tag:"
		add(0,line, 0.0, new MLabel("* Aufn.-Tag: ", 4));
		MPanel panelAT = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panelAT.add(inputAufnahmedatum.getComponent());
		add(1,line,3,panelAT);

		// Wohnort:
		add(4,line, 0.0, new MLabel("Wohnort:", 4));
		panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(inputWohnort.getComponent());
		if (forPrint) {
			panel.add(new MLabelStack(TEXT_AB1WO,MGuiStyleFactory.FONT_CODE,Color.gray)); 
		}
		add(5,line,1,panel, GridBagConstraints.WEST);
		// print the "Berufsgruppen-Schlüssel" together with the "wohnort"
		if (forPrint) {
			// The Beruf legend goes in column 6 of the Wohnort row, directly above the Beruf field
			// on the next row.
			add(6,line,new MLabelStack(TEXT_AB1BE,MGuiStyleFactory.FONT_CODE,Color.gray));
		}
		
		if (forPrint) {
			setMarginText(line,inputAufnahmedatum,inputWohnort);
		}

		line++;
		
		// "Kostenträger:"
		add(col,line, new MLabel("Kostenträger: ", 4));
		add(col+1,line,4,
			inputKostentraeger.getComponent(),
			GridBagConstraints.WEST);
		// Beruf shares the Kostenträger row; Kostenträger spans from column 1, with the Beruf
		// label in column 5 and the field in column 6.
		add(5,line,0.0, new MLabel("*(wenn berufstätig oder arbeitslos) Beruf:", 4));
		add(6,line,inputBeruf.getComponent());

		if (forPrint) {
			setMarginText(line, inputKostentraeger, inputBeruf);
		}
		line++;
		
		// "Verfahrensart"
		add(col,line,new MLabel("Verfahrensart: ", 4));

		panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(inputVerfahrensart.getComponent());
		if (forPrint) {
			panel.add(new MLabelStack(TEXT_AB1VA,MGuiStyleFactory.FONT_CODE,Color.gray));
		}
		panel.add(new MLabel("  -  "));
		panel.add(inputAufenthaltsort.getComponent());
		if (forPrint) {
			panel.add(new MLabelStack(TEXT_AB1BA,MGuiStyleFactory.FONT_CODE,Color.gray));
		}
		panel.add(new MLabel("     "));
		panel.add(inputMigrant.getComponent());
		panel.add(new MLabel("Migrant"));
		// Verfahrensart, Aufenthaltsart and the Migrant box share one flow panel, so the printed
		// legends stay next to their fields.
		add(col+1,line,5,panel,GridBagConstraints.WEST);

		if (forPrint) {
			setMarginText(line, inputVerfahrensart, inputAufenthaltsort,
				inputMigrant);
		}
		col = 0;
		line++;

		return new ConcreteLayoutInstance(myInputElements);
	}
	
	/**
	 * Computes weight in kg divided by the square of height in m, e.g. 180 cm and 81 kg give 81 /
	 * (1.8 * 1.8) = 25.0. A value of 999 in either field yields 999 instead.
	 */
	double bmi() {
		double bmi;
		int height=Integer.parseInt(Groesse);
		int weight=Integer.parseInt(Gewicht);
		if (height == 999 || weight == 999) {
			 bmi=999;
		} else {
		// A height of 0 divides by zero in double arithmetic, giving Infinity, which the int cast
		// below turns into Integer.MAX_VALUE.
		bmi=weight/(((double) height/100)*((double) height/100));}
		// The cast truncates rather than rounds (24.9 becomes 24). The stored int, not the
		// fractional result, is what gets returned.
		BMI=(int)bmi; 
		return BMI;
	}

}
