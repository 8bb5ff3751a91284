package velrilix.form.layout;

import velrilix.domain.ProblemArea;

/**
 * Patient's admission form of the domain Ess-Störungen / Adipositas (pe1): the overweight
 * question and its causes on page 1, questions 13 to 21 on page 3. There is no page 2.
 */
public class EssenPatientAufnahme extends ProblemAreaMultiSectionLayout {

	public EssenPatientAufnahme(ProblemArea area) {
		super(area);
		addSection(new EssenPatientAufnahmePage1());
		addSection(new EssenPatientAufnahmePage3());
	}
}
