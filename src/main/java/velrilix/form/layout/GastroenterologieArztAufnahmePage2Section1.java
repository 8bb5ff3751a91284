/*
 * Lays out a form section on a seven-column grid: a remission question with three options, then
 * three alcohol questions that share one header row naming their four columns. The four inputs are
 * created and collected first. Each is then placed after a three-column label, with margin text on
 * its row when printing. The returned instance wraps those four inputs.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;

class GastroenterologieArztAufnahmePage2Section1 extends
		GridBagSectionLayout {
	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();
		
		InputMultiRadio input_ag1rem = new InputMultiRadio("ag1rem", "9", 3);
		input_ag1rem.setRadio(0, "0", "nein");
		input_ag1rem.setRadio(1, "1", "ja");
		input_ag1rem.setRadio(2, "8", "unsicher");
		input_ag1rem.setDynamicCells(true);
		
	
		
		// Labels are left empty because the header row names the options, so codes 0, 1, 2 and 8
		// fall in that order under nein, früher, aktuell and unklar.
		InputMultiRadio input_ag1ap = new InputMultiRadio("ag1ap", "9", 4);
		input_ag1ap.setRadio(0, "0", "");
		input_ag1ap.setRadio(1, "1", "");
		input_ag1ap.setRadio(2, "2", "");
		input_ag1ap.setRadio(3, "8", "");
		
		InputMultiRadio input_ag1at = new InputMultiRadio("ag1at", "9", 4);
		input_ag1at.setRadio(0, "0",  "");
		input_ag1at.setRadio(1, "1",  "");
		input_ag1at.setRadio(2, "2",  "");
		input_ag1at.setRadio(3, "8",  "");
		
		
		InputMultiRadio input_ag1ad = new InputMultiRadio("ag1ad", "9", 4);
		input_ag1ad.setRadio(0, "0","");
		input_ag1ad.setRadio(1, "1","");
		input_ag1ad.setRadio(2, "2", "");
		input_ag1ad.setRadio(3, "8","");
		
		myInputElements.add(input_ag1rem);
		myInputElements.add(input_ag1ap);
		myInputElements.add(input_ag1at);
		myInputElements.add(input_ag1ad);
		
		
		int col = 0;
		int line = 0;

		
		// Seven columns: questions span 0 to 2, and inputs span 3 to 6, the same four columns the
		// headers occupy one each.
		super.setColumnNumber(7);

		Color c = forPrint ? Color.gray : Color.black;
		Font f = forPrint ? MGuiStyleFactory.FONT_CODE : input_ag1ad.getFont();


		
		add(col, line++, 7, new Separator(Color.gray));
		// The extra increment leaves an empty row between the separator and the heading.
		line++;
		add(col, line++, 7, new BoldText("Bei CED:"));
		
		
		add(col, line, 3, new MLabel("Befindet sich der Patient in klinischer Remission?"));
		add(col + 3, line, 4, input_ag1rem.getComponent());
		if (forPrint) setMarginText(line, input_ag1rem);
		line++;
		addSpace(16);
	
		
		add(col, line++, 7, new Separator(Color.gray));
		add(col + 3, line, 1,  new MLabel("nein"));
		add(col + 4, line, 1,  new MLabel("früher"));
		add(col + 5, line, 1,  new MLabel("aktuell"));
		add(col + 6, line, 1,  new MLabel("unklar"));
		line++;
		add(col, line, 3, new MLabel("Patient hält Alkoholkonsum für ein Problem:"));
		add(col + 3, line, 4, input_ag1ap.getComponent());
		if (forPrint) setMarginText(line, input_ag1ap);
		line++;
		add(col, line, 3, new MLabel("Team hält Alkoholkonsum des Patienten für ein Problem:"));
		add(col + 3, line, 4, input_ag1at.getComponent());
		if (forPrint) setMarginText(line, input_ag1at);
		line++;
		
		add(col, line,  3, new MLabel("Hinweis Dritter für ein Alkoholproblem des Patienten:"));
		add(col + 3, line, 4, input_ag1ad.getComponent());
		if (forPrint) setMarginText(line, input_ag1ad);

		line++;

		
		
		
		
		return new ConcreteLayoutInstance(myInputElements);
	}
}
