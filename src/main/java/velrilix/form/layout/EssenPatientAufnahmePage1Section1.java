package velrilix.form.layout;

import java.awt.Color;
import java.util.Vector;

import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MTextDisplay;

/**
 * Page 1 of the patient's eating admission form: question 1 on overweight (0 nein, 1 ja, as the
 * Problemblatt shows it), whose "nein" the hint before question 21 refers to, and the causes the
 * patient names, each a checkbox ("Y"/"N") that InfoSheet counts as an external or internal cause.
 */
class EssenPatientAufnahmePage1Section1 extends GridBagSectionLayout {

	/** Cause field and text; InfoSheet counts ust both as external and as internal cause. */
	private static final String[][] CAUSES = {
		{ "pe1uve", "Veranlagung / Vererbung" }, { "pe1uer", "Erziehung" },
		{ "pe1udi", "frühere Diäten" }, { "pe1ugr", "Angabe ugr" },
		{ "pe1ume", "Medikamente" }, { "pe1ust", "Stress" },
		{ "pe1ura", "Angabe ura" }, { "pe1ube", "Beruf" },
		{ "pe1ubg", "Bewegungsmangel" }, { "pe1ues", "Essgewohnheiten" },
		{ "pe1uen", "Angabe uen" } };

	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();

		InputMultiRadio input_pe1zja = new InputMultiRadio("pe1zja", "9", 2);
		input_pe1zja.setRadio(0, "0", "nein (weiter bei Frage 21!)");
		input_pe1zja.setRadio(1, "1", "ja");
		input_pe1zja.setDynamicCells(true);
		myInputElements.add(input_pe1zja);

		int col = 0;
		int line = 0;
		super.setColumnNumber(3);

		if (forPrint) addSpace(4);
		add(col, line++, 3, new Separator());
		addSpace(4);

		add(col, line++, 3, new BoldText("1. Haben Sie Übergewicht?"));
		// The blank label indents the answers as on page 3.
		add(col, line, 0.0, new MLabel("        "));
		add(col + 1, line, 2, input_pe1zja.getComponent());
		if (forPrint) setMarginText(line, input_pe1zja);
		line++;

		addSpace(8);
		add(col, line++, 3, new Separator(Color.gray));
		add(col, line++, 3, new MTextDisplay("Worauf führen Sie Ihr Übergewicht zurück?", 'B', forPrint));
		MLabel label = new MLabel("(Sie können mehrere Ursachen ankreuzen)");
		label.setFont(forPrint ? MGuiStyleFactory.FONT_PRINT_COMMENT : MGuiStyleFactory.FONT_PAINT_COMMENT);
		add(col + 1, line++, 2, label);

		if (forPrint) setDefaultInsetsHeight(1, 0);
		// Two causes to a row in columns 1 and 2; the last row holds one.
		for (int i = 0; i < CAUSES.length; i += 2) {
			InputElement left = InputCheckBox.createDefault(CAUSES[i][0], CAUSES[i][1]);
			myInputElements.add(left);
			add(col + 1, line, left.getComponent());
			if (i + 1 < CAUSES.length) {
				InputElement right = InputCheckBox.createDefault(CAUSES[i + 1][0], CAUSES[i + 1][1]);
				myInputElements.add(right);
				add(col + 2, line, right.getComponent());
				if (forPrint) setMarginText(line, left, right);
			} else if (forPrint) {
				setMarginText(line, left);
			}
			line++;
		}

		return new ConcreteLayoutInstance(myInputElements);
	}
}
