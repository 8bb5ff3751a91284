package velrilix.form.layout;

import velrilix.domain.ProblemArea;

/**
 * Doctor's admission form of the Tumor domain (at1), one page.
 */
public class TumorArztAufnahme extends ProblemAreaMultiSectionLayout {

	public TumorArztAufnahme(ProblemArea area) {
		super(area);
		addSection(new TumorArztAufnahmePage1());
	}
}
