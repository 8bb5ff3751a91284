/*
 * Assembles the first page of the problem sheet from nine section layouts added one after another.
 * Of these, only the scores section receives the two table buffers passed to the constructor.
 */
package velrilix.form.layout;

import velrilix.database.TableBuffer;

/**
 *	Klasse fuer das Problemblatt Seite 1, zusammengesetzt aus mehreren Abschnitten.
 */
public class ProblemblattLayoutPage1 extends MultiSectionLayout {
	
    public ProblemblattLayoutPage1(TableBuffer bIres, TableBuffer bScores) {
	super();
	addSection(new ProblemblattLayoutPage1Basic());
	addSection(new ProblemblattLayoutPage1Aims());
	addSection(new ProblemblattLayoutPage1Scores(bIres, bScores));
	addSection(new ProblemblattLayoutPage1Anamnese());
	addSection(new ProblemblattLayoutPage1Arbeitsplatz());
	addSection(new ProblemblattLayoutPage1Diabetes());
	addSection(new ProblemblattLayoutPage1Tumor());
	addSection(new ProblemblattLayoutPage1Gastroenterologie());
	addSection(new ProblemblattLayoutPage1Essen());
    }
}
