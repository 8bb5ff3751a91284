package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputFloat;
import velrilix.form.input.InputInteger;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * Measured values of the diabetes discharge form: HbA1c at admission and discharge, creatinine and
 * blood pressure. The decimals store 99.9 when empty (PrintAddkForm parses ad2kre and takes 99.9
 * as unknown), the pressures 999 (the unknown value of ExportDiabetesForm).
 */
class DiabetesArztEntlassungPage1Values extends GridBagSectionLayout {

	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();

		InputFloat input_ad2hba = new InputFloat("ad2hba", null, "99.9", true);
		InputFloat input_ad2hbe = new InputFloat("ad2hbe", null, "99.9", true);
		InputFloat input_ad2kre = new InputFloat("ad2kre", null, "99.9", true);
		InputInteger input_ad2ras = new InputInteger("ad2ras", null, "999", true);
		input_ad2ras.setColumns(4);
		InputInteger input_ad2rad = new InputInteger("ad2rad", null, "999", true);
		input_ad2rad.setColumns(4);

		myInputElements.add(input_ad2hba);
		myInputElements.add(input_ad2hbe);
		myInputElements.add(input_ad2kre);
		myInputElements.add(input_ad2ras);
		myInputElements.add(input_ad2rad);

		int line = 0;
		super.setColumnNumber(2);
		super.setDefaultInsetsHeight(0, 0);

		addSpace(8);
		this.add(0, line++, 2, new Separator(Color.gray));
		this.add(0, line++, 2, new BoldText("Messwerte:"));

		row(line++, "HbA1c bei Aufnahme (%): ", input_ad2hba, null, forPrint);
		row(line++, "HbA1c bei Entlassung (%): ", input_ad2hbe, null, forPrint);
		row(line++, "Kreatinin (mg/dl): ", input_ad2kre, null, forPrint);
		row(line++, "Blutdruck systolisch / diastolisch (mmHg): ", input_ad2ras, input_ad2rad, forPrint);

		return new ConcreteLayoutInstance(myInputElements);
	}

	/**
	 * One row: the label, then one field, or two fields parted by " / ", left-aligned at their own
	 * widths; in print their codes as margin text.
	 */
	private void row(int line, String label, InputElement first, InputElement second, boolean forPrint) {
		this.add(0, line, 0.0, new MLabel(label, 4));
		MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(first.getComponent());
		if (second != null) {
			panel.add(new MLabel(" / "));
			panel.add(second.getComponent());
		}
		this.add(1, line, panel);
		if (forPrint) {
			if (second != null) this.setMarginText(line, first, second);
			else this.setMarginText(line, first);
		}
	}
}
