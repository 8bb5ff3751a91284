/*
 * Builds one grid of three columns from top to bottom: a checkbox block for the diagnoses, the
 * four treatment inputs each on its own line, then a checkbox block for the further items, with
 * gray separators between them. A single line counter runs through the whole method, and addBoxes
 * returns the next free line so the following block starts below it. Every input goes into the
 * Vector that becomes the ConcreteLayoutInstance. In print each line also gets the codes of its
 * inputs as margin text.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * State at discharge of the diabetes discharge form: the diagnoses and the training topics as
 * checkboxes ("Y"/"N", which PrintDiabetesCheckForm turns into 1/0), and the treatment at
 * discharge that PrintAddkForm reads: insulin injections per day (99 = unknown), the tablets (codes
 * 1 to 4 are tablets), diet and the number of antihypertensive drugs, coded as at admission.
 */
class DiabetesArztEntlassungPage2Discharge extends GridBagSectionLayout {

	/**
	 * Nine entries fill exactly three rows of three in addBoxes.
	 */
	private static final String[][] DIAGNOSES = {
		{ "ad2eht", "Hypertonus" }, { "ad2ehi", "Herzinsuffizienz" }, { "ad2ekh", "koronare Herzkrankheit" },
		{ "ad2edl", "Dyslipidämie" }, { "ad2enp", "Nephropathie" }, { "ad2ene", "Neuropathie" },
		{ "ad2erp", "Retinopathie" }, { "ad2enu", "Angabe enu" }, { "ad2eso", "Sonstiges" } };

	/**
	 * Thirteen entries give four full rows of three and a last row holding ad2sx alone.
	 */
	private static final String[][] TRAINING = {
		{ "ad2se", "Angabe se" }, { "ad2ss", "Angabe ss" }, { "ad2su", "Angabe su" },
		{ "ad2si", "Angabe si" }, { "ad2st", "Angabe st" }, { "ad2sd", "Angabe sd" },
		{ "ad2sf", "Angabe sf" }, { "ad2sb", "Angabe sb" }, { "ad2sw", "Angabe sw" },
		{ "ad2sk", "Angabe sk" }, { "ad2sh", "Angabe sh" }, { "ad2sn", "Angabe sn" },
		{ "ad2sx", "Angabe sx" } };

	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();

		// This field has no label of its own; it sits inside a panel after a text label, two
		// columns wide.
		InputInteger input_ad2eit = new InputInteger("ad2eit", null, "99", true);
		input_ad2eit.setColumns(2);

		// The five radios take indices 0 to 4, and each stores its own index digit as its code.
		InputMultiRadio input_ad2em = new InputMultiRadio("ad2em", "9", 3, 2, true);
		input_ad2em.setRadio(0, "0", "keine");
		input_ad2em.setRadio(1, "1", "Sulfonylharnstoffe");
		input_ad2em.setRadio(2, "2", "Biguanide");
		input_ad2em.setRadio(3, "3", "Glucosidase-Hemmer");
		input_ad2em.setRadio(4, "4", "Kombination");

		InputElement input_ad2ed = InputCheckBox.createDefault("ad2ed", "Diät");

		InputMultiRadio input_ad2aah = new InputMultiRadio("ad2aah", "9", 5, true);
		input_ad2aah.setRadio(0, "0", "keine");
		input_ad2aah.setRadio(1, "1", "1");
		input_ad2aah.setRadio(2, "2", "2");
		input_ad2aah.setRadio(3, "3", "3");
		input_ad2aah.setRadio(4, "4", "mehr");

		int line = 0;
		int col = 0;
		// The three grid columns match the three checkboxes per row of addBoxes. Headings,
		// separators and full-width inputs span all three.
		super.setColumnNumber(3);
		super.setDefaultInsetsHeight(0, 0);

		this.add(col, line++, 3, new Separator(Color.gray));
		line = addBoxes(myInputElements, line, "Diagnosen bei Entlassung:", DIAGNOSES, forPrint);

		this.add(col, line++, 3, new Separator(Color.gray));
		this.add(col, line++, 3, new BoldText("Behandlung bei Entlassung:"));

		MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(new MLabel("Insulin-Injektionen / Tag: "));
		panel.add(input_ad2eit.getComponent());
		this.add(col, line, 3, panel);
		if (forPrint) this.setMarginText(line, input_ad2eit);
		line++;

		this.add(col, line++, 3, new MLabel("Orale Antidiabetika:"));
		this.add(col, line, 3, input_ad2em.getComponent());
		if (forPrint) this.setMarginText(line, input_ad2em);
		line++;

		this.add(col, line, 3, input_ad2ed.getComponent());
		if (forPrint) this.setMarginText(line, input_ad2ed);
		line++;

		// The label takes no extra width, and the radio group spans the two remaining columns.
		this.add(col, line, 0.0, new MLabel("Antihypertensiva: "));
		this.add(col + 1, line, 2, input_ad2aah.getComponent());
		if (forPrint) this.setMarginText(line, input_ad2aah);
		line++;

		// These four are registered after the diagnosis boxes and before the training boxes, so
		// the element list follows the order on screen.
		myInputElements.add(input_ad2eit);
		myInputElements.add(input_ad2em);
		myInputElements.add(input_ad2ed);
		myInputElements.add(input_ad2aah);

		this.add(col, line++, 3, new Separator(Color.gray));
		line = addBoxes(myInputElements, line, "Weitere Angaben bei Entlassung:", TRAINING, forPrint);

		return new ConcreteLayoutInstance(myInputElements);
	}

	/**
	 * Adds a heading and one checkbox per entry, three to a row, and returns the next free line.
	 * In print each row gets the codes of its boxes as margin text.
	 */
	private int addBoxes(Vector elements, int line, String heading, String[][] boxes, boolean forPrint) {
		this.add(0, line++, 3, new BoldText(heading));
		// Holds the boxes of the current row for the margin text. Slots left from an earlier row
		// are overwritten before use, because only the first i % 3 + 1 entries are read.
		InputElement[] row = new InputElement[3];
		for (int i = 0; i < boxes.length; i++) {
			InputElement box = InputCheckBox.createDefault(boxes[i][0], boxes[i][1]);
			elements.add(box);
			row[i % 3] = box;
			this.add(i % 3, line, box.getComponent());
			// A row ends when its third box is placed or the list runs out. For the 13 training
			// entries, i = 12 gives 12 % 3 = 0, so the last row's margin text names row[0] only,
			// and line still advances.
			if (i % 3 == 2 || i == boxes.length - 1) {
				if (forPrint) {
					if (i % 3 == 0) this.setMarginText(line, row[0]);
					else if (i % 3 == 1) this.setMarginText(line, row[0], row[1]);
					else this.setMarginText(line, row[0], row[1], row[2]);
				}
				line++;
			}
		}
		return line;
	}
}
