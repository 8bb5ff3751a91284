package velrilix.form.layout;

/**
 * First page of the Basisblatt Patient Aufnahme: state of health and Reha-Ziele.
 */
public class BasisblattPatientAufnahmePage1 extends MultiSectionLayout {

	public BasisblattPatientAufnahmePage1() {
		addSection(new BasisblattPatientAufnahmePage1Section1());
	}
}
