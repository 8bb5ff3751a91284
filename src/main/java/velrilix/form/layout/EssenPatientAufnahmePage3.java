package velrilix.form.layout;

/**
 * Page 3 of the patient's eating admission form (questions 13 to 21), built from a single section.
 */
public class EssenPatientAufnahmePage3 extends MultiSectionLayout {

	public EssenPatientAufnahmePage3() {
		addSection(new EssenPatientAufnahmePage3Section1());
	}
}
