package velrilix.form.layout;

import velrilix.domain.ProblemArea;

/**
 * Form of the area Arbeitsplatz Patient Aufnahme (pa1): one page with the fields that the form
 * check, InfoSheet and the ADDK export read from its table.
 */
public class ArbeitsplatzPatientAufnahme extends ProblemAreaMultiSectionLayout {

	public ArbeitsplatzPatientAufnahme(ProblemArea area) {
		super(area);
		addSection(new ArbeitsplatzPatientAufnahmePage1());
	}
}
