/*
 * Builds the general section of a diabetes physician's admission form on a two-column grid:
 * fifteen reason checkboxes, a free-text field for other reasons, the diagnosis year and a
 * four-choice diabetes type. Each input is created, collected into a list, and placed row by row
 * through a running line counter. When built for print, each row's inputs are also passed to
 * setMarginText for that row. The collected list becomes the returned ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.form.input.InputText;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

class DiabetesArztAufnahmePage1General extends GridBagSectionLayout {

	/**
	 * forPrint only adds the per-row margin text; the grid placement is the same either way.
	 */
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();

		InputElement input_ad1aha = InputCheckBox.createDefault("ad1aha",
				"akute Hypo");
		InputElement input_ad1aak = InputCheckBox.createDefault("ad1aak",
				"akute Ketoazidose");
		InputElement input_ad1arh = InputCheckBox.createDefault("ad1arh",
				"rez. Hypos");
		InputElement input_ad1ach = InputCheckBox.createDefault("ad1ach",
				"chron. Hyperglykämie");
		InputElement input_ad1asw = InputCheckBox.createDefault("ad1asw",
				"stark schwankende Werte");
		InputElement input_ad1adf = InputCheckBox.createDefault("ad1adf",
				"diabetischer Fuß");
		InputElement input_ad1adz = InputCheckBox.createDefault("ad1adz",
				"Diabetesexazerbation unter Zweiterkrankung");
		InputElement input_ad1ast = InputCheckBox.createDefault("ad1ast",
				"Steroidtherapie");
		InputElement input_ad1apn = InputCheckBox.createDefault("ad1apn",
				"Pumpenneueinstellung");
		InputElement input_ad1aes = InputCheckBox.createDefault("ad1aes",
				"Erstschulung");
		InputElement input_ad1asv = InputCheckBox.createDefault("ad1asv",
				"ambulante Schulung versagt");
		InputElement input_ad1amf = InputCheckBox.createDefault("ad1amf",
				"Manifestation");
		InputElement input_ad1app = InputCheckBox.createDefault("ad1app",
				"Psychische Probleme");
		InputElement input_ad1ass = InputCheckBox.createDefault("ad1ass",
				"Schwangerschaft");
		InputElement input_ad1afe = InputCheckBox.createDefault("ad1afe",
				"Aufnahme wegen Folgeerkrankung des Diabetes");
		// Free-text field for other reasons, 63 columns wide, placed below its label further down.
		InputText input_ad1aag = new InputText("ad1aag", "99", true);
		input_ad1aag.setColumns(63);

		myInputElements.add(input_ad1aha);
		myInputElements.add(input_ad1aak);
		myInputElements.add(input_ad1arh);
		myInputElements.add(input_ad1ach);
		myInputElements.add(input_ad1asw);
		myInputElements.add(input_ad1adf);
		myInputElements.add(input_ad1adz);
		myInputElements.add(input_ad1ast);
		myInputElements.add(input_ad1apn);
		myInputElements.add(input_ad1aes);
		myInputElements.add(input_ad1asv);
		myInputElements.add(input_ad1amf);
		myInputElements.add(input_ad1app);
		myInputElements.add(input_ad1ass);
		myInputElements.add(input_ad1afe);
		myInputElements.add(input_ad1aag);

		InputInteger input_ad1ja = InputInteger.createYear("ad1ja");

		// The radio count of 4 matches the indices 0 to 3 filled below, with stored values 1, 2, 3
		// and 8.
		InputMultiRadio input_ad1dt = new InputMultiRadio("ad1dt", "9", 4,
				true);
		input_ad1dt.setRadio(0, "1", "Typ 1");
		input_ad1dt.setRadio(1, "2", "Typ 2");
		input_ad1dt.setRadio(2, "3", "Pankreopriv");
		input_ad1dt.setRadio(3, "8", "Sonstiges/unklar");

		myInputElements.add(input_ad1ja);
		myInputElements.add(input_ad1dt);

		// line is the grid row and advances after each row; col stays 0, so left inputs go in
		// column 0 and right ones in column 1.
		int line = 0;
		int col = 0;
		super.setColumnNumber(2);

		add(col, line++, 2, new Separator());
		add(col, line++, 6, new BoldText("Problembereiche bei Aufnahme:"));
		// Checkboxes are paired two per row in creation order, and each row's margin text receives
		// both inputs of that row.
		add(col, line, 1, input_ad1aha.getComponent());
		add(col + 1, line, 1, input_ad1aak.getComponent());
		if (forPrint) {
			setMarginText(line, input_ad1aha, input_ad1aak);
		}
		line++;
		add(col, line, 1, input_ad1arh.getComponent());
		add(col + 1, line, 1, input_ad1ach.getComponent());
		if (forPrint) {
			setMarginText(line, input_ad1arh, input_ad1ach);
		}
		line++;
		add(col, line, 1, input_ad1asw.getComponent());
		add(col + 1, line, 1, input_ad1adf.getComponent());
		if (forPrint) {
			setMarginText(line, input_ad1asw, input_ad1adf);
		}
		line++;
		add(col, line, 1, input_ad1adz.getComponent());
		add(col + 1, line, 1, input_ad1ast.getComponent());
		if (forPrint) {
			setMarginText(line, input_ad1adz, input_ad1ast);
		}
		line++;
		add(col, line, 1, input_ad1apn.getComponent());
		add(col + 1, line, 1, input_ad1aes.getComponent());
		if (forPrint) {
			setMarginText(line, input_ad1apn, input_ad1aes);
		}
		line++;
		add(col, line, 1, input_ad1asv.getComponent());
		add(col + 1, line, 1, input_ad1amf.getComponent());
		if (forPrint) {
			setMarginText(line, input_ad1asv, input_ad1amf);
		}
		line++;
		add(col, line, 1, input_ad1app.getComponent());
		add(col + 1, line, 1, input_ad1ass.getComponent());
		if (forPrint) {
			setMarginText(line, input_ad1app, input_ad1ass);
		}
		line++;
		// With fifteen checkboxes the last one sits alone in its row, so its margin call gets a
		// single element.
		add(col, line, 1, input_ad1afe.getComponent());
		if (forPrint) {
			setMarginText(line, input_ad1afe);
		}
		line++;

		// The label takes its own row spanning both columns and the text field the next, each
		// inside a left-aligned flow panel.
		MPanel otherReasonsPanel = new MPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		otherReasonsPanel.add(new MLabel("Andere Gründe:"));
		add(col, line++, 2, otherReasonsPanel);

		MPanel panel1 = new MPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		panel1.add(input_ad1aag.getComponent());
		add(col, line, 2, panel1);
		if (forPrint) {
			setMarginText(line, input_ad1aag);
		}
		line++;

		add(col, line++, 6, new Separator(Color.gray));

		// Label and year input share one flow panel with no gaps, so the field follows the label
		// text directly.
		MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(new BoldText("Jahr der Diagnose Diabetes mellitus:    "));
		panel.add(input_ad1ja.getComponent());
		add(col, line, 2, panel);
		if (forPrint) {
			setMarginText(line, input_ad1ja);
		}
		line++;
		// The type heading has a row of its own; the radio group spans both columns on the next
		// row, where its margin text is set.
		add(col, line++, new BoldText("Diabetes-Typ:"));
		add(col, line, 2, input_ad1dt.getComponent());
		if (forPrint) {
			setMarginText(line, input_ad1dt);
		}
		line++;

		// The list holds the inputs in creation order, which is also their on-screen order.
		return new ConcreteLayoutInstance(myInputElements);
	}

}
