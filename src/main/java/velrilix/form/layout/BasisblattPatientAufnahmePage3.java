package velrilix.form.layout;

/**
 * Third page of the Basisblatt Patient Aufnahme: IRES items, CAGE questions and scale values.
 */
public class BasisblattPatientAufnahmePage3 extends MultiSectionLayout {

	public BasisblattPatientAufnahmePage3() {
		addSection(new BasisblattPatientAufnahmePage3Section1());
	}
}
