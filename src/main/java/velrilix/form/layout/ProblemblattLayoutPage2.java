package velrilix.form.layout;

/**
 * Page 2 of the problem sheet: the Reizdarm supplement with the Kruis score.
 * Printed unless suppressPage1 is set (see InfoSheet);
 * it holds the single section ProblemblattLayoutPage2Main.
 */
public class ProblemblattLayoutPage2 extends MultiSectionLayout {

	public ProblemblattLayoutPage2() {
		super();
		addSection(new ProblemblattLayoutPage2Main());
	}
}
