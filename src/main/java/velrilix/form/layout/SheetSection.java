package velrilix.form.layout;

import java.awt.Color;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.Show;
import velrilix.form.input.ShowDate;
import velrilix.form.input.ShowExplanation;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;

/**
 * One page of a print sheet (ADDK, Diabetes-Check): blocks of read-only values, each under a
 * heading, two label/value pairs to a line. A row names the field, its label and how the value is
 * shown: 'v' as it is, 'y' as nein/ja (0/1; 8 unklar, 9 ??), 'd' as a date, 't' as diabetes
 * type, 'n' as number of antihypertensive drugs (0 keine to 4 mehr), 'u' as a number whose 9999
 * means unknown.
 */
class SheetSection extends GridBagSectionLayout {

	private static final String[] YES_NO = { "nein", "ja", null, null, null, null, null, null, "unklar", "??" };
	private static final String[] TYPE = { null, "Typ 1", "Typ 2", "pankreopriv", null, null, null, null,
			"Sonstiges/unklar", "??" };
	private static final String[] COUNT = { "keine", "1", "2", "3", "mehr", null, null, null, null, "??" };

	private String[] myHeadings;
	private String[][][] myBlocks;

	/**
	 * @param headings one heading per block
	 * @param blocks per block its rows of field, label and kind
	 */
	SheetSection(String[] headings, String[][][] blocks) {
		myHeadings = headings;
		myBlocks = blocks;
	}

	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();
		int line = 0;
		super.setColumnNumber(4);
		super.setDefaultInsetsHeight(0, 0);
		for (int b = 0; b < myBlocks.length; b++) {
			if (b > 0) addSpace(SPACE05);
			add(0, line++, 4, new Separator(Color.gray));
			add(0, line++, 4, new BoldText(myHeadings[b]));
			String[][] rows = myBlocks[b];
			for (int i = 0; i < rows.length; i++) {
				InputElement show = createShow(rows[i][0], rows[i][2].charAt(0));
				myInputElements.add(show);
				// the labels, not the values, give way when a line is too long for the page
				add(2 * (i % 2), line, 1.0, new MLabel(rows[i][1] + ": "));
				add(2 * (i % 2) + 1, line, 0.0, show.getComponent());
				if (i % 2 == 1 || i == rows.length - 1) line++;
			}
		}
		return new ConcreteLayoutInstance(myInputElements);
	}

	private static InputElement createShow(String field, char kind) {
		switch (kind) {
		case 'y':
			return new ShowExplanation(field, YES_NO);
		case 't':
			return new ShowExplanation(field, TYPE);
		case 'n':
			return new ShowExplanation(field, COUNT);
		case 'd':
			return new ShowDate(field);
		case 'u':
			return new Show(field, "unbekannt") {
				public void setValue(String value) {
					super.setValue("9999".equals(value) ? null : value);
				}
			};
		default:
			return new Show(field, "-");
		}
	}
}
