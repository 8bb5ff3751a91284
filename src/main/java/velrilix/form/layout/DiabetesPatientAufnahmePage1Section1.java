package velrilix.form.layout;

import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputInteger;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * Page 1 of the patient's diabetes admission form: how often the patient checks blood and urine
 * sugar and had low blood sugar (counts, 99 = unknown, as InfoSheet and PrintAddkForm read them),
 * and the last three blood sugar and blood pressure values (999 = unknown, as
 * PrintDiabetesCheckForm and ExportDiabetesForm average them).
 */
class DiabetesPatientAufnahmePage1Section1 extends GridBagSectionLayout {

	/** Count field and the question it answers. */
	private static final String[][] COUNTS = {
		{ "pd1bzw", "Wie oft in der Woche messen Sie Ihren Blutzucker?" },
		{ "pd1hzw", "Wie oft in der Woche messen Sie Ihren Harnzucker?" },
		{ "pd1uzz", "Wie oft hatten Sie in den letzten 12 Monaten eine Unterzuckerung?" },
		{ "pd1sgz", "Wie oft davon war die Unterzuckerung so schwer, dass Sie fremde Hilfe brauchten?" } };

	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();
		int line = 0;
		super.setColumnNumber(4);

		if (forPrint) addSpace(4);
		add(0, line++, 4, new Separator());

		for (int i = 0; i < COUNTS.length; i++) {
			InputInteger count = new InputInteger(COUNTS[i][0], null, "99", true);
			count.setColumns(3);
			myInputElements.add(count);
			addSpace(8);
			add(0, line++, 4, new BoldText(COUNTS[i][1]));
			MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
			panel.add(count.getComponent());
			panel.add(new MLabel("mal"));
			add(1, line, 3, panel);
			if (forPrint) setMarginText(line, count);
			line++;
		}

		addSpace(8);
		add(0, line++, 4, new BoldText("Ihre letzten drei Blutzuckerwerte (mg/dl):"));
		InputInteger[] sugar = new InputInteger[3];
		MPanel sugarPanel = new MPanel(new FlowLayout(FlowLayout.LEFT, 8, 0));
		for (int i = 0; i < 3; i++) {
			sugar[i] = value("pd1bz" + (i + 1));
			myInputElements.add(sugar[i]);
			sugarPanel.add(sugar[i].getComponent());
		}
		add(1, line, 3, sugarPanel);
		if (forPrint) setMarginText(line, sugar[0], sugar[1], sugar[2]);
		line++;

		addSpace(8);
		add(0, line++, 4, new BoldText("Ihre letzten drei Blutdruckwerte (systolisch / diastolisch in mmHg):"));
		for (int i = 1; i <= 3; i++) {
			InputInteger systolic = value("pd1rs" + i);
			InputInteger diastolic = value("pd1rd" + i);
			myInputElements.add(systolic);
			myInputElements.add(diastolic);
			MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			panel.add(systolic.getComponent());
			panel.add(new MLabel(" / "));
			panel.add(diastolic.getComponent());
			add(0, line, 0.0, new MLabel(i + ". Messung:", MLabel.RIGHT));
			add(1, line, 3, panel);
			if (forPrint) setMarginText(line, systolic, diastolic);
			line++;
		}

		return new ConcreteLayoutInstance(myInputElements);
	}

	/** A measured value of up to three digits; empty stores 999. */
	private static InputInteger value(String field) {
		InputInteger input = new InputInteger(field, null, "999", true);
		input.setColumns(4);
		return input;
	}
}
