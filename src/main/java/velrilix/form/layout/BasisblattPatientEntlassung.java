package velrilix.form.layout;

import velrilix.domain.ProblemArea;

/**
 * Form of the area Basisblatt Patient Entlassung (pb2): one page with the state of health, the
 * success of the Reha-Ziele chosen at admission and the information wanted.
 */
public class BasisblattPatientEntlassung extends ProblemAreaMultiSectionLayout {

	public BasisblattPatientEntlassung(ProblemArea area) {
		super(area);
		addSection(new BasisblattPatientEntlassungPage1());
	}
}
