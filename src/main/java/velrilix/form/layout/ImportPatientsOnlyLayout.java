/*
 * Builds the patient-import form on a two-column grid: right-aligned labels in column 0 and their
 * inputs in column 1, under a heading, an explanation and a warning paragraph. The instance
 * returned extends ImporterLayoutInstance. It reuses the inherited strategy control and filter
 * panel and adds the file, separator and header-line controls; the inherited database and table
 * selectors are not placed here.
 */
package velrilix.form.layout;

import java.awt.Color;

import javax.swing.JLabel;

import velrilix.gui.BoldText;
import velrilix.gui.MTextDisplay;

public class ImportPatientsOnlyLayout extends GridBagSectionLayout {
  
  protected LayoutInstance prepareLayout(boolean forPrint) {
    final ImportPatientsOnlyLayoutInstance inst = new velrilix.form.layout.ImportPatientsOnlyLayoutInstance();

		int col = 0;
		int line = 0;

		super.setColumnNumber(2);

		super.setSpace(8);

		add(col, line++, 2, new BoldText("Patientenimport:"));
		add(col, line++, 2,
				new MTextDisplay(
					"Sie k\u00f6nnen Patientenstammdaten aus einer Textdatei im .CSV-Format (oder \u00e4hnlichem) nach Velrilix importieren."
					+ " W\u00e4hlen Sie dazu die Quelldatei und das Layout, sowie die Ersetzungs-Strategie.",
					'P',
					forPrint));
					
		add(col, line++, 2,
				new MTextDisplay(
					"Achtung! Es wird dringend empfohlen, als Ersetzungs-Strategie 'Niemals ersetzen' oder 'Nachfragen' zu verwenden. Auf diese Weise"
					+ " ist die Gefahr am gerinsten, dass versehentlich Stammdaten \u00fcberschrieben werden.",
					'P',
					forPrint));
					
		super.setSpace(24);
		
		add(col, line++, 2, new BoldText("W\u00e4hlen Sie Ort und Layout der Quell-Datei:"));
		// Each label row puts the label in column 0 with a 0.0 argument without advancing line.
		// Its input then goes into column 1, which advances it, so each pair takes exactly one
		// row.
		add(col, line, 0.0, new JLabel("Quelldatei (z.B. \"patienten.csv\"): ", JLabel.RIGHT));
		add(col + 1, line++, inst.getSelectFile());
		add(col, line, 0.0, new JLabel("Trennzeichen: ", JLabel.RIGHT));
		add(col + 1, line++, inst.getSelectSeparator(), 17);
		add(col, line, 0.0, new JLabel("Erste Zeile enth\u00e4lt Feldnamen: ", JLabel.RIGHT));
		add(col + 1, line++, inst.getSelectHeadline(), 17);

		addSpace(16);
		add(col, line++, 2, new Separator(Color.darkGray));
		add(col, line++, 2, new BoldText("W\u00e4hlen Sie die \u00dcberschreibungs-Strategie:"));
		add(col, line++, 2, inst.getSelectStrategy());

		addSpace(16);
		add(col, line++, 2, new Separator(Color.darkGray));
		add(col, line++, 2, new BoldText("Filter:"));
		add(col, line++, 2, inst.getFilterPanel());

		addSpace(8);
		add(col, line++, 2, new Separator(Color.darkGray));

		return inst;
  }
  
}
