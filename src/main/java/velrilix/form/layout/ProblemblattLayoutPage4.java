package velrilix.form.layout;

/**
 * Page 4 of the problem sheet: the Colitis Ulcerosa supplement with the CAI.
 * Printed unless suppressPage3 is set (see InfoSheet);
 * it holds the single section ProblemblattLayoutPage4Main.
 */
public class ProblemblattLayoutPage4 extends MultiSectionLayout {

	public ProblemblattLayoutPage4() {
		super();
		addSection(new ProblemblattLayoutPage4Main());
	}
}
