package velrilix.form.layout;

import velrilix.domain.ProblemArea;

/**
 * Doctor's admission form of the Diabetes domain (ad1): the reasons, the treatment and the
 * sequelae known at admission, on two pages.
 */
public class DiabetesArztAufnahme extends ProblemAreaMultiSectionLayout {

	public DiabetesArztAufnahme(ProblemArea area) {
		super(area);
		addSection(new DiabetesArztAufnahmePage1());
		addSection(new DiabetesArztAufnahmePage2());
	}
}
