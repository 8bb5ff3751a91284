/*
 * Builds the treatment section of the physician admission form: it creates inputs for diet, oral
 * antidiabetics, insulin use, insulin dose and the count of prior structured trainings. It places
 * them on a three-column grid and returns them wrapped in a ConcreteLayoutInstance. The forPrint
 * flag changes insets, heading font and panel gaps, and in print mode each placed input is also
 * passed to setMarginText with the row it occupies. The running row counter line must advance in
 * step with every add call, since each component's row is computed from it.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Vector;

import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * Layout für die Eingabe der Behandlung in der Arzt-Aufnahme 
 */
class DiabetesArztAufnahmePage1Treatment extends GridBagSectionLayout {
	@Override
    protected LayoutInstance prepareLayout(boolean forPrint) {
		// Collects every input created below. This vector, not the grid, is what the returned
		// instance receives, and its order differs from the order the fields appear on screen.
		Vector myInputElements = new Vector();
		
		InputMultiRadio input_ad1oad = new InputMultiRadio("ad1oad", "9", 3, 3, true);
		input_ad1oad.setRadio(0, "0", "keine");
		input_ad1oad.setRadio(1, "1", "Metformin");
		input_ad1oad.setRadio(2, "2", "Sulfonylharnstoffe");
		input_ad1oad.setRadio(3, "3", "Glinide");
		input_ad1oad.setRadio(4, "4", "alpha-Glucosidase-Hemmer");
		input_ad1oad.setRadio(5, "5", "Glitazone");
		input_ad1oad.setRadio(6, "6", "andere");
		input_ad1oad.setRadio(7, "7", "Kombinationen");
		

		InputElement input_ad1in = InputCheckBox.createDefault("ad1in", "Insulin,");
		InputInteger input_ad1inj = InputInteger.createYear("ad1inj");
		
		// Here the unclear answer stores "8" rather than the next index 4, so the stored codes are
		// 0, 1, 2, 3 and 8.
		InputMultiRadio input_ad1ian = new InputMultiRadio("ad1ian", "9", 2, 3, true);
		input_ad1ian.setRadio(0, "0", "nein");
		input_ad1ian.setRadio(1, "1", "kurz wirkend");
		input_ad1ian.setRadio(2, "2", "lang wirkend");
		input_ad1ian.setRadio(3, "3", "beides");
		input_ad1ian.setRadio(4, "8", "unklar");
		
		InputInteger input_ad1int = new InputInteger("ad1int");
		input_ad1int.setColumns(2);
		
		InputInteger input_ad1ido = new InputInteger("ad1ido",null,"999",true);
		input_ad1ido.setColumns(4);
		
		InputElement input_ad1ind = InputCheckBox.createDefault("ad1ind", "Selbstständige Dosisanpassung");
		InputElement input_ad1inp = InputCheckBox.createDefault("ad1inp", "Insulinpumpe");
		
		InputInteger input_ad1bs = new InputInteger("ad1bs",null,"99",true);
		input_ad1bs.setColumns(3);
		
		// Same pattern with three choices: the stored codes are 0, 1 and 8.
		InputMultiRadio input_ad1bb = new InputMultiRadio("ad1bb", "9", 3, true);
		input_ad1bb.setRadio(0, "0", "keine");
		input_ad1bb.setRadio(1, "1", "ja");
		input_ad1bb.setRadio(2, "8", "unklar");
		
				
		myInputElements.add(input_ad1oad);
		myInputElements.add(input_ad1in);
		myInputElements.add(input_ad1inj);
		myInputElements.add(input_ad1int);
		myInputElements.add(input_ad1ido);
		myInputElements.add(input_ad1ind);
		myInputElements.add(input_ad1inp);
		myInputElements.add(input_ad1ian);
		myInputElements.add(input_ad1bs);
		myInputElements.add(input_ad1bb);
		
		
		// line is the grid row for the next component and col the leftmost column; every placement
		// below is computed relative to these two.
		int line = 0;
		int col = 0;
		super.setColumnNumber(3);
		
		// Only print output switches to insets of 1.
		if (forPrint) super.setDefaultInsetsHeight(1, 1);
		
		// Row 0: a gray separator spanning all three columns.
		this.add(col, line++, 3, new Separator(Color.gray));

		// Row 1: the training-count label and field share one left-aligned panel with zero gaps,
		// placed in column 1 rather than column 0.
		MPanel panelbs = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panelbs.add(new MLabel("Anzahl bisheriger strukturierter Schulungen: "));
        panelbs.add(input_ad1bs.getComponent());
		this.add(col+1, line, panelbs);
		if (forPrint)	this.setMarginText(line, input_ad1bs);
        line++;

		Font f = forPrint ? MGuiStyleFactory.FONT_PRINT_BOLDBIG : MGuiStyleFactory.FONT_PAINT_BOLDBIG;
		MLabel label = new MLabel("Derzeitige Behandlung:");
		this.add(col, line++, 3, label);
		label.setFont(f);

		   this.add(col, line, 0.0, new BoldText("Diät: ", 4));
		   this.add(col+1, line+1, 2, input_ad1bb.getComponent());
		   if (forPrint)	this.setMarginText(line+1, input_ad1bb);
		   line++;
		   
		   // The oral antidiabetics heading takes row 5, while line+=3 moves line to 7 and places
		   // the radio group there, so its margin text uses row 7 and the Insulin heading lands in
		   // row 8.
		   this.add(col, line+1, 0.0, new BoldText("Orale Antidiabetika: ", 4));
		   this.add(col+1, line+=3, input_ad1oad.getComponent());
		   if (forPrint)	this.setMarginText(line, input_ad1oad);
		   line++;
		   
		   this.add(col, line, 0.0, new BoldText("Insulin: ", 4));
		   
			// Row 8: the Insulin checkbox and its first-year field share one panel, and both
			// register margin text on that same row.
			MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			panel.add(input_ad1in.getComponent());
			if (forPrint)	this.setMarginText(line, input_ad1in);
			panel.add(new MLabel("erstmals im Jahr: "));
			panel.add(input_ad1inj.getComponent());
			this.add(col+1, line, panel);
			if (forPrint)	this.setMarginText(line, input_ad1inj);
			line++;
			
			// A horizontal gap of 13 in print and 20 on screen sets the spacing inside these
			// follow-up insulin rows.
			if (forPrint)
			{
				panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 13, 0));
			}
			else
			{
				panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 20, 0));
			}
			panel.add(new MLabel("Insulin-Injektionen / Tag: "));
			panel.add(input_ad1int.getComponent());
			this.add(col+1, line, panel);
			if (forPrint)	this.setMarginText(line, input_ad1int);
			line++;

			if (forPrint)
			{
				panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 13, 0));
			}
			else
			{
				panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 20, 0));
			}
			panel.add(new MLabel("Insulindosis / Tag: "));
			panel.add(input_ad1ido.getComponent());
			this.add(col+1, line, panel);
			if (forPrint)	this.setMarginText(line, input_ad1ido);
			line++;
			
	   		// Rows 11 and 12 hold the self-adjustment and pump checkboxes directly in column 1,
	   		// without a wrapping panel.
	   		this.add(col+1, line, input_ad1ind.getComponent());
	   		if (forPrint)	this.setMarginText(line, input_ad1ind);
	   		line++;

	   		this.add(col+1, line, input_ad1inp.getComponent());
	   		if (forPrint)	this.setMarginText(line, input_ad1inp);
	   		line++;
	   		
		   // The analog insulin heading goes in row 13; line+=2 puts the radio group in row 15,
		   // and line ends at 16.
		   this.add(col, line, 0.0, new BoldText("Analog-Insulin: ", 4));
		   this.add(col+1, line+=2, input_ad1ian.getComponent());
		   if (forPrint)	this.setMarginText(line, input_ad1ian);
		   line++;

		
		// The vector holds all ten created inputs, independent of which grid rows they were placed
		// in.
		return new ConcreteLayoutInstance(myInputElements);
	}
}
