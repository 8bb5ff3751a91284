package velrilix.form.layout;

import velrilix.domain.ProblemArea;

/**
 * Patient's admission form of the Diabetes domain (pd1): self-checks, low blood sugar and the
 * last measured values on page 1, hospital stays and programmes on page 2.
 */
public class DiabetesPatientAufnahme extends ProblemAreaMultiSectionLayout {

	public DiabetesPatientAufnahme(ProblemArea area) {
		super(area);
		addSection(new DiabetesPatientAufnahmePage1());
		// Page 2 is a single section of its own.
		addSection(new DiabetesPatientAufnahmePage2());
	}
}
