package velrilix.form.layout;

/**
 * Page 5 of the problem sheet: the patient's seven-day pain and stool diary.
 * Printed unless suppressPage4 is set (see InfoSheet);
 * it holds the single section ProblemblattLayoutPage5Main.
 */
public class ProblemblattLayoutPage5 extends MultiSectionLayout {

	public ProblemblattLayoutPage5() {
		super();
		addSection(new ProblemblattLayoutPage5Main());
	}
}
