package velrilix.form.layout;

/**
 * Page 1 of the patient's diabetes admission form, built from a single section.
 */
public class DiabetesPatientAufnahmePage1 extends MultiSectionLayout {

	public DiabetesPatientAufnahmePage1() {
		addSection(new DiabetesPatientAufnahmePage1Section1());
	}
}
