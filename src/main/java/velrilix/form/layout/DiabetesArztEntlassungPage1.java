package velrilix.form.layout;

/**
 * Page 1 of the doctor's diabetes discharge form: examination findings, then the measured values.
 */
public class DiabetesArztEntlassungPage1 extends MultiSectionLayout {

	public DiabetesArztEntlassungPage1() {
		addSection(new DiabetesArztEntlassungPage1Examination());
		addSection(new DiabetesArztEntlassungPage1Values());
	}
}
