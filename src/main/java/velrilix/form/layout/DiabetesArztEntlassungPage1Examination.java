/*
 * Builds the discharge section for examination findings and problems. Most inputs are yes/no or
 * yes/no/third-answer radio groups made by two static helpers, plus one text field for the
 * diabetic foot grade. Each finding takes one row of a three-column grid, with its label in column
 * 0 and its input in column 2, and light-gray separators divide the rows into groups. All inputs
 * go into the vector passed to the returned ConcreteLayoutInstance, and in print mode each row's
 * input is registered with setMarginText for that row.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.form.input.InputText;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * Layout für die Eingabe der Untersuchungsbefunde und Probleme in der Arzt-Entlassung 
 */
class DiabetesArztEntlassungPage1Examination extends GridBagSectionLayout {
	
	/**
	 * Two-choice radio that stores "1" for ja and "0" for nein, with ja listed first.
	 */
	public static InputMultiRadio createYesNo(String field) 
	{
		InputMultiRadio radio = new InputMultiRadio(field, "9", 3, true);
		radio.setRadio(0, "1", "ja");
		radio.setRadio(1, "0", "nein");
		return radio;
	}
	
	/**
	 * Adds a third choice stored as "8" whose label is the caller's text; the calls below pass
	 * either "unklar" or "fraglich".
	 */
	public static InputMultiRadio createYesNoUnknown(String field, String three) 
	{
		InputMultiRadio radio = new InputMultiRadio(field, "9", 3, true);
		radio.setRadio(0, "1", "ja");
		radio.setRadio(1, "0", "nein");
		radio.setRadio(2, "8", three);
		return radio;
	}
	
