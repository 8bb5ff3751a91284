package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JComponent;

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
		int col = 0;
		super.setColumnNumber(2);
		super.setDefaultInsetsHeight(0, 0);

		addSpace(8);
		this.add(col, line++, 2, new Separator(Color.gray));
		this.add(col, line++, 2, new BoldText("Messwerte:"));

		this.add(col, line, 0.0, new MLabel("HbA1c bei Aufnahme (%): ", 4));
		this.add(col + 1, line, panel(input_ad2hba.getComponent(), null, null));
		if (forPrint) this.setMarginText(line, input_ad2hba);
		line++;

		this.add(col, line, 0.0, new MLabel("HbA1c bei Entlassung (%): ", 4));
		this.add(col + 1, line, panel(input_ad2hbe.getComponent(), null, null));
		if (forPrint) this.setMarginText(line, input_ad2hbe);
		line++;

		this.add(col, line, 0.0, new MLabel("Kreatinin (mg/dl): ", 4));
		this.add(col + 1, line, panel(input_ad2kre.getComponent(), null, null));
		if (forPrint) this.setMarginText(line, input_ad2kre);
		line++;

		this.add(col, line, 0.0, new MLabel("Blutdruck systolisch / diastolisch (mmHg): ", 4));
		this.add(col + 1, line, panel(input_ad2ras.getComponent(), " / ", input_ad2rad.getComponent()));
		if (forPrint) this.setMarginText(line, input_ad2ras, input_ad2rad);
		line++;

		return new ConcreteLayoutInstance(myInputElements);
	}

	/**
	 * A left-aligned row holding one field, or two fields parted by a text, at their own widths.
	 */
	private static MPanel panel(JComponent first, String between, JComponent second) {
		MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(first);
		if (second != null) {
			panel.add(new MLabel(between));
			panel.add(second);
		}
		return panel;
	}
}
