/*
 * Builds the oncology block of the first page on a five-column grid. Each row puts a label in
 * column 0 and its value in column 1, then a second label spanning columns 2 and 3 with its value
 * in column 4, so a tumor fact stands beside a fact about information or consent. The T, N, R and
 * G values share one cell through a flow panel. All created elements are also collected in the
 * Vector behind the returned ConcreteLayoutInstance, including the domain switch, which has no
 * cell of its own.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.Show;
import velrilix.form.input.ShowComponentOnDomain;
import velrilix.form.input.ShowExplanation;
import velrilix.form.input.ShowScore;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

class ProblemblattLayoutPage1Tumor extends GridBagSectionLayout {

	/**
	 * Label tables for ShowExplanation, kept by position: the null entries keep later labels in
	 * place, so "nicht bekannt" sits at index 8 of TEXT_AT1BIA, as does "unklar" in TEXT_AT1AUF.
	 */
	private static final String[] TEXT_AT1BIA = new String[] { "kurativ", "palliativ", null, null, null,
			null, null, null, "nicht bekannt", "??" };
	private static final String[] TEXT_AT1STO = new String[] { "nein", "passager noch vorhanden",
			"passager bereits zurückverlegt", "definitiv", "??" };
	private static final String[] TEXT_AT1AUF = new String[] { "nein", "teilweise", "umfassend", null, null, null,
			null, null, "unklar", "??" };
	/**
	 * These two tables start with a null entry, so their first label is at index 1 rather than 0.
	 */
	private static final String[] TEXT_PT1INS = new String[] { null, "umfassend", "zu wenig", "??" };
	private static final String[] TEXT_PT1INW = new String[] { null, "nein", "ja", "??" };

	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();

		InputElement input_at1t1 = new Show("at1t1");
		InputElement input_at1n1 = new Show("at1n1");
		InputElement input_at1tre = new Show("at1tre");
		InputElement input_at1g1 = new Show("at1g1");
		InputElement input_at1bia = new ShowExplanation("at1bia", TEXT_AT1BIA);
		InputElement input_at1sto = new ShowExplanation("at1sto", TEXT_AT1STO);
		InputElement input_pt1gfr = new Show("pt1gfr");
		InputElement input_pt1gkh = new Show("pt1gkh");
		InputElement input_at1auf = new ShowExplanation("at1auf", TEXT_AT1AUF);
		InputElement input_pt1ins = new ShowExplanation("pt1ins", TEXT_PT1INS);
		InputElement input_pt1inw = new ShowExplanation("pt1inw", TEXT_PT1INW);
		InputElement input_bsc = new ShowScore("i_bsc", null, null);

		// the whole section is only shown for the domain "T"
		InputElement input_switch = new ShowComponentOnDomain("i_domains", "T", super.getLayoutPanel());

		myInputElements.add(input_at1t1);
		myInputElements.add(input_at1n1);
		myInputElements.add(input_at1tre);
		myInputElements.add(input_at1g1);
		myInputElements.add(input_at1bia);
		myInputElements.add(input_at1sto);
		myInputElements.add(input_pt1gfr);
		myInputElements.add(input_pt1gkh);
		myInputElements.add(input_at1auf);
		myInputElements.add(input_pt1ins);
		myInputElements.add(input_pt1inw);
		myInputElements.add(input_bsc);
		myInputElements.add(input_switch);

		// Rows are counted from 0: separator 0, heading 1, then stage 2, intention 3, stoma 4,
		// weight before illness 5 and weight at discharge 6.
		int col = 0;
		int line = 0;

		super.setColumnNumber(5);
		super.setDefaultInsetsHeight(0, 0);

		add(col, line++, 5, new Separator(Color.gray));
		add(col, line, 5, new BoldText("ONKOLOGIE"));
		// The margin marker goes on the heading row, so line advances only after it.
		if (forPrint)
			setMarginText(line, " T ");
		line++;

		add(col, line, new MLabel("Tumorstadium:"));
		// The T, N, R and G values are combined in one zero-gap flow panel so they fit in the
		// single column-1 cell.
		MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(new MLabel("T="));
		panel.add(input_at1t1.getComponent());
		panel.add(new MLabel(" N="));
		panel.add(input_at1n1.getComponent());
		panel.add(new MLabel(" R="));
		panel.add(input_at1tre.getComponent());
		panel.add(new MLabel(" G="));
		panel.add(input_at1g1.getComponent());
		add(col + 1, line, panel);
		// The right-hand labels span columns 2 and 3 so that their values line up in column 4 on
		// every row.
		add(col + 2, line, 2, new MLabel("Aufklärung:"));
		add(col + 4, line, input_at1auf.getComponent());
		line++;
		add(col, line, new MLabel("Behandlungsintention:"));
		add(col + 1, line, input_at1bia.getComponent());
		add(col + 2, line, 2, new MLabel("Subj. Aufklärung:"));
		add(col + 4, line, input_pt1ins.getComponent());
		line++;
		add(col, line, new MLabel("Stoma:"));
		add(col + 1, line, input_at1sto.getComponent());
		add(col + 2, line, 2, new MLabel("Informationswunsch:"));
		add(col + 3, line, new MLabel(" "));
		add(col + 4, line, input_pt1inw.getComponent());
		line++;
		add(col, line, new MLabel("Gewicht vor Erkrankung:"));
		add(col + 1, line, input_pt1gfr.getComponent());
		// From this row on, the right side holds a short label in column 2 only, and the BSC
		// display starts in column 3.
		add(col + 2, line, new MLabel("BSC"));
		add(col + 3, line, 2, 1, 1, input_bsc.getComponent());
		line++;
		add(col, line, new MLabel("Gewicht bei KH-Entl.:"));
		add(col + 1, line, input_pt1gkh.getComponent());
		add(col + 2, line, new MLabel("FBK"));
		line++;

		return new ConcreteLayoutInstance(myInputElements);
	}

}
