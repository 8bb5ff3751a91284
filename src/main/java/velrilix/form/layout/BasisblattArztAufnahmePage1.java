package velrilix.form.layout;

import velrilix.database.TableBuffer;

/**
 * First page of the Basisblatt Arzt Aufnahme: the personal data.
 */
public class BasisblattArztAufnahmePage1 extends MultiSectionLayout {

	public BasisblattArztAufnahmePage1(TableBuffer kostentraegerStamm) {
		addSection(new BasisblattArztAufnahmePage1Personal(kostentraegerStamm));
	}
}
