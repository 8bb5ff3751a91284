/*
 * Builds the section for known secondary and accompanying diseases: fourteen checkboxes laid out
 * two per row on a six-column grid, followed by a five-option radio group for the number of
 * antihypertensive drugs. Every input also goes into a vector that becomes the returned
 * ConcreteLayoutInstance. When printing, extra space is added above the section and each row's
 * inputs are handed to setMarginText, as a pair for the checkbox rows.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.util.Vector;

import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;

/**
 * Layout für die Eingabe der bekannten Folge- und Begleitkrankheiten in der Arzt-Aufnahme 
 */
class DiabetesArztAufnahmePage2Damage extends GridBagSectionLayout {
	@Override
    protected LayoutInstance prepareLayout(boolean forPrint) {
		// Inputs are added in creation order, which is not the order in which they are paired on
		// the grid.
		Vector myInputElements = new Vector();
		
		InputElement input_ad1fht = InputCheckBox.createDefault("ad1fht", "Hypertonus");
		InputElement input_ad1fhi = InputCheckBox.createDefault("ad1fhi", "Herzinsuffizienz");
		InputElement input_ad1fkh = InputCheckBox.createDefault("ad1fkh", "koronare Herzkrankheit");
		InputElement input_ad1fdl = InputCheckBox.createDefault("ad1fdl", "Dyslipidämie");
		InputElement input_ad1fnp = InputCheckBox.createDefault("ad1fnp", "Nephropathie");
		InputElement input_ad1fne = InputCheckBox.createDefault("ad1fne", "Neuropathie");
		InputElement input_ad1fav = InputCheckBox.createDefault("ad1fav", "periphere AVK");
		InputElement input_ad1fca = InputCheckBox.createDefault("ad1fca", "centrale AVK");
		InputElement input_ad1frp = InputCheckBox.createDefault("ad1frp", "Retinopathie");
		InputElement input_ad1fed = InputCheckBox.createDefault("ad1fed", "erektile Dysfunktion");
		InputElement input_ad1fdf = InputCheckBox.createDefault("ad1fdf", "diabetischer Fuß");
		InputElement input_ad1fdy = InputCheckBox.createDefault("ad1fdy", "Dialyse");
		InputElement input_ad1fgr = InputCheckBox.createDefault("ad1fgr", "Schwangerschaft");
		InputElement input_ad1fso = InputCheckBox.createDefault("ad1fso", "Sonstiges");
		
		// Stored codes run 0 to 3 for counts, and 4 stands for "mehr".
		InputMultiRadio input_ad1aah = new InputMultiRadio("ad1aah", "9", 5, true);
		input_ad1aah.setRadio(0, "0", "keine");
		input_ad1aah.setRadio(1, "1", "1");
		input_ad1aah.setRadio(2, "2", "2");
		input_ad1aah.setRadio(3, "3", "3");
		input_ad1aah.setRadio(4, "4", "mehr");
		input_ad1aah.setDynamicCells(true);
		
		myInputElements.add(input_ad1fht);
		myInputElements.add(input_ad1fhi);
		myInputElements.add(input_ad1fkh);
		myInputElements.add(input_ad1fdl);
		myInputElements.add(input_ad1fnp);
		myInputElements.add(input_ad1fne);
		myInputElements.add(input_ad1fav);
		myInputElements.add(input_ad1fca);
		myInputElements.add(input_ad1frp);
		myInputElements.add(input_ad1fed);
		myInputElements.add(input_ad1fdf);
		myInputElements.add(input_ad1fdy);
		myInputElements.add(input_ad1fgr);
		myInputElements.add(input_ad1fso);
		myInputElements.add(input_ad1aah);
		
		int line = 0;
		int col = 0;
		
		// Six columns let each checkbox span three so two fit per row, and let the final row split
		// one column for the label and five for the radio group.
		super.setColumnNumber(6);
		
		// The extra vertical space is added only for print output.
		if (forPrint) super.addSpace(8);
		
		// Rows 0 and 1 are a gray separator and the bold heading, each spanning all six columns.
		this.add(col, line++, 6, new Separator(Color.gray));
		
		this.add(col, line++, 6, new BoldText("Bekannte Folge- und Begleitkrankheiten:"));

		// Rows 2 to 8: the left checkbox starts at column 0 and the right one at column 3, each
		// spanning three; setMarginText receives both inputs of the row, left first.
		this.add(col, line, 3, input_ad1fht.getComponent());
		this.add(col+3, line, 3, input_ad1fhi.getComponent());
		if (forPrint)	this.setMarginText(line, input_ad1fht, input_ad1fhi);
		line++;
		
		this.add(col, line, 3, input_ad1fkh.getComponent());
		this.add(col+3, line, 3, input_ad1fdl.getComponent());
		if (forPrint)	this.setMarginText(line, input_ad1fkh, input_ad1fdl);
		line++;

		this.add(col, line, 3, input_ad1fnp.getComponent());
		this.add(col+3, line, 3, input_ad1fne.getComponent());
		if (forPrint)	this.setMarginText(line, input_ad1fnp, input_ad1fne);
		line++;

		// Pairing does not follow creation order here: peripheral AVK sits beside Retinopathie,
		// and central AVK in the next row beside erektile Dysfunktion.
		this.add(col, line, 3, input_ad1fav.getComponent());
		this.add(col+3, line, 3, input_ad1frp.getComponent());
		if (forPrint)	this.setMarginText(line, input_ad1fav, input_ad1frp);
		line++;

		this.add(col, line, 3, input_ad1fca.getComponent());
		this.add(col+3, line, 3, input_ad1fed.getComponent());
		if (forPrint)	this.setMarginText(line, input_ad1fca, input_ad1fed);
		line++;
		
		this.add(col, line, 3, input_ad1fdf.getComponent());
		this.add(col+3, line, 3, input_ad1fgr.getComponent());
		if (forPrint)	this.setMarginText(line, input_ad1fdf, input_ad1fgr);
		line++;
		
		this.add(col, line, 3, input_ad1fdy.getComponent());
		this.add(col+3, line, 3, input_ad1fso.getComponent());
		if (forPrint)	this.setMarginText(line, input_ad1fdy, input_ad1fso);
		line++;
		
		// Row 9 separates the checkbox block from the antihypertensive row.
		this.add(col, line++, 6, new Separator(Color.gray));
		
		// Row 10: the label takes column 0 and the radio group columns 1 to 5, filling all six
		// columns.
		this.add(col, line, new MLabel("Antihypertensiva:"));
		this.add(col+1, line, 5, input_ad1aah.getComponent());
		if (forPrint)	this.setMarginText(line, input_ad1aah);
		line++;
		
		return new ConcreteLayoutInstance(myInputElements);
	}
}
