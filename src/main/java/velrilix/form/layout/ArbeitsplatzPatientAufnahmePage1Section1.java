package velrilix.form.layout;

import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;

/**
 * The pa1 fields: za and wa (codes with 9 for no answer; the form requires them for working
 * patients), ga (code, shown on the Problemblatt) and the six work problems, each counting as
 * present when "1" (InfoSheet, ADDK export).
 */
class ArbeitsplatzPatientAufnahmePage1Section1 extends FieldListSection {

	private static final String[] PROBLEMS = {"ps", "pk", "pa", "pg", "pt", "pp"};

	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		begin(forPrint);

		heading("Arbeitsplatz (Code, 9 = keine Angabe):");
		row("* Arbeitsplatzzufriedenheit:", InputInteger.createMissing("pa1za", 2), null);
		row("* Wiederaufnahme Arbeitsplatz:", InputInteger.createMissing("pa1wa", 2), null);
		row("Angabe ga (Code):", InputInteger.createMissing("pa1ga", 2), null);

		separator();
		heading("Probleme am Arbeitsplatz:");
		for (int i = 0; i < PROBLEMS.length; i++) {
			row("Problem " + PROBLEMS[i] + ":", InputMultiRadio.createYesNo("pa1" + PROBLEMS[i]), null);
		}

		return end();
	}
}
