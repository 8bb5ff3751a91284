package velrilix.form.layout;

/**
 * Page 1 of the patient's eating admission form, built from a single section.
 */
public class EssenPatientAufnahmePage1 extends MultiSectionLayout {

	public EssenPatientAufnahmePage1() {
		addSection(new EssenPatientAufnahmePage1Section1());
	}
}
