/*
 * Builds one form section as a three-column grid: a bold category heading, eight yes/no questions
 * on functional diagnostics, one four-choice question on the main indication, and one more yes/no
 * question on new findings. prepareLayout creates all inputs first, collects them in a Vector in
 * creation order, then places labels and components row by row with a running line counter. The
 * Vector is handed to ConcreteLayoutInstance. When forPrint is true, each input row also gets
 * margin text on the same row.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;

class TumorArztEntlassungPage2Section1 extends GridBagSectionLayout {
	/**
	 * Creates the two-option radio shared by every yes/no row: option 0 stores "0" (nein) and
	 * option 1 stores "1" (ja). So a saved "1" means yes for each of the nine fields built with it
	 * here.
	 */
	private InputMultiRadio createD(String field) {
		InputMultiRadio result = new InputMultiRadio(field, "9", 2);
		result.setRadio(0, "0", "nein");
		result.setRadio(1, "1", "ja");
		result.setAlignment(SwingConstants.CENTER);
		return result;
	}

	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();
		InputElement input_at2dp = createD("at2dp");
		InputElement input_at2dx = createD("at2dx");
		InputElement input_at2dh = createD("at2dh");
		InputElement input_at2dt = createD("at2dt");
		InputElement input_at2di = createD("at2di");
		InputElement input_at2dm = createD("at2dm");
		InputElement input_at2dk = createD("at2dk");
		InputElement input_at2do = createD("at2do");
		// Unlike the yes/no rows, this radio has four options storing "1" to "4". It is placed
		// below from column 0 with the argument 3, instead of in column col+2.
		InputMultiRadio input_at2id = new InputMultiRadio("at2id", "9", 4);
		input_at2id.setRadio(0, "1", "spezielle Beschwerden");
		input_at2id.setRadio(1, "2", "im Rahmen der Nachsorge");
		input_at2id.setRadio(2, "3", "zur sozialmed. Beurteilung");
		input_at2id.setRadio(3, "4", "Sonstiges");
		input_at2id.setDynamicCells(true);
		InputElement input_at2ndf     = createD("at2ndf");
		myInputElements.add(input_at2dp);
		myInputElements.add(input_at2dx);
		myInputElements.add(input_at2dh);
		myInputElements.add(input_at2dt);
		myInputElements.add(input_at2di);
		myInputElements.add(input_at2dm);
		myInputElements.add(input_at2dk);
		myInputElements.add(input_at2do);
		myInputElements.add(input_at2id);
		myInputElements.add(input_at2ndf);
		// col stays 0, and each question row puts its label in col+1 and its input in col+2,
		// leaving column 0 for the heading. line must have the same value for add and
		// setMarginText, so it is incremented only after both.
		int col = 0;
		int line = 0;
		super.setColumnNumber(3);
		add(col, line, new BoldText("Funktionell:"), GridBagConstraints.NORTHWEST);
		add(col+1, line, new MLabel("pH-Metrie"));
		add(col+2, line, input_at2dp.getComponent());
        if (forPrint) setMarginText(line, input_at2dp);
		++line;
		add(col+1, line, 0.0, new MLabel("Test für exokrine Pankreasfunktion")); 
		add(col+2, line, input_at2dx.getComponent());
        if (forPrint) setMarginText(line, input_at2dx);
		++line;
		add(col+1, line, new MLabel("H2-Atemtest"));
		add(col+2, line, input_at2dh.getComponent());
        if (forPrint) setMarginText(line, input_at2dh);
		++line;
		add(col+1, line, new MLabel("Stuhldiagnostik"));
		add(col+2, line, input_at2dt.getComponent());
        if (forPrint) setMarginText(line, input_at2dt);
		++line;
		add(col+1, line, new MLabel("Inkontinenzdiagnostik"));
		add(col+2, line, input_at2di.getComponent());
        if (forPrint) setMarginText(line, input_at2di);
		++line;
		add(col+1, line, 0.0, new MLabel("Malabsorptionsdiagnostik"));
		add(col+2, line, input_at2dm.getComponent());
        if (forPrint) setMarginText(line, input_at2dm);
		++line;
		add(col+1, line, 0.0, new MLabel("Berechnung  Kalorienzufuhr"));
		add(col+2, line, input_at2dk.getComponent());
        if (forPrint) setMarginText(line, input_at2dk);
		++line;
		add(col+1, line, new MLabel("Sonstiges"));
		add(col+2, line, input_at2do.getComponent());
        if (forPrint) setMarginText(line, input_at2do);
		++line;
		// Rows without margin text use line++ inside the call, so the next add already starts on a
		// fresh row.
		add(col, line++, 3, new Separator(Color.gray));
		add(col, line++,  3, new BoldText("(Überwiegende) Indikation der Diagnostik:"));
		add(col, line,  3, input_at2id.getComponent());
        if (forPrint) setMarginText(line, input_at2id);
		++line;
		add(col, line++,  3, new BoldText("Neue Erkenntnisse der Diagnostik:"));
		add(col+1, line, 0.0, new MLabel("Therapiebedürftige Folgezustände"));
		add(col+2, line, input_at2ndf.getComponent());
        if (forPrint) setMarginText(line, input_at2ndf);
		++line;
		return new ConcreteLayoutInstance(myInputElements);
	}
}
