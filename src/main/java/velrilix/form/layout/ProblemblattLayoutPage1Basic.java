package velrilix.form.layout;

import java.awt.GridBagConstraints;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.Show;
import velrilix.form.input.ShowBmi;
import velrilix.gui.MLabel;

/**
 * First section of page 1, right below the patient sticker: age and weight from the doctor's
 * Basisblatt and the BMI that InfoSheet computes, as a number and as a mark on the BMI scale. It is
 * shown for every patient, so it has no ShowComponentOnDomain switch.
 */
class ProblemblattLayoutPage1Basic extends GridBagSectionLayout {

	/** The code InfoSheet and the Basisblatt use for a missing number. */
	private static final String MISSING = "999";

	/**
	 * A label for field that shows "??" for a missing value, whether it comes as null or as the
	 * code missing. The other sections of page 1 use it too.
	 */
	static Show createShow(String field, String missing) {
		return new Show(field, "??") {
			public void setValue(String value) {
				super.setValue(missing.equals(value) ? null : value);
			}
		};
	}

	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();

		InputElement input_ab1al = createShow("ab1al", MISSING);
		InputElement input_ab1ag = createShow("ab1ag", MISSING);
		InputElement input_bmi = createShow("i_bmi", MISSING);
		// The scale gets no mark for a missing BMI, and values off the scale sit at its ends.
		InputElement input_bmiScale = new ShowBmi("i_bmi") {
			public void setValue(String value) {
				int bmi;
				try {
					bmi = Integer.parseInt(value);
				} catch (NumberFormatException e) {
					bmi = 999;
				}
				super.setValue(bmi == 999 ? null : Integer.toString(Math.max(10, Math.min(50, bmi))));
				repaint();
			}
		};

		myInputElements.add(input_ab1al);
		myInputElements.add(input_ab1ag);
		myInputElements.add(input_bmi);
		myInputElements.add(input_bmiScale);

		int col = 0;
		int line = 0;

		// Seven columns: label and value for age, weight and BMI, then the BMI scale.
		super.setColumnNumber(7);
		super.setDefaultInsetsHeight(0, 0);

		if (forPrint)
			setMarginText(line, "Basis");
		add(col, line, 0.0, new MLabel("Alter: "));
		add(col + 1, line, input_ab1al.getComponent());
		add(col + 2, line, 0.0, new MLabel("Gewicht (kg): "));
		add(col + 3, line, input_ab1ag.getComponent());
		add(col + 4, line, 0.0, new MLabel("BMI: "));
		add(col + 5, line, input_bmi.getComponent());
		// ShowBmi is only one pixel high by itself, so it fills the height of the row.
		add(col + 6, line, 1, 1, GridBagConstraints.BOTH, input_bmiScale.getComponent());
		line++;

		return new ConcreteLayoutInstance(myInputElements);
	}

}
