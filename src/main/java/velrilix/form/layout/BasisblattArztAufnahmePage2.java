package velrilix.form.layout;

/**
 * Second page of the Basisblatt Arzt Aufnahme: Reha-Ziele and further fields.
 */
public class BasisblattArztAufnahmePage2 extends MultiSectionLayout {

	public BasisblattArztAufnahmePage2() {
		addSection(new BasisblattArztAufnahmePage2Section1());
	}
}
