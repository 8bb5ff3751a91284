package velrilix.form.layout;

import velrilix.database.TableBuffer;
import velrilix.domain.ProblemArea;

/**
 * Form of the area Basisblatt Arzt Aufnahme (ab1): page 1 with the personal data, page 2 with the
 * Reha-Ziele and the further fields that other parts of the program read from the table.
 */
public class BasisblattArztAufnahme extends ProblemAreaMultiSectionLayout {

	/**
	 * kostentraegerStamm backs the Kostenträger key field of page 1.
	 */
	public BasisblattArztAufnahme(ProblemArea area, TableBuffer kostentraegerStamm) {
		super(area);
		addSection(new BasisblattArztAufnahmePage1(kostentraegerStamm));
		addSection(new BasisblattArztAufnahmePage2());
	}
}
