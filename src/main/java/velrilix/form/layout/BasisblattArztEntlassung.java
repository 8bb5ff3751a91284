package velrilix.form.layout;

import velrilix.domain.ProblemArea;

/**
 * Form of the area Basisblatt Arzt Entlassung (ab2): page 1 with the discharge data and the
 * diagnoses, page 2 with the social-medical assessment.
 */
public class BasisblattArztEntlassung extends ProblemAreaMultiSectionLayout {

	public BasisblattArztEntlassung(ProblemArea area) {
		super(area);
		addSection(new BasisblattArztEntlassungPage1());
		addSection(new BasisblattArztEntlassungPage2());
	}
}
