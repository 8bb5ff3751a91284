/*
 * Builds the opening section of a patient questionnaire on a three-column grid: two integer weight
 * fields in kilograms and two radio questions about follow-up examinations. Inputs are created and
 * collected in a Vector first, then placed row by row with a running line counter and returned via
 * ConcreteLayoutInstance. Print mode adds extra space at the top and margin text beside each input
 * row.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;

class TumorPatientAufnahmePage1Section1 extends GridBagSectionLayout {
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();
		InputInteger   input_pt1gfr = new InputInteger("pt1gfr", null, "999", true); 
		input_pt1gfr.setColumns(4);
		InputInteger   input_pt1gkh = new InputInteger("pt1gkh", null, "999", true); 
		input_pt1gkh.setColumns(4);
		// Stores "0", "1" or "2" for none, irregular or regular follow-up examinations.
		InputMultiRadio input_pt1ns1 = new InputMultiRadio("pt1ns1", "9", 3);
		input_pt1ns1.setRadio(0, "0", "keine");
		input_pt1ns1.setRadio(1, "1", "unregelmäßig");
		input_pt1ns1.setRadio(2, "2", "regelmäßig");
		InputMultiRadio input_pt1ns3 = new InputMultiRadio("pt1ns3", "9", 3);
		input_pt1ns3.setRadio(0, "1", "nach Plan");
		input_pt1ns3.setRadio(1, "2", "weil ich Beschwerden hatte");
		input_pt1ns3.setRadio(2, "3", "weiß ich nicht");
		input_pt1ns3.setDynamicCells(true);
		myInputElements.add(input_pt1gfr);
		myInputElements.add(input_pt1gkh);
		myInputElements.add(input_pt1ns1);
		myInputElements.add(input_pt1ns3);
		int col = 0;
		int line = 0;
		super.setColumnNumber(3);
        Color  c = forPrint ? Color.gray : Color.black;
        Font   f = forPrint ? MGuiStyleFactory.FONT_CODE : input_pt1gfr.getFont();
        if (forPrint) addSpace(4);
		add(col, line++, 3, new Separator());
		add(col, line++,  3, new MTextDisplay("Setzen Sie auf den folgenden Seiten in jede Zeile ein Kreuz oder tragen sie einen Zahlenwert ein!     ", 'B', forPrint));
        addSpace(8);
		add(col, line++,  3, new BoldText("Wie war Ihr Gewicht"));
		add(col, line, 2, 0.5, new MLabel("früher, vor der Erkrankung: ", SwingConstants.RIGHT));
        // A left-aligned FlowLayout with zero gaps keeps the " kg" unit directly after the integer
        // field. The panel goes in column 2, while the right-aligned label is added from column 0
        // with the argument 2.
        MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(input_pt1gfr.getComponent());
        panel.add(new MLabel(" kg"));
	    add(col+2, line, panel);
		if (forPrint) setMarginText(line, input_pt1gfr);
		++line;
		add(col, line, 2, 0.1f, new MLabel("bei Entlassung aus dem Krankenhaus (nach Operation): ", SwingConstants.RIGHT));
        panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(input_pt1gkh.getComponent());
        panel.add(new MLabel(" kg"));
	    add(col+2, line, panel);
		if (forPrint) setMarginText(line, input_pt1gkh);
		++line;
		add(col, line++, 3, new Separator(Color.gray));
		add(col, line++, 3, new BoldText("Wie oft bzw. welche Nachsorgeuntersuchungen wurden bei Ihnen bisher durchgeführt?"));
		// The frequency question starts in column 0, while the follow-up question below starts in
		// column 1, so its options sit indented under it. setDynamicCells is set only on that
		// second radio.
		add(col, line, 3,  input_pt1ns1.getComponent());
		if (forPrint) setMarginText(line, input_pt1ns1);
		++line;
		add(col+1, line++, 2, new BoldText("Die Nachsorgeuntersuchungen wurden durchgeführt"));
		add(col+1, line, 2, input_pt1ns3.getComponent());
		if (forPrint) setMarginText(line, input_pt1ns3);
		++line;
		return new ConcreteLayoutInstance(myInputElements);
	}
}
