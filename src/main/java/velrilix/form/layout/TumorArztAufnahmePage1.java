package velrilix.form.layout;

/**
 * Page 1 of the doctor's tumor admission form, built from a single section.
 */
public class TumorArztAufnahmePage1 extends MultiSectionLayout {

	public TumorArztAufnahmePage1() {
		addSection(new TumorArztAufnahmePage1Section1());
	}
}
