package velrilix.form.layout;

/**
 * First page of the Basisblatt Arzt Entlassung: weight, day and form of discharge, then the
 * discharge diagnoses.
 */
public class BasisblattArztEntlassungPage1 extends MultiSectionLayout {

	public BasisblattArztEntlassungPage1() {
		addSection(new BasisblattArztEntlassungPage1General());
		addSection(new BasisblattArztEntlassungPage1Diagnosis());
	}
}
