package velrilix.form.layout;

import velrilix.database.TableBuffer;
import velrilix.domain.ProblemArea;

/**
 * Form of the area Basisblatt Patient Aufnahme (pb1), pages 1 to 4. The scale values and the IRES
 * items are entered as plain values here, so no section needs the percentile tables that
 * PluginViewFactory passes (psycho_skalen, mini_ires_prozentrangwerte).
 */
public class BasisblattPatientAufnahme extends ProblemAreaMultiSectionLayout {

	public BasisblattPatientAufnahme(ProblemArea area, TableBuffer psychoSkalen, TableBuffer iresSkalen) {
		super(area);
		addSection(new BasisblattPatientAufnahmePage1());
		// The section for page 2 covers the whole page and bears the page's name.
		addSection(new BasisblattPatientAufnahmePage2());
		addSection(new BasisblattPatientAufnahmePage3());
		addSection(new BasisblattPatientAufnahmePage4());
	}
}
