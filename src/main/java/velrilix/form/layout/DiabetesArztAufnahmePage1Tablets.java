package velrilix.form.layout;

import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * The tablets of the current treatment at admission. Each drug group is a checkbox ("Y"/"N", as
 * InfoSheet and PrintAddkForm read it) with the year it was first taken beside it, like the
 * insulin row above; the year field is the drug field plus "j" and stores 9999 when unknown.
 */
class DiabetesArztAufnahmePage1Tablets extends GridBagSectionLayout {

	/** Field and text of each drug group. */
	private static final String[][] DRUGS = {
		{ "ad1sh", "Sulfonylharnstoffe," },
		{ "ad1bg", "Biguanide," },
		{ "ad1gi", "Glucosidase-Hemmer," } };

	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();
		int line = 0;
		int col = 0;
		// Three columns as in the treatment section above: label, then the drug rows over two.
		super.setColumnNumber(3);
		if (forPrint) super.setDefaultInsetsHeight(1, 1);

		this.add(col, line, 0.0, new BoldText("Tabletten: ", 4));
		for (int i = 0; i < DRUGS.length; i++) {
			InputElement drug = InputCheckBox.createDefault(DRUGS[i][0], DRUGS[i][1]);
			InputInteger year = InputInteger.createYear(DRUGS[i][0] + "j");
			myInputElements.add(drug);
			myInputElements.add(year);
			MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			panel.add(drug.getComponent());
			panel.add(new MLabel("erstmals im Jahr: "));
			panel.add(year.getComponent());
			this.add(col + 1, line, 2, panel);
			if (forPrint) this.setMarginText(line, drug, year);
			line++;
		}
		return new ConcreteLayoutInstance(myInputElements);
	}
}
