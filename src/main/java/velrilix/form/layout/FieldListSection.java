package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * Base of the sections that give the fields of an area table which other parts of the program
 * read, but no other section lets the user enter, one plain input each: a label in column 0, the
 * input (with an optional unit) in column 1, one row a field. Subclasses call begin() first in
 * prepareLayout and return end().
 */
abstract class FieldListSection extends GridBagSectionLayout {

	private Vector myInputs;
	private int myLine;
	private boolean myPrint;

	/**
	 * Starts a new layout pass: two content columns, an empty input list, row 0 with a separator.
	 */
	protected void begin(boolean forPrint) {
		myInputs = new Vector();
		myLine = 0;
		myPrint = forPrint;
		setColumnNumber(2);
		if (forPrint) {
			setDefaultInsetsHeight(1, 1);
		}
		add(0, myLine++, 2, new Separator());
	}

	/**
	 * Closes the pass; the gray line marks the end of the section in the quick-edit panel.
	 */
	protected LayoutInstance end() {
		myInputs.add(grayLine);
		return new ConcreteLayoutInstance(myInputs);
	}

	protected void heading(String text) {
		addSpace(8);
		add(0, myLine++, 2, new BoldText(text));
	}

	protected void separator() {
		add(0, myLine++, 2, new Separator(Color.lightGray));
	}

	/**
	 * One row: label, input and, unless null, the unit behind the input. Without a label the input
	 * takes both columns.
	 */
	protected void row(String label, InputElement input, String unit) {
		myInputs.add(input);
		MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(input.getComponent());
		if (unit != null) {
			panel.add(new MLabel(unit));
		}
		if (label == null) {
			add(0, myLine, 2, panel);
		} else {
			add(0, myLine, 0.0, new MLabel(label));
			add(1, myLine, panel);
		}
		if (myPrint) {
			setMarginText(myLine, input);
		}
		myLine++;
	}

	/**
	 * One row of coded items prefix + code, each a two-digit integer where 9 means no answer,
	 * shown with its code in front.
	 */
	protected void codes(String label, String prefix, String[] codes) {
		add(0, myLine, 0.0, new MLabel(label));
		MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		StringBuffer margin = new StringBuffer();
		for (int i = 0; i < codes.length; i++) {
			InputInteger input = InputInteger.createMissing(prefix + codes[i], 2);
			myInputs.add(input);
			panel.add(new MLabel("  " + codes[i] + " "));
			panel.add(input.getComponent());
			margin.append(codes[i]).append(' ');
		}
		add(1, myLine, panel);
		if (myPrint) {
			setMarginText(myLine, margin.toString());
		}
		myLine++;
	}

	/**
	 * The seventeen Reha-Ziele of prefix (ab1 or pb1), each a radio with the codes the readers
	 * know: 1 "eher", 2 "sehr" (ShowAim), 9 none; the forms count 1 and 2 as a given aim. Fields
	 * and texts are those of the Problemblatt, in the order of the table (the forms check the range
	 * zvd to zsb).
	 */
	protected void aims(String prefix) {
		for (int i = 0; i < ProblemblattLayoutPage1Aims.FIELDS.length; i++) {
			InputMultiRadio aim = new InputMultiRadio(prefix + ProblemblattLayoutPage1Aims.FIELDS[i], "9", 2, true);
			aim.setRadio(0, "1", "eher wichtig");
			aim.setRadio(1, "2", "sehr wichtig");
			row(ProblemblattLayoutPage1Aims.DESCRIPTION[i], aim, null);
		}
	}
}
