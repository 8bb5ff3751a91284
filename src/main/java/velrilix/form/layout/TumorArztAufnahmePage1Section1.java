package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.form.input.InputText;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * The doctor's tumor admission data that InfoSheet and the Problemblatt show: the tumor stage as
 * T, N, R and G (short texts, shown as typed), the aim of treatment, the stoma and how far the
 * patient has been informed, with the codes the Problemblatt explains (9 = unanswered).
 */
class TumorArztAufnahmePage1Section1 extends GridBagSectionLayout {

	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();

		InputText input_at1t1 = stage("at1t1");
		InputText input_at1n1 = stage("at1n1");
		InputText input_at1tre = stage("at1tre");
		InputText input_at1g1 = stage("at1g1");

		InputMultiRadio input_at1bia = new InputMultiRadio("at1bia", "9", 3);
		input_at1bia.setRadio(0, "0", "kurativ");
		input_at1bia.setRadio(1, "1", "palliativ");
		input_at1bia.setRadio(2, "8", "nicht bekannt");

		InputMultiRadio input_at1sto = new InputMultiRadio("at1sto", "9", 2, 2, true);
		// Two rows: nein and definitiv above, the two passager answers below.
		input_at1sto.setRadio(0, "0", "nein");
		input_at1sto.setRadio(1, "3", "definitiv");
		input_at1sto.setRadio(2, "1", "passager, noch vorhanden");
		input_at1sto.setRadio(3, "2", "passager, bereits zurückverlegt");

		InputMultiRadio input_at1auf = new InputMultiRadio("at1auf", "9", 4);
		input_at1auf.setRadio(0, "0", "nein");
		input_at1auf.setRadio(1, "1", "teilweise");
		input_at1auf.setRadio(2, "2", "umfassend");
		input_at1auf.setRadio(3, "8", "unklar");

		myInputElements.add(input_at1t1);
		myInputElements.add(input_at1n1);
		myInputElements.add(input_at1tre);
		myInputElements.add(input_at1g1);
		myInputElements.add(input_at1bia);
		myInputElements.add(input_at1sto);
		myInputElements.add(input_at1auf);

		int col = 0;
		int line = 0;
		super.setColumnNumber(2);

		if (forPrint) addSpace(4);
		add(col, line++, 2, new Separator());

		add(col, line, 0.0, new BoldText("Tumorstadium: "));
		MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(new MLabel("T "));
		panel.add(input_at1t1.getComponent());
		panel.add(new MLabel("   N "));
		panel.add(input_at1n1.getComponent());
		panel.add(new MLabel("   R "));
		panel.add(input_at1tre.getComponent());
		panel.add(new MLabel("   G "));
		panel.add(input_at1g1.getComponent());
		add(col + 1, line, panel);
		if (forPrint) setMarginText(line, "t1 n1 tre g1 ");
		line++;

		add(col, line++, 2, new Separator(Color.gray));
		line = addChoice(line, "Behandlungsintention: ", input_at1bia, forPrint);
		line = addChoice(line, "Stoma: ", input_at1sto, forPrint);
		line = addChoice(line, "Aufklärung des Patienten: ", input_at1auf, forPrint);

		return new ConcreteLayoutInstance(myInputElements);
	}

	/** A stage field, three characters wide (for example "2", "is" or "x"). */
	private static InputText stage(String field) {
		InputText input = new InputText(field);
		input.setColumns(3);
		return input;
	}

	/** Adds a label and its choice on one row and returns the next line. */
	private int addChoice(int line, String label, InputElement input, boolean forPrint) {
		add(0, line, 0.0, new BoldText(label));
		add(1, line, input.getComponent());
		if (forPrint) setMarginText(line, input);
		return line + 1;
	}
}
