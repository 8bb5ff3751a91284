/*
 * Builds a three-column section with two radio questions on how the patient was informed, then
 * nine BSC item fields three to a row. Each input goes into the vector handed to the
 * ConcreteLayoutInstance. For print, the margin of a row carries its radio answer or its three
 * item values.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * The patient's answers the Problemblatt shows (how well informed, wish for more information; codes
 * 1 and 2, 9 = unanswered) and the nine BSC items pt1gl1 to pt1gl9, whose points InfoSheet adds up
 * (empty stores 9, which InfoSheet counts as missing).
 */
class TumorPatientAufnahmePage1Section2 extends GridBagSectionLayout {

	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();

		InputMultiRadio input_pt1ins = new InputMultiRadio("pt1ins", "9", 2);
		input_pt1ins.setRadio(0, "1", "umfassend");
		input_pt1ins.setRadio(1, "2", "zu wenig");
		InputMultiRadio input_pt1inw = new InputMultiRadio("pt1inw", "9", 2);
		input_pt1inw.setRadio(0, "1", "nein");
		input_pt1inw.setRadio(1, "2", "ja");
		myInputElements.add(input_pt1ins);
		myInputElements.add(input_pt1inw);

		int col = 0;
		int line = 0;
		super.setColumnNumber(3);

		add(col, line++, 3, new Separator(Color.gray));
		add(col, line++, 3, new BoldText("Wie wurden Sie über Ihre Erkrankung informiert?"));
		// The answers start in column 1 and span two columns, so they sit indented under the
		// question, which spans all three.
		add(col + 1, line, 2, input_pt1ins.getComponent());
		if (forPrint) setMarginText(line, input_pt1ins);
		line++;
		add(col, line++, 3, new BoldText("Wünschen Sie weitere Informationen über Ihre Erkrankung?"));
		add(col + 1, line, 2, input_pt1inw.getComponent());
		if (forPrint) setMarginText(line, input_pt1inw);
		line++;

		add(col, line++, 3, new Separator(Color.gray));
		add(col, line++, 3, new BoldText("BSC, Punkte je Item:"));
		// Three items to a row.
		InputInteger[] items = new InputInteger[9];
		for (int i = 0; i < items.length; i++) {
			// i + 1 turns the zero-based index into the field suffix, so the fields are pt1gl1 to
			// pt1gl9.
			items[i] = InputInteger.createMissing("pt1gl" + (i + 1), 2);
			myInputElements.add(items[i]);
			MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			panel.add(new MLabel("Item " + (i + 1) + ": "));
			panel.add(items[i].getComponent());
			// i % 3 picks the column; for example, i = 4 (Item 5) lands in column 1 of the second
			// item row.
			add(col + i % 3, line, panel);
			// The line advances only after a row's third item (i = 2, 5, 8). Nine items fill
			// exactly three rows, so no partial row is left open.
			if (i % 3 == 2) {
				// The margin lists the whole row, e.g. at i = 5 items[3..5], which are Items 4 to
				// 6.
				if (forPrint) setMarginText(line, items[i - 2], items[i - 1], items[i]);
				line++;
			}
		}

		return new ConcreteLayoutInstance(myInputElements);
	}
}
