package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.Show;
import velrilix.form.input.ShowComponentOnDomain;
import velrilix.form.input.ShowExplanation;
import velrilix.form.input.ShowTextOnMatch;
import velrilix.form.input.ShowValueOnMismatch;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * Page 1 section for the "D" domain on a two-column grid: a label in col 0 and a row of values in
 * col 1. It shows type and year of the diabetes, the treatment, the patient's self-checks and
 * derailments, and the known sequelae, as InfoSheet copies them from ad1 and pd1.
 */
class ProblemblattLayoutPage1Diabetes extends GridBagSectionLayout {

	/** Type codes 1, 2, 3 and 8 as in the doctor's admission form; 9 is unanswered. */
	private static final String[] TEXT_AD1DT = new String[] { null, "Typ 1", "Typ 2", "pankreopriv", null, null,
			null, null, "Sonstiges/unklar", "??" };
	/** Diet codes 0, 1 and 8; 9 is unanswered. */
	private static final String[] TEXT_AD1BB = new String[] { "keine Diät  ", "Diät  ", null, null, null, null,
			null, null, "Diät unklar  ", "Diät: ??  " };

	/**
	 * Sequelae checkboxes of the doctor's admission form, field and text, in three rows. A box
	 * shows its text only when checked ("Y").
	 */
	private static final String[][][] SEQUELAE = new String[][][] {
			{ { "ad1fht", "Hypertonus" }, { "ad1fhi", "Herzinsuffizienz" }, { "ad1fkh", "KHK" },
					{ "ad1fdl", "Dyslipidämie" } },
			{ { "ad1fnp", "Nephropathie" }, { "ad1fne", "Neuropathie" }, { "ad1frp", "Retinopathie" },
					{ "ad1fed", "erektile Dysfunktion" } },
			{ { "ad1fav", "periphere AVK" }, { "ad1fdf", "diabetischer Fuß" }, { "ad1fso", "Sonstiges" } } };

	/**
	 * Adds an element to both the list and the row panel.
	 */
	private static void put(Vector elements, MPanel panel, InputElement element) {
		elements.add(element);
		panel.add(element.getComponent());
	}

	/**
	 * Adds a drug flag and its year to the panel. InfoSheet writes the flag as "Y"/"N" and the
	 * year as 9999 unless the flag is set, so an unknown year is simply left out.
	 */
	private static void putDrug(Vector elements, MPanel panel, String flag, String text) {
		put(elements, panel, new ShowTextOnMatch(flag, "Y", text + "  "));
		put(elements, panel, new ShowValueOnMismatch(flag + "j", "9999", "(seit ", ")  "));
	}

	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();

		InputElement input_ad1dt = new ShowExplanation("ad1dt", TEXT_AD1DT);
		// The year of diagnosis uses the same 9999 as the drug years; null shows "??" as well.
		InputElement input_ad1ja = ProblemblattLayoutPage1Basic.createShow("ad1ja", "9999");
		myInputElements.add(input_ad1dt);
		myInputElements.add(input_ad1ja);

		MPanel therapy = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		put(myInputElements, therapy, new ShowExplanation("ad1bb", TEXT_AD1BB));
		putDrug(myInputElements, therapy, "ad1sh", "Sulfonylharnstoffe");
		putDrug(myInputElements, therapy, "ad1bg", "Biguanide");
		putDrug(myInputElements, therapy, "ad1gi", "Glucosidase-Hemmer");
		putDrug(myInputElements, therapy, "ad1in", "Insulin");
		put(myInputElements, therapy, new ShowTextOnMatch("ad1inp", "Y", "Insulinpumpe"));

		// InfoSheet already turns the unanswered 99 into "??" for these five counts.
		MPanel control = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		control.add(new MLabel("Blutzucker "));
		put(myInputElements, control, new Show("pd1bzw", "-"));
		control.add(new MLabel(" x, Harnzucker "));
		put(myInputElements, control, new Show("pd1hzw", "-"));
		control.add(new MLabel(" x pro Woche"));

		MPanel events = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		events.add(new MLabel("Unterzuckerungen "));
		put(myInputElements, events, new Show("pd1uzz", "-"));
		events.add(new MLabel(" x, davon mit fremder Hilfe "));
		put(myInputElements, events, new Show("pd1sgz", "-"));
		events.add(new MLabel(" x, Koma bei Überzuckerung "));
		put(myInputElements, events, new Show("pd1koz", "-"));
		events.add(new MLabel(" x"));

		MPanel[] sequelae = new MPanel[SEQUELAE.length];
		for (int row = 0; row < SEQUELAE.length; row++) {
			sequelae[row] = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			for (int i = 0; i < SEQUELAE[row].length; i++) {
				put(myInputElements, sequelae[row],
						new ShowTextOnMatch(SEQUELAE[row][i][0], "Y", SEQUELAE[row][i][1] + "  "));
			}
		}

		// the whole section is only shown for the domain "D"
		myInputElements.add(new ShowComponentOnDomain("i_domains", "D", super.getLayoutPanel()));

		int col = 0;
		int line = 0;

		super.setColumnNumber(2);
		super.setDefaultInsetsHeight(0, 0);

		add(col, line++, 2, new Separator(Color.gray));
		add(col, line, 2, new BoldText("DIABETES"));
		if (forPrint)
			setMarginText(line, " D ");
		line++;

		add(col, line, 0.0, new MLabel("Diabetes-Typ:"));
		MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(input_ad1dt.getComponent());
		panel.add(new MLabel(",  Diagnose im Jahr "));
		panel.add(input_ad1ja.getComponent());
		add(col + 1, line++, panel);
		add(col, line, 0.0, new MLabel("Behandlung:"));
		add(col + 1, line++, therapy);
		add(col, line, 0.0, new MLabel("Selbstkontrolle:"));
		add(col + 1, line++, control);
		add(col, line, 0.0, new MLabel("Letzte 12 Monate:"));
		add(col + 1, line++, events);
		add(col, line, 0.0, new MLabel("Folgekrankheiten:"));
		for (int row = 0; row < sequelae.length; row++)
			add(col + 1, line++, sequelae[row]);

		return new ConcreteLayoutInstance(myInputElements);
	}

}
