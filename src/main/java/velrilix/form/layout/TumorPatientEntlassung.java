package velrilix.form.layout;

import velrilix.domain.ProblemArea;

/**
 * Patient's discharge form of the Tumor domain (pt2). No part of the program reads a field of its
 * table, so it holds only the basic patient data of its base class.
 */
public class TumorPatientEntlassung extends ProblemAreaMultiSectionLayout {

	public TumorPatientEntlassung(ProblemArea area) {
		super(area);
	}
}
