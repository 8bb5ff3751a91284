package velrilix.form.layout;

/**
 * Fourth page of the Basisblatt Patient Aufnahme: questions on the treatment and the weight a
 * year ago.
 */
public class BasisblattPatientAufnahmePage4 extends MultiSectionLayout {

	public BasisblattPatientAufnahmePage4() {
		addSection(new BasisblattPatientAufnahmePage4Questions());
		addSection(new BasisblattPatientAufnahmePage4Questions2());
	}
}
