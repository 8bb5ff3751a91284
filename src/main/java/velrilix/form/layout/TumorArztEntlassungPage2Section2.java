/*
 * Builds the rehabilitation-therapy section as a two-column grid, with a therapy name in column 0
 * and a five-option radio row in column 1. Every radio comes from createT, so all rows store the
 * same five values. Two header panels placed above groups of rows caption those five option
 * columns, one for the medical therapies and one for the counselling and training therapies.
 * Inputs are collected in a Vector in creation order and returned through ConcreteLayoutInstance.
 * In print mode the default insets are changed and each input row also gets margin text.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;
import velrilix.gui.MThinLabel;
import velrilix.gui.MTwoThinLines;

class TumorArztEntlassungPage2Section2 extends GridBagSectionLayout {
	/**
	 * Options are added without labels, in the order "1", "2", "3", "6", "0". The header panels
	 * supply the column captions, so their five entries must stay in this same order. For example,
	 * the fourth radio of any row stores "6", which both panels caption " abgelehnt ".
	 */
	private InputMultiRadio createT(String field) {
		InputMultiRadio result = new InputMultiRadio(field, "9", 5);
		result.setRadio(0, "1");
		result.setRadio(1, "2");
		result.setRadio(2, "3");
		result.setRadio(3, "6");
		result.setRadio(4, "0");
		result.setAlignment(SwingConstants.CENTER);
		return result;
	}

	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();
		InputElement input_at2tlw = createT("at2tlw");
		InputElement input_at2tct = createT("at2tct");
		InputElement input_at2tak = createT("at2tak");
		InputElement input_at2tht = createT("at2tht");
		InputElement input_at2tat = createT("at2tat");
		InputElement input_at2tst = createT("at2tst");
		InputElement input_at2tpp = createT("at2tpp");
		InputElement input_at2tsm = createT("at2tsm");
		InputElement input_at2tpf = createT("at2tpf");
		InputElement input_at2tki = createT("at2tki");
		InputElement input_at2tkb = createT("at2tkb");
		InputElement input_at2tes = createT("at2tes");
		InputElement input_at2ten = createT("at2ten");
		InputElement input_at2tsb = createT("at2tsb");
		InputElement input_at2tso = createT("at2tso");
		InputMultiRadio input_at2tir = createT("at2tir");
            // Indices 1 and 2 are the options storing "2" and "3", captioned " Gruppe " and
            // "Einzel u. Gruppe" in the second header panel. Only this row calls setEmpty.
            input_at2tir.setEmpty(1);
            input_at2tir.setEmpty(2);
		InputElement input_at2tbb = createT("at2tbb");
		myInputElements.add(input_at2tlw);
		myInputElements.add(input_at2tct);
		myInputElements.add(input_at2tak);
		myInputElements.add(input_at2tht);
		myInputElements.add(input_at2tat);
		myInputElements.add(input_at2tst);
		myInputElements.add(input_at2tpp);
		myInputElements.add(input_at2tsm);
		myInputElements.add(input_at2tpf);
		myInputElements.add(input_at2tki);
		myInputElements.add(input_at2tkb);
		myInputElements.add(input_at2tes);
		myInputElements.add(input_at2ten);
		myInputElements.add(input_at2tsb);
		myInputElements.add(input_at2tso);
		myInputElements.add(input_at2tir);
		myInputElements.add(input_at2tbb);
		int col = 0;
		int line = 0;
		super.setColumnNumber(2);
        // Zero default inset heights are requested only for print, before the first row is added.
        if (forPrint) super.setDefaultInsetsHeight(0, 0);
        Color  c = forPrint ? Color.gray : Color.black;
        Font   f = forPrint ? MGuiStyleFactory.FONT_CODE : input_at2tir.getFont();
		add(col, line++, 2, new Separator(Color.gray));
		add(col, line++,  2, new BoldText("Therapie während der Rehabilitation:"));
		// The instruction text and the first header panel share one row, with the text in column 0
		// and the panel in column 1 above the radio components. line advances only after both are
		// added.
		add(col, line, new MTextDisplay("(Setzen Sie in jede Zeile ein Kreuz!)", 'C', forPrint));
		// A GridLayout with one row and zero columns places however many captions are added side
		// by side, with a 2-pixel horizontal gap. This gives one caption per radio option.
		MPanel panel = new MPanel(new GridLayout(1, 0,  2, 0));
		panel.add(new MTwoThinLines("neu", " begonnen ", SwingConstants.CENTER));
		panel.add(new MTwoThinLines("fort-", " gesetzt ", SwingConstants.CENTER));
		panel.add(new MThinLabel(" beendet ", SwingConstants.CENTER));
		panel.add(new MThinLabel(" abgelehnt ", SwingConstants.CENTER));
		panel.add(new MThinLabel(" entfällt ", SwingConstants.CENTER));
		add(col+1, line++, 0.0, panel);
		add(col, line, new MLabel("Lokale Wundversorgung"));
		add(col+1, line, 0.0, input_at2tlw.getComponent());
        if (forPrint) setMarginText(line, input_at2tlw);
		++line;
		add(col, line, new MLabel("Chemotherapie")); 
		add(col+1, line, 0.0, input_at2tct.getComponent());
        if (forPrint) setMarginText(line, input_at2tct);
		++line;
		add(col, line, new MLabel("Antikörpertherapie")); 
		add(col+1, line, 0.0, input_at2tak.getComponent());
        if (forPrint) setMarginText(line, input_at2tak);
		++line;
		add(col, line, new MLabel("Hormontherapie")); 
		add(col+1, line, 0.0, input_at2tht.getComponent());
        if (forPrint) setMarginText(line, input_at2tht);
		++line;
		add(col, line, new MLabel("Alternative Therapie (z.B. Misteltherapie) ")); 
		add(col+1, line, 0.0, input_at2tat.getComponent());
        if (forPrint) setMarginText(line, input_at2tat);
		++line;
		add(col, line, new MLabel("Schmerztherapie")); 
		add(col+1, line, 0.0, input_at2tst.getComponent());
        if (forPrint) setMarginText(line, input_at2tst);
		++line;
		add(col, line, new MLabel("Psychopharmaka ")); 
		add(col+1, line, 0.0, input_at2tpp.getComponent());
        if (forPrint) setMarginText(line, input_at2tpp);
		++line;

        // Neither addSpace call changes line, so row numbers stay consecutive; the spaces only
        // separate the groups that follow.
        addSpace(4);
		add(col, line, new MLabel("Substitution von Mangelerscheinungen")); 
		add(col+1, line, 0.0, input_at2tsm.getComponent());
        if (forPrint) setMarginText(line,input_at2tsm);
		++line;
		add(col, line, new MLabel("Therapie postop. Folgezustände")); 
		add(col+1, line, 0.0, input_at2tpf.getComponent());
        if (forPrint) setMarginText(line,input_at2tpf);
		++line;

        addSpace(24);
		// This second header panel reuses the same five stored values as the first but with
		// different captions. For example, "1" is captioned "einzeln (>10 min.)" here but "neu
		// begonnen" above.
		panel = new MPanel(new GridLayout(1, 0,  2, 0));
		panel.add(new MTwoThinLines("einzeln", " (>10 min.) ", SwingConstants.CENTER));
		panel.add(new MThinLabel(" Gruppe ", SwingConstants.CENTER));
		panel.add(new MTwoThinLines("Einzel u.", " Gruppe ", SwingConstants.CENTER));
		panel.add(new MThinLabel(" abgelehnt ", SwingConstants.CENTER));
		panel.add(new MThinLabel(" entfällt ", SwingConstants.CENTER));
		add(col+1, line++, 0.0, panel);
		add(col, line, new MLabel("Krankheitsinformation/-bewältigung"));
		add(col+1, line, 0.0, input_at2tki.getComponent());
        if (forPrint) setMarginText(line,input_at2tki);
		++line;
		add(col, line, new MLabel("Psychotherapie"));
		add(col+1, line, 0.0, input_at2tkb.getComponent());
        if (forPrint) setMarginText(line,input_at2tkb);
		++line;
		add(col, line, new MLabel("Entspannung (z.B. Biofeedback)"));
		add(col+1, line, 0.0, input_at2tes.getComponent());
        if (forPrint) setMarginText(line,input_at2tes);
		++line;
		add(col, line, new MLabel("Ernährung (Diät)"));
		add(col+1, line, 0.0, input_at2ten.getComponent());
        if (forPrint) setMarginText(line,input_at2ten);
		++line;
		add(col, line, new MLabel("Sozialberatung"));
		add(col+1, line, 0.0, input_at2tsb.getComponent());
        if (forPrint) setMarginText(line,input_at2tsb);
		++line;
		add(col, line, new MLabel("Stomatherapieberatung"));
		add(col+1, line, 0.0, input_at2tso.getComponent());
        if (forPrint) setMarginText(line,input_at2tso);
		++line;
		add(col, line, new MLabel("Irrigation"));
		add(col+1, line, 0.0, input_at2tir.getComponent());
        if (forPrint) setMarginText(line,input_at2tir);
		++line;
		add(col, line, new MLabel("Sphinktertraining/Beckenbodengymnastik"));
		add(col+1, line, 0.0, input_at2tbb.getComponent());
        if (forPrint) setMarginText(line,input_at2tbb);
		++line;
		return new ConcreteLayoutInstance(myInputElements);
	}
}