	@Override
    protected LayoutInstance prepareLayout(boolean forPrint) {
		// Every input created below is added here in creation order, which matches the row order
		// of the grid.
		Vector myInputElements = new Vector();
		
		
		InputElement input_ad2alb = createYesNoUnknown("ad2alb", "unklar");
		
		InputElement input_ad2brp = createYesNoUnknown("ad2brp","unklar");
		InputElement input_ad2bpk = createYesNoUnknown("ad2bpk", "unklar");
		
		InputElement input_ad2bfv = createYesNoUnknown("ad2bfv", "fraglich");
		InputElement input_ad2bfs = createYesNoUnknown("ad2bfs", "fraglich");
		InputElement input_ad2bpr = createYesNoUnknown("ad2bpr", "fraglich");
		InputElement input_ad2bpl = createYesNoUnknown("ad2bpl", "fraglich");
		
		InputElement input_ad2bur = createYesNo("ad2bur");
		InputElement input_ad2bul = createYesNo("ad2bul");

		// The Wagner/Armstrong grade is entered as text four columns wide rather than chosen from
		// a radio group.
		InputText input_ad2adf = new InputText("ad2adf", "999", true);
		input_ad2adf.setColumns(4);
		
		InputElement input_ad2bbd = createYesNoUnknown("ad2bbd","unklar");
		InputElement input_ad2bap = createYesNo("ad2bap");
		InputElement input_ad2ban = createYesNo("ad2ban");
		InputElement input_ad2bed = createYesNoUnknown("ad2bed","fraglich");
		InputElement input_ad2bgh = createYesNoUnknown("ad2bgh","fraglich");
		InputElement input_ad2bsa = createYesNoUnknown("ad2bsa","fraglich");

		
		
		myInputElements.add(input_ad2alb);
		myInputElements.add(input_ad2brp);
		myInputElements.add(input_ad2bpk);
		myInputElements.add(input_ad2bfv);
		myInputElements.add(input_ad2bfs);
		myInputElements.add(input_ad2bpr);
		myInputElements.add(input_ad2bpl);
		myInputElements.add(input_ad2bur);
		myInputElements.add(input_ad2bul);
		myInputElements.add(input_ad2adf);
		myInputElements.add(input_ad2bbd);
		myInputElements.add(input_ad2bap);
		myInputElements.add(input_ad2ban);
		myInputElements.add(input_ad2bed);
		myInputElements.add(input_ad2bgh);
		myInputElements.add(input_ad2bsa);
		
		
		int line = 0;
		int col = 0;
		super.setColumnNumber(3);
		
		// Zero insets and the 8-unit space apply in both screen and print mode, since neither call
		// is guarded by forPrint.
		super.setDefaultInsetsHeight(0, 0);
	
		addSpace(8);
		
		// Rows 0 and 1 are the gray separator and the bold heading, each spanning all three
		// columns.
		this.add(col, line++, 3, new Separator(Color.gray));
		
		this.add(col, line++, 3, new BoldText("Untersuchungsbefunde und Probleme: "));

		// A blank label in column 1 of the first finding row leaves a gap column between labels
		// and inputs; later rows leave column 1 empty.
		this.add(col+1, line, new MLabel("    " ));
		this.add(col, line, new MLabel("Mikroalbuminurie: ", 4));
		this.add(col+2, line, input_ad2alb.getComponent());
		if (forPrint)	this.setMarginText(line, input_ad2alb);
		line++;
				
		this.add(col, line, new MLabel("Retinopathie: ", 4));
		this.add(col+2, line, input_ad2brp.getComponent());
		if (forPrint)	this.setMarginText(line, input_ad2brp);
		line++;
				
		this.add(col, line, new MLabel("Photokoagulation in den letzten 12 Monaten: ", 4));
		this.add(col+2, line, input_ad2bpk.getComponent());
		if (forPrint)	this.setMarginText(line, input_ad2bpk);
		line++;
				
		// Each light-gray separator takes a row of its own and advances line, so the rows after it
		// shift down by one.
		this.add(col, line++, 5, new Separator(Color.lightGray));
		
		this.add(col, line, new MLabel("Füsse: normales Vibrationsempfinden: ", 4));
		this.add(col+2, line, input_ad2bfv.getComponent());
		if (forPrint)	this.setMarginText(line, input_ad2bfv);
		line++;
				
		this.add(col, line, new MLabel("Füsse: normales Schmerzempfinden: ", 4));
		this.add(col+2, line, input_ad2bfs.getComponent());
		if (forPrint)	this.setMarginText(line, input_ad2bfs);
		line++;
				
		// Foot pulses, and later the ulcer findings, are split into separate right and left rows,
		// each backed by its own stored field.
		this.add(col, line, new MLabel("Fußpulse tastbar - rechts: ", 4));
		this.add(col+2, line, input_ad2bpr.getComponent());
		if (forPrint)	this.setMarginText(line, input_ad2bpr);
		line++;
				
		this.add(col, line, new MLabel(" - links: ", 4));
		this.add(col+2, line, input_ad2bpl.getComponent());
		if (forPrint)	this.setMarginText(line, input_ad2bpl);
		line++;
		
		this.add(col, line++, 5, new Separator(Color.lightGray));
						
		// The ulcer rows use createYesNo, so they offer no third answer.
		this.add(col, line, new MLabel(" Ulkus/Gangrän akut - Fuß rechts: ", 4));
		this.add(col+2, line, input_ad2bur.getComponent());
		if (forPrint)	this.setMarginText(line, input_ad2bur);
		line++;
				
		this.add(col, line, new MLabel(" - Fuß links: ", 4));
		this.add(col+2, line, input_ad2bul.getComponent());
		if (forPrint)	this.setMarginText(line, input_ad2bul);
		line++;
				
		this.add(col, line, new MLabel("Diabetischer Fuß (Wagner/Armstrong):  ", 4));
		// The text field sits in a zero-gap panel spanning four columns from column 2.
		MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(input_ad2adf.getComponent());
		this.add(col+2, line, 4, panel);
		
		if (forPrint)	this.setMarginText(line, input_ad2adf);
		line++;
		
				
		this.add(col, line, new MLabel(" Bypass/Dilatation der Beinarterien: ", 4));
		this.add(col+2, line, input_ad2bbd.getComponent());
		if (forPrint)	this.setMarginText(line, input_ad2bbd);
		line++;
				
		this.add(col, line, new MLabel("Durchgeführte Amputation: ", 4));
		this.add(col+2, line, input_ad2bap.getComponent());
		if (forPrint)	this.setMarginText(line, input_ad2bap);
		line++;
		
		this.add(col, line++, 5, new Separator(Color.lightGray));
				
		this.add(col, line, new MLabel("Autonome Neuropathie/Diagnostik: ", 4));
		this.add(col+2, line, input_ad2ban.getComponent());
		if (forPrint)	this.setMarginText(line, input_ad2ban);
		line++;
				
		this.add(col, line, new MLabel("Erektile Dysfunktion: ", 4));
		this.add(col+2, line, input_ad2bed.getComponent());
		if (forPrint)	this.setMarginText(line, input_ad2bed);
		line++;
				
		this.add(col, line, new MLabel("Gestörte Hypoglykämie-Wahrnehmung: ", 4));
		this.add(col+2, line, input_ad2bgh.getComponent());
		if (forPrint)	this.setMarginText(line, input_ad2bgh);
		line++;
				
		this.add(col, line, new MLabel("Hinweise auf Schlafapnoe-Syndrom: ", 4));
		this.add(col+2, line, input_ad2bsa.getComponent());
		if (forPrint)	this.setMarginText(line, input_ad2bsa);
		line++;
		
		// The returned instance is built from all sixteen inputs collected in the vector.
		return new ConcreteLayoutInstance(myInputElements);
	}
}
