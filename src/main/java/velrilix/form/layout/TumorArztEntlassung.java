package velrilix.form.layout;

import velrilix.domain.ProblemArea;

/**
 * Doctor's discharge form of the Tumor domain (at2): diagnostics and therapy during the stay.
 */
public class TumorArztEntlassung extends ProblemAreaMultiSectionLayout {

	public TumorArztEntlassung(ProblemArea area) {
		super(area);
		addSection(new TumorArztEntlassungPage2());
	}
}
