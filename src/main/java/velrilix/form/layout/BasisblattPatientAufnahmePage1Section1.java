package velrilix.form.layout;

import velrilix.form.input.InputMultiRadio;

/**
 * State of health (pb1gz, the first IRES item, coded as pb2gz of the discharge sheet) and the
 * Reha-Ziele from the patient's view, which the form check, InfoSheet, the Problemblatt and the
 * discharge sheet pb2 read.
 */
class BasisblattPatientAufnahmePage1Section1 extends FieldListSection {

	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		begin(forPrint);

		InputMultiRadio input_pb1gz = new InputMultiRadio("pb1gz", "9", 5, true);
		input_pb1gz.setRadio(0, "4", "sehr gut");
		input_pb1gz.setRadio(1, "3", "gut");
		input_pb1gz.setRadio(2, "2", "zufriedenstellend");
		input_pb1gz.setRadio(3, "1", "weniger gut");
		input_pb1gz.setRadio(4, "0", "schlecht");
		heading("Wie würden Sie Ihren gegenwärtigen Gesundheitszustand beschreiben?");
		row(null, input_pb1gz, null);

		separator();
		heading("* Ihre Reha-Ziele (mindestens eines):");
		aims("pb1");

		return end();
	}
}
