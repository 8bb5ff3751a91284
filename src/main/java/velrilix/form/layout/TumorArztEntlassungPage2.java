package velrilix.form.layout;

/**
 * The page of the doctor's tumor discharge form: diagnostics, then therapy during the stay.
 */
public class TumorArztEntlassungPage2 extends MultiSectionLayout {

	public TumorArztEntlassungPage2() {
		addSection(new TumorArztEntlassungPage2Section1());
		addSection(new TumorArztEntlassungPage2Section2());
	}
}
