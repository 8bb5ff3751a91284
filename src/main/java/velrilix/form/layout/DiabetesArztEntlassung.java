package velrilix.form.layout;

import velrilix.domain.ProblemArea;

/**
 * Doctor's discharge form of the Diabetes domain (ad2): findings and laboratory values on page 1,
 * diagnoses, treatment, training and the ADDK items at discharge on page 2.
 */
public class DiabetesArztEntlassung extends ProblemAreaMultiSectionLayout {

	public DiabetesArztEntlassung(ProblemArea area) {
		super(area);
		addSection(new DiabetesArztEntlassungPage1());
		addSection(new DiabetesArztEntlassungPage2());
	}
}
