package velrilix.form.layout;

/**
 * The only page of the Arbeitsplatz Patient Aufnahme.
 */
public class ArbeitsplatzPatientAufnahmePage1 extends MultiSectionLayout {

	public ArbeitsplatzPatientAufnahmePage1() {
		addSection(new ArbeitsplatzPatientAufnahmePage1Section1());
	}
}
