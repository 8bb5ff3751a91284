package velrilix.form.layout;

/**
 * Page 3 of the problem sheet: the M.Crohn supplement with the CDAI.
 * Printed unless suppressPage2 is set (see InfoSheet);
 * it holds the single section ProblemblattLayoutPage3Main.
 */
public class ProblemblattLayoutPage3 extends MultiSectionLayout {

	public ProblemblattLayoutPage3() {
		super();
		addSection(new ProblemblattLayoutPage3Main());
	}
}
