package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.Show;
import velrilix.form.input.ShowComponentOnDomain;
import velrilix.form.input.ShowExplanation;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * Page 1 section for the "E" domain in a single column: the gate answers on overweight, binge
 * eating and vomiting from the patient's form, and the counts of external and internal causes
 * that InfoSheet adds up.
 */
class ProblemblattLayoutPage1Essen extends GridBagSectionLayout {

	/**
	 * Yes/no answers are stored as 0 and 1; index 9 holds the unanswered code. The trailing blanks
	 * part the three answers, which share one row.
	 */
	private static final String[] TEXT_ZJA = new String[] { "kein Übergewicht,  ", "Übergewicht,  ", null, null,
			null, null, null, null, null, "Übergewicht: ??,  " };
	private static final String[] TEXT_BUL = new String[] { "keine Heißhungeranfälle,  ", "Heißhungeranfälle,  ",
			null, null, null, null, null, null, null, "Heißhungeranfälle: ??,  " };
	private static final String[] TEXT_ERB = new String[] { "kein absichtliches Erbrechen", "absichtliches Erbrechen",
			null, null, null, null, null, null, null, "absichtliches Erbrechen: ??" };

	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();

		InputElement input_pe1zja = new ShowExplanation("pe1zja", TEXT_ZJA);
		InputElement input_pe1bul = new ShowExplanation("pe1bul", TEXT_BUL);
		InputElement input_pe1erb = new ShowExplanation("pe1erb", TEXT_ERB);
		InputElement input_external = new Show("i_ext_ursache");
		InputElement input_internal = new Show("i_int_ursache");

		// the whole section is only shown for the domain "E"
		InputElement input_switch = new ShowComponentOnDomain("i_domains", "E", super.getLayoutPanel());

		myInputElements.add(input_pe1zja);
		myInputElements.add(input_pe1bul);
		myInputElements.add(input_pe1erb);
		myInputElements.add(input_external);
		myInputElements.add(input_internal);
		myInputElements.add(input_switch);

		int col = 0;
		int line = 0;

		super.setColumnNumber(1);
		super.setDefaultInsetsHeight(0, 0);

		add(col, line++, new Separator(Color.gray));
		add(col, line, new BoldText("ESS-STÖRUNGEN / ADIPOSITAS"));
		if (forPrint)
			setMarginText(line, " E ");
		line++;

		MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(input_pe1zja.getComponent());
		panel.add(input_pe1bul.getComponent());
		panel.add(input_pe1erb.getComponent());
		add(col, line++, panel);

		// InfoSheet counts 8 external and 4 internal causes.
		panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(new MLabel("Genannte Ursachen: äußere "));
		panel.add(input_external.getComponent());
		panel.add(new MLabel(" von 8, innere "));
		panel.add(input_internal.getComponent());
		panel.add(new MLabel(" von 4"));
		add(col, line++, panel);

		return new ConcreteLayoutInstance(myInputElements);
	}

}
