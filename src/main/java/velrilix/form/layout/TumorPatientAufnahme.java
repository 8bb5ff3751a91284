/*
 * Registers the first patient-admission page as the only section of a problem-area layout.
 */
package velrilix.form.layout;

import velrilix.domain.ProblemArea;

public class TumorPatientAufnahme extends ProblemAreaMultiSectionLayout {
	
	public TumorPatientAufnahme(ProblemArea problemArea) {
		super(problemArea);
		addSection(new TumorPatientAufnahmePage1());
	}
}
