package velrilix.form.layout;

/**
 * Page 1 of the patient's tumor admission form: weight and follow-up, then information and the
 * BSC items.
 */
public class TumorPatientAufnahmePage1 extends MultiSectionLayout {

	public TumorPatientAufnahmePage1() {
		addSection(new TumorPatientAufnahmePage1Section1());
		addSection(new TumorPatientAufnahmePage1Section2());
	}
}
