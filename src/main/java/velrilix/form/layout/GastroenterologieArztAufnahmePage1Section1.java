/*
 * Builds the grid layout for one form section with two groups of radio questions. The first group
 * covers prior operations and adds a year field and a five-option item; the second covers prior
 * conditions. prepareLayout first creates the inputs and collects them in a Vector. It then places
 * each one as a label in column 0, with its component spanning columns 1 and 2, and advances a
 * local row counter after each row. Light-gray separators and spacing divide the groups, and when
 * forPrint is true each input also gets margin text on its own row. The returned
 * ConcreteLayoutInstance wraps that Vector of inputs.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JLabel;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

class GastroenterologieArztAufnahmePage1Section1 extends
		GridBagSectionLayout {
	
 /**
  * Shared builder for the twelve condition questions, with codes 0, 2 and 3 labelled nein,
  * Verdacht and gesichert; the operation questions use 0, 1 and 8 instead, so changing this
  * changes all twelve at once.
  */
 private InputMultiRadio createRd(String field){
	 InputMultiRadio radio = new InputMultiRadio(field, "9", 4);
		radio.setRadio(0, "0", "nein");
		radio.setRadio(1, "2", "Verdacht");
		radio.setRadio(2, "3", "gesichert");
		return radio;
 }
	

	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();

		// Eleven operation questions repeat this block, each with three options stored as codes 0,
		// 1 and 8 and labelled nein, ja and unklar; the first argument is the field key.
		InputMultiRadio input_ag1ooe = new InputMultiRadio("ag1ooe", "9", 3);
		input_ag1ooe.setRadio(0, "0", "nein");
		input_ag1ooe.setRadio(1, "1", "ja");
		input_ag1ooe.setRadio(2, "8", "unklar");

		InputMultiRadio input_ag1omd = new InputMultiRadio("ag1omd", "9", 3);
		input_ag1omd.setRadio(0, "0", "nein");
		input_ag1omd.setRadio(1, "1", "ja");
		input_ag1omd.setRadio(2, "8", "unklar");

		InputMultiRadio input_ag1olt = new InputMultiRadio("ag1olt", "9", 3);
		input_ag1olt.setRadio(0, "0", "nein");
		input_ag1olt.setRadio(1, "1", "ja");
		input_ag1olt.setRadio(2, "8", "unklar");

		InputMultiRadio input_ag1ost = new InputMultiRadio("ag1ost", "9", 3);
		input_ag1ost.setRadio(0, "0", "nein");
		input_ag1ost.setRadio(1, "1", "ja");
		input_ag1ost.setRadio(2, "8", "unklar");

		InputMultiRadio input_ag1opm = new InputMultiRadio("ag1opm", "9", 3);
		input_ag1opm.setRadio(0, "0", "nein");
		input_ag1opm.setRadio(1, "1", "ja");
		input_ag1opm.setRadio(2, "8", "unklar");

		InputMultiRadio input_ag1opo = new InputMultiRadio("ag1opo", "9", 3);
		input_ag1opo.setRadio(0, "0", "nein");
		input_ag1opo.setRadio(1, "1", "ja");
		input_ag1opo.setRadio(2, "8", "unklar");

		// The key string passed here contains ü and differs from the ue spelling of the variable
		// name.
		InputMultiRadio input_ag1odue = new InputMultiRadio("ag1odü", "9", 3);
		input_ag1odue.setRadio(0, "0", "nein");
		input_ag1odue.setRadio(1, "1", "ja");
		input_ag1odue.setRadio(2, "8", "unklar");

		InputMultiRadio input_ag1odi = new InputMultiRadio("ag1odi", "9", 3);
		input_ag1odi.setRadio(0, "0", "nein");
		input_ag1odi.setRadio(1, "1", "ja");
		input_ag1odi.setRadio(2, "8", "unklar");

		InputMultiRadio input_ag1ore = new InputMultiRadio("ag1ore", "9", 3);
		input_ag1ore.setRadio(0, "0", "nein");
		input_ag1ore.setRadio(1, "1", "ja");
		input_ag1ore.setRadio(2, "8", "unklar");
		InputMultiRadio input_ag1opr = new InputMultiRadio("ag1opr", "9", 3);
		input_ag1opr.setRadio(0, "0", "nein");
		input_ag1opr.setRadio(1, "1", "ja");
		input_ag1opr.setRadio(2, "8", "unklar");
		InputMultiRadio input_ag1ops = new InputMultiRadio("ag1ops", "9", 3);
		input_ag1ops.setRadio(0, "0", "nein");
		input_ag1ops.setRadio(1, "1", "ja");
		input_ag1ops.setRadio(2, "8", "unklar");
		// The year of the last operation comes from a factory rather than a radio and is later
		// placed inside its own panel.
		InputElement input_ag1opj = InputInteger.createYear("ag1opj");

		// Five options with codes 0 and 2 to 5, built with a longer constructor than the other
		// radios; it is the only input in this section with dynamic cells switched on.
		InputMultiRadio input_ag1oap = new InputMultiRadio("ag1oap", "9", 3, 2, true);
		input_ag1oap.setRadio(0, "0", "nein");
		input_ag1oap.setRadio(1, "2", "Dünndarm passager");
		input_ag1oap.setRadio(2, "3", "Dünndarm permanent");
		input_ag1oap.setRadio(4, "4", "Dickdarm passager");
		input_ag1oap.setRadio(5, "5", "Dickdarm permanent");
		input_ag1oap.setDynamicCells(true);
		
		
		// All twelve condition questions are built by createRd, so they share the 0/2/3 coding.
		InputMultiRadio input_ag1vpe = createRd("ag1vpe");
		InputMultiRadio input_ag1vul = createRd("ag1vul");
		InputMultiRadio input_ag1val = createRd("ag1val");
		InputMultiRadio input_ag1vsl = createRd("ag1vsl");
		InputMultiRadio input_ag1vcp = createRd("ag1vcp");
		InputMultiRadio input_ag1rd = createRd("ag1rd");
		InputMultiRadio input_ag1mc = createRd("ag1mc");
		InputMultiRadio input_ag1cu = createRd("ag1cu");
		InputMultiRadio input_ag1kd = createRd("ag1kd");
		InputMultiRadio input_ag1vli = createRd("ag1vli");
		InputMultiRadio input_ag1vik = createRd("ag1vik");
		InputMultiRadio input_ag1vob = createRd("ag1vob");

		// The Vector keeps creation order, 25 elements in all: eleven operation radios, the year,
		// the five-option radio, then twelve condition radios. An input left out here is absent
		// from the returned instance even if its component is placed on the grid.
		myInputElements.add(input_ag1ooe);
		myInputElements.add(input_ag1omd);
		myInputElements.add(input_ag1olt);
		myInputElements.add(input_ag1ost);
		myInputElements.add(input_ag1opm);
		myInputElements.add(input_ag1opo);
		myInputElements.add(input_ag1odue);
		myInputElements.add(input_ag1odi);
		myInputElements.add(input_ag1ore);
		myInputElements.add(input_ag1opr);
		myInputElements.add(input_ag1ops);
		myInputElements.add(input_ag1opj);
		myInputElements.add(input_ag1oap);
		
		myInputElements.add(input_ag1vpe);
		myInputElements.add(input_ag1vul);
		myInputElements.add(input_ag1val);
		myInputElements.add(input_ag1vsl);
		myInputElements.add(input_ag1vcp);
		myInputElements.add(input_ag1rd);
		myInputElements.add(input_ag1mc);
		myInputElements.add(input_ag1cu);
		myInputElements.add(input_ag1kd);
		myInputElements.add(input_ag1vli);
		myInputElements.add(input_ag1vik);
		myInputElements.add(input_ag1vob);

		// col stays 0 throughout, while line is the grid row and only moves forward, by
		// post-increment once a row is finished or when a full-width element takes its own row.
		int col = 0;
		int line = 0;

		// Three columns: labels in column 0, and each input component spanning columns 1 and 2.
		super.setColumnNumber(3);

		Color c = forPrint ? Color.gray : Color.black;
		Font f = forPrint ? MGuiStyleFactory.FONT_CODE : input_ag1ooe.getFont();

		// The opening separator takes row 0, so the heading lands on row 1.
		add(col, line++, 3, new Separator());

		add(col, line, new BoldText("Operationen am Magen-Darm-Trakt:"));
		// A blank label fills column 1 of the heading row before the counter moves on.
		add(col + 1, line++, new JLabel("  "));

		add(col, line, new MLabel("Oesophagus"));
		add(col + 1, line, 2, input_ag1ooe.getComponent());

		// Margin text is added only in print mode and uses the component's row, so it must come
		// before line is incremented.
		if (forPrint) {
			setMarginText(line, input_ag1ooe);
		}

		line++;

		add(col, line, new MLabel("Magen/Duodenum"));
		add(col + 1, line, 2, input_ag1omd.getComponent());

		if (forPrint) {
			setMarginText(line, input_ag1omd);
		}

		line++;

		add(col, line, new MLabel("Lebertransplantation"));
		add(col + 1, line, 2, input_ag1olt.getComponent());

		if (forPrint) {
			setMarginText(line, input_ag1olt);
		}

		line++;
		// Group divider on a row of its own; the post-increment keeps the next label below it.
		add(col, line++, 5, new Separator(Color.lightGray));

		add(col, line, new MLabel("Stunt-OP/TIPS"));
		add(col + 1, line, 2, input_ag1ost.getComponent());

		if (forPrint) {
			setMarginText(line, input_ag1ost);
		}

		line++;

		add(col, line, new MLabel("Pankreas-OP mit Duodenalpassage"));
		add(col + 1, line, 2, input_ag1opm.getComponent());

		if (forPrint) {
			setMarginText(line, input_ag1opm);
		}

		line++;

		add(col, line, new MLabel("Pankreas-OP ohne Duodenalpassage"));
		add(col + 1, line, 2, input_ag1opo.getComponent());

		if (forPrint) {
			setMarginText(line, input_ag1opo);
		}

		line++;
		add(col, line++, 5, new Separator(Color.lightGray));

		add(col, line, new MLabel("Dünndarm"));
		add(col + 1, line, 2, input_ag1odue.getComponent());

		if (forPrint) {
			setMarginText(line, input_ag1odue);
		}

		line++;

		add(col, line, new MLabel("Dickdarm"));
		add(col + 1, line, 2, input_ag1odi.getComponent());

		if (forPrint) {
			setMarginText(line, input_ag1odi);
		}

		line++;

		add(col, line, new MLabel("Rektum"));
		add(col + 1, line, 2, input_ag1ore.getComponent());

		if (forPrint) {
			setMarginText(line, input_ag1ore);
		}

		line++;
		add(col, line++, 5, new Separator(Color.lightGray));

		add(col, line, new MLabel("Proktologische /peranale Eingriffe"));
		add(col + 1, line, 2, input_ag1opr.getComponent());

		if (forPrint) {
			setMarginText(line, input_ag1opr);
		}

		line++;

		add(col, line, new MLabel("Andere (Biliodigestive Anastomose,"));
		add(col + 1, line, 2, input_ag1ops.getComponent());

		if (forPrint) {
			setMarginText(line, input_ag1ops);
		}

		line++;
		// Second half of the label above, on its own row with no input; the ag1ops answer stays on
		// the previous row.
		add(col, line++, new MLabel("Cholezystektomie u.a)."));

		// Extra space before the year row; addSpace cannot change the local row counter.
		addSpace(8);

		add(col, line, new MLabel("Wann erfolgte die letzte OP?"));
		// A left-aligned FlowLayout with zero gaps keeps the year field at its preferred size at
		// the left of its two-column cell.
		MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(input_ag1opj.getComponent());
		add(col + 1, line, 2, panel);

		if (forPrint) {
			setMarginText(line, input_ag1opj);
		}

		line++;

	
        addSpace(8);

		add(col, line, new MLabel("Anus praeter"),18);
		
		add(col + 1, line, 2, input_ag1oap.getComponent());

		if (forPrint) {
			setMarginText(line, input_ag1oap);
		}

		line++;
		
		addSpace(16);

		// Gray separator between the operation and condition blocks, with the heading on the next
		// row.
		add(col, line++, 3, new Separator(Color.gray));

		add(col, line++, 3, new BoldText(
				"Den Gastrointestinaltrakt betreffende Vorerkrankungen:"));

		add(col, line, new MLabel("Peptische Erkrankung"));
		add(col + 1, line, 2, input_ag1vpe.getComponent());

		if (forPrint) {
			setMarginText(line, input_ag1vpe);
		}

		line++;

		add(col, line, new MLabel("Virusindizierte Lebererkrankung"));
		add(col + 1, line, 2, input_ag1vul.getComponent());

		if (forPrint) {
			setMarginText(line, input_ag1vul);
		}

		line++;

		add(col, line, new MLabel("Alkoholindizierte Lebererkrankung"));
		add(col + 1, line, 2, input_ag1val.getComponent());

		if (forPrint) {
			setMarginText(line, input_ag1val);
		}

		line++;
		add(col, line++, 5, new Separator(Color.lightGray));

		// The label is split over two rows, and the radio and its margin text go on the second
		// row.
		add(col, line, new MLabel("Sonstige Lebererkrankungen"));
		line++;
		add(col, line, new MLabel("(Autoimmun, chologen, metabol.)"));
		add(col + 1, line, 2, input_ag1vsl.getComponent());

		if (forPrint) {
			setMarginText(line, input_ag1vsl);
		}

		line++;

		add(col, line, new MLabel("Chronische Pankreatitis"));
		add(col + 1, line, 2, input_ag1vcp.getComponent());

		if (forPrint) {
			setMarginText(line, input_ag1vcp);
		}

		line++;

		add(col, line, new MLabel("Reizdarm-Syndrom"));
		add(col + 1, line, 2, input_ag1rd.getComponent());

		if (forPrint) {
			setMarginText(line, input_ag1rd);
		}

		line++;
		
		add(col, line++, 5, new Separator(Color.lightGray));
		add(col, line, new MLabel("Morbus Crohn"));
		add(col + 1, line, 2, input_ag1mc.getComponent());

		if (forPrint) {
			setMarginText(line, input_ag1mc);
		}

		line++;

		add(col, line, new MLabel("Colitis ulcerosa"));
		add(col + 1, line, 2, input_ag1cu.getComponent());

		if (forPrint) {
			setMarginText(line, input_ag1cu);
		}

		line++;

		add(col, line, new MLabel("Kurzdarm-Syndrom"));
		add(col + 1, line, 2, input_ag1kd.getComponent());

		if (forPrint) {
			setMarginText(line, input_ag1kd);
		}

		line++;
		
		add(col, line++, 5, new Separator(Color.lightGray));
		add(col, line, new MLabel("Laktoseintoleranz"));
		add(col + 1, line, 2, input_ag1vli.getComponent());

		if (forPrint) {
			setMarginText(line, input_ag1vli);
		}

		line++;

		add(col, line, new MLabel("Inkontinenz"));
		add(col + 1, line, 2, input_ag1vik.getComponent());

		if (forPrint) {
			setMarginText(line, input_ag1vik);
		}

		line++;

		add(col, line, new MLabel("Obstipation"));
		add(col + 1, line, 2, input_ag1vob.getComponent());

		if (forPrint) {
			setMarginText(line, input_ag1vob);
		}

		line++;

		// Grid placement already happened through the add calls above; the result carries only the
		// input elements.
		return new ConcreteLayoutInstance(myInputElements);
	}

	
	
}
