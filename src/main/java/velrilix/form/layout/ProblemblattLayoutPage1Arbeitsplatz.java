package velrilix.form.layout;

import java.awt.Color;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.Show;
import velrilix.form.input.ShowComponentOnDomain;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;

/**
 * Page 1 section for the "A" domain on a four-column grid: the patient's answer codes on the
 * workplace (pa1za, pa1wa, pa1ga; the Arbeitsplatz form stores plain codes) and whether any of the
 * workplace problems applies (i_subProb, "ja" or "nein" from InfoSheet).
 */
class ProblemblattLayoutPage1Arbeitsplatz extends GridBagSectionLayout {

	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();

		// The unanswered 9 of the Arbeitsplatz form, like a missing record, shows "??".
		InputElement input_pa1za = ProblemblattLayoutPage1Basic.createShow("pa1za", "9");
		InputElement input_pa1wa = ProblemblattLayoutPage1Basic.createShow("pa1wa", "9");
		InputElement input_pa1ga = ProblemblattLayoutPage1Basic.createShow("pa1ga", "9");
		InputElement input_subProb = new Show("i_subProb", "??");

		// the whole section is only shown for the domain "A"
		InputElement input_switch = new ShowComponentOnDomain("i_domains", "A", super.getLayoutPanel());

		myInputElements.add(input_pa1za);
		myInputElements.add(input_pa1wa);
		myInputElements.add(input_pa1ga);
		myInputElements.add(input_subProb);
		myInputElements.add(input_switch);

		int col = 0;
		int line = 0;

		super.setColumnNumber(4);
		super.setDefaultInsetsHeight(0, 0);

		add(col, line++, 4, new Separator(Color.gray));
		add(col, line, 4, new BoldText("ARBEITSPLATZ"));
		if (forPrint)
			setMarginText(line, " A ");
		line++;

		add(col, line, 0.0, new MLabel("Arbeitsplatzzufriedenheit: "));
		add(col + 1, line, input_pa1za.getComponent());
		add(col + 2, line, 0.0, new MLabel("Wiederaufnahme der Arbeit: "));
		add(col + 3, line, input_pa1wa.getComponent());
		line++;
		add(col, line, 0.0, new MLabel("Angabe ga: "));
		add(col + 1, line, input_pa1ga.getComponent());
		add(col + 2, line, 0.0, new MLabel("Probleme am Arbeitsplatz: "));
		add(col + 3, line, input_subProb.getComponent());
		line++;

		return new ConcreteLayoutInstance(myInputElements);
	}

}
