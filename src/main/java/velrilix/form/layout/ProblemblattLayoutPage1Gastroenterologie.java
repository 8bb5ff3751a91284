/*
 * Builds the gastroenterology block of the problem sheet's first page as a one-column grid: a gray
 * separator, a bold heading, one row per stored operation or diagnosis value, three score panels
 * and a closing stool and pain sentence. prepareLayout creates the input elements and collects
 * every one of them in a Vector for the returned ConcreteLayoutInstance. It also places their
 * components into the grid as a separate step, so an element must go into both places to be both
 * registered and visible. The whole panel and three of its rows are wrapped by
 * ShowComponentOnDomain elements, each keyed on another field.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.Show;
import velrilix.form.input.ShowComponentOnDomain;
import velrilix.form.input.ShowExplanation;
import velrilix.form.input.ShowYear;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

class ProblemblattLayoutPage1Gastroenterologie extends GridBagSectionLayout {

	/**
	 * Label tables handed to ShowExplanation, with entries kept by position: null slots hold the
	 * later labels in place, so inserting or removing an entry shifts every label after it.
	 */
	private static final String[] TEXT_ODÜ = new String[] { null, null, "Ileumresektion", "Sonstige Resektion", null };
	private static final String[] TEXT_ODI = new String[] { null, null, "Hemikolektomie und weniger",
			"subtotale/totale Kolektomie", null, null, null, null, "unklar", null };
	private static final String[] TEXT_ORE = new String[] { null, "ja", null, null, null, null, null, null, "unklar",
			null };
	private static final String[] TEXT_OAP = new String[] { null, null, "Dünndarm passager", "Dünndarm permanent",
			"Dickdarm passager", "Dickdarm permanent", null };
	/**
	 * TEXT_OPR and TEXT_OPS point at the very same array as TEXT_ORE, so writing into any one of
	 * the three changes the labels of all three rows.
	 */
	private static final String[] TEXT_OPR = TEXT_ORE;
	private static final String[] TEXT_OPS = TEXT_ORE;
	/**
	 * Entries end with a comma here and with a period in TEXT_SK because both are shown side by
	 * side, joined by " überwiegend ", and together read as one sentence.
	 */
	private static final String[] TEXT_SF = new String[] { null, null, "weniger als 1 Stuhl täglich,",
			"1-3 Stühle täglich,", "mehr als 3 Stühle täglich,", null, null, null, null, "??,", null };
	private static final String[] TEXT_SK = new String[] { null, null, "hart.", "geformt.", "breiig.", "flüssig.", null,
			null, null, "??", null };
	private static final String[] TEXT_BSA = new String[] { "keine Bauchschmerzen", "Bauchschmerzen", null };

	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();

		InputElement input_ag1odü = new ShowExplanation("ag1odü", TEXT_ODÜ, "Dünndarmoperation: ");
		InputElement input_ag1odi = new ShowExplanation("ag1odi", TEXT_ODI, "Dickdarmoperation: ");
		InputElement input_ag1ore = new ShowExplanation("ag1ore", TEXT_ORE, "Rektumoperation: ");
		InputElement input_ag1oap = new ShowExplanation("ag1oap", TEXT_OAP, "Anus praeter: ");
		InputElement input_ag1opr = new ShowExplanation("ag1opr", TEXT_OPR, "Protokologische Eingriffe: ");
		InputElement input_ag1ops = new ShowExplanation("ag1ops", TEXT_OPS, "Abdominelle Eingriffe: ");
		InputElement input_ag1opj = new ShowYear("ag1opj", "Die letzte abdominelle Operation erfolgte im Jahr ",
				"Angaben zum Daten der letzten abd. Operation wurden nicht gemacht.");

		// The Kruis score input is built before its panel because its component goes inside
		// pReizdarm; the CDAI and CAI inputs below follow the same pattern.
		InputElement input_kruis = new InputInteger("i_kruis");
		((InputInteger) input_kruis).setColumns(4);
		MPanel pReizdarm = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		pReizdarm.add(new MLabel("Reizdarm-Syndrom / Kruis-Score:  "));
		pReizdarm.add(input_kruis.getComponent());
		pReizdarm.add(new MLabel(" Punkte"));
		// The panel is not shown directly: this element keys it on field i_reiz with value "1",
		// the same way the section switch uses i_domains with "G".
		InputElement show_reiz = new ShowComponentOnDomain("i_reiz", "1", pReizdarm);

		InputElement input_cdai = new InputInteger("i_cdai");
		((InputInteger) input_cdai).setColumns(4);
		MPanel pCrohn = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		pCrohn.add(new MLabel("M.Crohn / CDAI:  "));
		pCrohn.add(input_cdai.getComponent());
		pCrohn.add(new MLabel(" Punkte"));
		InputElement show_crohn = new ShowComponentOnDomain("i_crohn", "1", pCrohn);

		InputElement input_cai = new InputInteger("i_cai");
		((InputInteger) input_cai).setColumns(4);
		MPanel pColitis = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		pColitis.add(new MLabel("Colitis Ulcerosa / CAI:  "));
		pColitis.add(input_cai.getComponent());
		pColitis.add(new MLabel(" Punkte"));
		InputElement show_colitis = new ShowComponentOnDomain("i_colitis", "1", pColitis);

		InputElement input_ag1mc = new Show("ag1mc");
		InputElement input_ag1cu = new Show("ag1cu");
		InputElement input_pg1sf = new ShowExplanation("pg1sf", TEXT_SF);
		InputElement input_pg1sk = new ShowExplanation("pg1sk", TEXT_SK, " überwiegend ");
		InputElement input_pg1bsa = new ShowExplanation("pg1bsa", TEXT_BSA);

		// the whole section is only shown for the domain "G"
		InputElement input_switch = new ShowComponentOnDomain("i_domains", "G", super.getLayoutPanel());

		// The registration order here differs from the on-screen order below, and the three score
		// inputs are registered even though their components sit inside the score panels rather
		// than directly in the grid.
		myInputElements.add(input_ag1odü);
		myInputElements.add(input_ag1odi);
		myInputElements.add(input_ag1ore);
		myInputElements.add(input_ag1oap);
		myInputElements.add(input_ag1opr);
		myInputElements.add(input_ag1ops);
		myInputElements.add(input_ag1opj);
		myInputElements.add(input_kruis);
		myInputElements.add(show_reiz);
		myInputElements.add(input_cdai);
		myInputElements.add(show_crohn);
		myInputElements.add(input_cai);
		myInputElements.add(show_colitis);
		myInputElements.add(input_ag1mc);
		myInputElements.add(input_ag1cu);
		myInputElements.add(input_pg1sf);
		myInputElements.add(input_pg1sk);
		myInputElements.add(input_pg1bsa);
		myInputElements.add(input_switch);

		// Rows are counted from 0: separator 0, heading 1, the operation rows 2 to 8, ag1mc 9,
		// ag1cu 10, the three score panels 11 to 13 and the stool and pain panel 14.
		int col = 0;
		int line = 0;

		super.setColumnNumber(1);
		super.setDefaultInsetsHeight(0, 0);

		add(col, line++, new Separator(Color.gray));
		add(col, line, new BoldText("GASTROENTEROLOGIE"));
		// The margin marker is written only when printing and goes on the heading row, which is
		// why line is incremented only afterwards.
		if (forPrint)
			setMarginText(line, " G ");
		line++;

		add(col, line++, input_ag1odü.getComponent());
		add(col, line++, input_ag1odi.getComponent());
		add(col, line++, input_ag1ore.getComponent());
		add(col, line++, input_ag1oap.getComponent());
		add(col, line++, input_ag1opr.getComponent());
		add(col, line++, input_ag1ops.getComponent());
		add(col, line++, input_ag1opj.getComponent());
		add(col, line++, input_ag1mc.getComponent());
		add(col, line++, input_ag1cu.getComponent());
		add(col, line++, pReizdarm);
		add(col, line++, pCrohn);
		add(col, line++, pColitis);
		// A left-aligned FlowLayout with zero gaps keeps the three texts in one grid row, so
		// frequency, consistency and pain read as one line.
		MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(input_pg1sf.getComponent());
		panel.add(input_pg1sk.getComponent());
		panel.add(input_pg1bsa.getComponent());
		add(col, line++, panel);

		return new ConcreteLayoutInstance(myInputElements);
	}

}
