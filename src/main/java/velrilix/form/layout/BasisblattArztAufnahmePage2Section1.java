package velrilix.form.layout;

import velrilix.form.input.InputInteger;

/**
 * The ab1 fields that the form check, InfoSheet, the Problemblatt, the ADDK export and the
 * diabetes export read but the personal data section does not hold: the Reha-Ziele from the
 * doctor's view, kf and mo (ADDK) and the insulin dose (diabetes export, divided by the weight).
 */
class BasisblattArztAufnahmePage2Section1 extends FieldListSection {

	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		begin(forPrint);

		heading("* Reha-Ziele aus ärztlicher Sicht (mindestens eines):");
		aims("ab1");

		separator();
		// 999 stands for no value, as for the weight ab1ag it is divided by.
		InputInteger input_ab1ido = new InputInteger("ab1ido", null, "999", true);
		input_ab1ido.setColumns(4);
		row("Insulindosis:", input_ab1ido, " IE/Tag");
		row("Angabe kf (Code):", InputInteger.createMissing("ab1kf", 2), null);
		row("Angabe mo (Code):", InputInteger.createMissing("ab1mo", 2), null);

		return end();
	}
}
