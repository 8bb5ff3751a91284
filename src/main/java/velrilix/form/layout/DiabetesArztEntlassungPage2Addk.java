package velrilix.form.layout;

import java.awt.Color;
import java.util.Vector;

import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputElement;
import velrilix.gui.BoldText;

/**
 * Items of the diabetes discharge form that only the ADDK sheet uses (AddkJoin, PrintAddkForm):
 * each is a checkbox ("Y"/"N"), which PrintAddkForm passes on as 1/0.
 */
class DiabetesArztEntlassungPage2Addk extends GridBagSectionLayout {

	private static final String[][] ITEMS = {
		{ "ad2aid", "Angabe aid" }, { "ad2ahy", "anhaltende Hyperglykämie" },
		{ "ad2air", "Insulinresistenz" }, { "ad2abe", "Angabe abe" },
		{ "ad2aan", "autonome Neuropathie" }, { "ad2asa", "Angabe asa" },
		{ "ad2agb", "Angabe agb" }, { "ad2abl", "Blindheit" }, { "ad2aep", "Angabe aep" } };

	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();
		int line = 0;
		super.setColumnNumber(2);
		super.setDefaultInsetsHeight(0, 0);

		this.add(0, line++, 2, new Separator(Color.gray));
		this.add(0, line++, 2, new BoldText("Angaben für den ADDK-Bogen:"));
		// Two boxes to a row; the last row holds one.
		for (int i = 0; i < ITEMS.length; i += 2) {
			InputElement left = InputCheckBox.createDefault(ITEMS[i][0], ITEMS[i][1]);
			myInputElements.add(left);
			this.add(0, line, left.getComponent());
			if (i + 1 < ITEMS.length) {
				InputElement right = InputCheckBox.createDefault(ITEMS[i + 1][0], ITEMS[i + 1][1]);
				myInputElements.add(right);
				this.add(1, line, right.getComponent());
				if (forPrint) this.setMarginText(line, left, right);
			} else if (forPrint) {
				this.setMarginText(line, left);
			}
			line++;
		}
		return new ConcreteLayoutInstance(myInputElements);
	}
}
