/*
 * Lays out the irritable-bowel supplementary sheet on a four-column grid. It holds an intro text,
 * five physician questions each with a checkbox and its point deduction, boxes for the sum, the
 * carried-over patient score and the total, an assessment note, and the full Kruis score as
 * reference text. Only i_kruis is a form input registered in the returned ConcreteLayoutInstance.
 * The checkboxes and the Summe and Gesamtpunktzahl fields are plain widgets, so nothing entered
 * there is computed or stored by this layout.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.util.Vector;

import velrilix.form.input.InputText;
import velrilix.gui.BoldText;
import velrilix.gui.MCheckBox;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;
import velrilix.gui.MTextField;

class ProblemblattLayoutPage2Main extends GridBagSectionLayout {

	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();

		// i_kruis is the same field name the gastroenterology section uses for its Kruis score
		// input; here it is shown as text under "Übertrag Patientenfragen".
		InputText input_kruis = new InputText("i_kruis");
		((InputText) input_kruis).setColumns(8);
		((InputText) input_kruis).setHorizontalAlignment(0);

		myInputElements.add(input_kruis);

		int col = 0;
		int line = 0;

		MPanel panel;

		super.setDefaultInsetsHeight(0,0);
		super.setColumnNumber(4);

		add(col, line++, 4, new Separator());
		add(col, line++, 4, new BoldText("Zusatzbogen REIZDARM", 0));
		add(col, line++, 4, new MTextDisplay(
				"Anhand Ihrer Angaben (Bogen A-U1) oder der Patientenfragen ergeben sich Hinweise auf das Vorliegen eines Reizdarm-Syndroms. Um den Kruis-Score präzise zu errechnen,  muss der Patient die Fragen des Bogens P-U1 komplett beantwortet haben. Das  Ergebnis der Patientenfragen erscheint automatisch hier im Bogen unter \"Übertrag Patientenfragen\".\nSie müssen die fehlenden Fragen 1. bis 5. ergänzen und können den Kruis-Score errechnen.\nUnten als Anhang der Originalscore, falls Sie ihn \"per Hand\" errechnen möchten.",
				'C', forPrint));
		addSpace(4);

		// The number label is anchored top-left so it stays level with the first line when the
		// question text beside it wraps over several lines.
		add(col, line, new MLabel("1. "), GridBagConstraints.NORTHWEST);
		addSpace(4);
		add(col+1, line, new MTextDisplay(
				"Anamnestische oder körperliche Befunde, die pathognomonisch für eine Diagnose außerhalb des Reizdarm Syndroms sind?",
				'P', forPrint));
		add(col+2, line, new MCheckBox(" ja = "));
		// The point deductions are fixed label text, so ticking the box does not change any value
		// here.
		add(col+3, line++, new MLabel("-47", 4));

		add(col, line, new MLabel("2. "), GridBagConstraints.NORTHWEST);
		add(col+1, line, new MLabel("BSG > 10mm/h oder > 20 mm/2h?"));
		add(col+2, line, new MCheckBox(" ja = "));
		add(col+3, line++, new MLabel("-13", 4));

		add(col, line, new MLabel("3. "), GridBagConstraints.NORTHWEST);
		add(col+1, line, new MLabel("Leukozyten > 10.000/ mm³?"));
		add(col+2, line, new MCheckBox(" ja = "));
		add(col+3, line++, new MLabel("-50", 4));

		add(col, line, new MLabel("4. "), GridBagConstraints.NORTHWEST);
		add(col+1, line, new MLabel("Hb männlich < 14 g/dl oder weiblich < 12 g/dl?"));
		add(col+2, line, new MCheckBox(" ja = "));
		add(col+3, line++, new MLabel("-98", 4));

		add(col, line, new MLabel("5. "), GridBagConstraints.NORTHWEST);
		add(col+1, line, new MLabel("Blut im Stuhl (auch anamnestisch)? "));
		add(col+2, line, new MCheckBox(" ja = "));
		add(col+3, line++, new MLabel("-98", 4));

		// The gray rule spans only columns 2 and 3, under the checkbox and points columns, and
		// closes the question list before the sum row.
		add(col+2, line++, 2, new Separator(Color.gray));

		// Right-aligned flow panels spanning all four columns push each label and its box to the
		// right edge, under the points column.
		panel = new MPanel(new FlowLayout(FlowLayout.RIGHT));
		panel.add(new MLabel("Summe:", 4));
		panel.add(new MTextField(8));
		add(col, line++, 4, panel);

		panel = new MPanel(new FlowLayout(FlowLayout.RIGHT));
		panel.add(new MLabel("Übertrag Patientenfragen:", 4));
		panel.add(input_kruis.getComponent());
		add(col, line++, 4, panel);

		panel = new MPanel(new FlowLayout(FlowLayout.RIGHT));
		panel.add(new MLabel("Gesamtpunktzahl:", 4));
		panel.add(new MTextField(8));
		add(col, line++, 4, panel);

		add(col, line++, 4, new BoldText("Beurteilung:"));
		// A worked example using the rules printed below: patient questions 1 and 2 answered yes
		// give 34 + 16 = 50. With no physician deduction the total of 50 is above 44, but a raised
		// BSG brings it to 50 - 13 = 37, which is not.
		add(col, line++, 4, new MTextDisplay(
				"Wenn Gesamtpunktzahl > 44 ist anhand des Kruis-Score eine organische Erkrankung mit 99%er Wahrscheinlichkeit ausgeschlossen und die Diagnose eines Reizdarm-Syndroms mit 64%er Wahrscheinlichkeit gestellt.",
				'P', forPrint));

		add(col, line++, 4, new BoldText("Bitte tragen Sie die Punktzahl in den Fragebogen A-U2 ein.", 0));

		addSpace(8);

		// Below this separator the reference part repeats the score rules as text only, so each
		// text spans columns 1 to 3 with no checkbox column.
		add(col, line++, 4, new Separator());
		add(col, line++, 4, new MLabel("Kruis-Score:", 0));
		add(col, line, new MLabel("1."), GridBagConstraints.NORTHWEST);
		add(col+1, line++, 3, new MTextDisplay(
				"Anamnestische oder körperliche Befunde, die pathognomonisch für eine Diagnose außerhalb des Reizdarm Syndroms sind? Falls ja minus 47 Punkte.",
				'P', forPrint));
		add(col, line, new MLabel("2."), GridBagConstraints.NORTHWEST);
		add(col+1, line++, 3, new MTextDisplay("BSG:__mm/2h Falls BSG > 10mm/h oder > 20mm/2h minus 13 Punkte.", 'P', forPrint));
		add(col, line, new MLabel("3."), GridBagConstraints.NORTHWEST);
		add(col+1, line++, 3, new MTextDisplay("Leukozyten: ___/mm³ Falls Leukozyten > 10.000/ mm³ minus 50 Punkte.", 'P', forPrint));
		add(col, line, new MLabel("4."), GridBagConstraints.NORTHWEST);
		add(col+1, line++, 3, new MTextDisplay("Hb    ___ g/dl Falls Hb m < 14 g/dl, w < 12 g/dl minus 98 Punkte.", 'P', forPrint));
		add(col, line, new MLabel("5."), GridBagConstraints.NORTHWEST);
		add(col+1, line++, 3, new MTextDisplay("Blut im Stuhl (auch anamnestisch)? Falls ja, minus 98 Punkte.", 'P', forPrint));

		// The patient questions can add at most 34 + 16 + 23 + 14 = 87 points, while the five
		// physician items can subtract up to 47 + 13 + 50 + 98 + 98 = 306.
		add(col, line++, 4, new MLabel("Fragen an den Patienten:"));
		add(col, line, new MLabel("1."), GridBagConstraints.NORTHWEST);
		add(col+1, line++, 3, new MTextDisplay(
				"Suchen Sie den Arzt wegen Bauchschmerzen auf?\nLeiden Sie unter Blähbeschwerden?\nHaben Sie Schwierigkeiten beim Stuhlgang? Nur wenn alle drei fragen mit ja beantwortet wurden, 34 Punkte eintragen.",
				'P', forPrint));
		add(col, line, new MLabel("2."), GridBagConstraints.NORTHWEST);
		add(col+1, line++, 3, new MTextDisplay("Bestehen Ihre Beschwerden schon länger als 2 Jahre? Falls ja: 16 Punkte eintragen.", 'P', forPrint));
		add(col, line, new MLabel("3."), GridBagConstraints.NORTHWEST);
		add(col+1, line++, 3, new MTextDisplay(
				"Wie würden Sie Ihre Bauchschmerzen beschreiben? (Mehrfachnennungen möglich): brennend (Schmerzbewertung (=Sb) 3), stechend  scharf (Sb 3), sehr stark (Sb 3), vernichtend (Sb 3), Druckgefühl (Sb 1), dumpf (Sb 1), bohrend (Sb 1), nicht so schlimm (Sb 1). Beträgt die Summe der Schmerzbewertungen wenigstens 3, dann 23 Punkte eintragen.",
				'P', forPrint));
		add(col, line, new MLabel("4."), GridBagConstraints.NORTHWEST);
		add(col+1, line++, 3, new MTextDisplay("Leiden Sie unter einem Wechsel von Verstopfung und Durchfällen? Falls ja: 14 Punkte eintragen.", 'P', forPrint));

		return new ConcreteLayoutInstance(myInputElements);
	}

}
