package velrilix.form.layout;

/**
 * Page 2 of the doctor's diabetes discharge form: the discharge state, then the ADDK items.
 */
public class DiabetesArztEntlassungPage2 extends MultiSectionLayout {

	public DiabetesArztEntlassungPage2() {
		addSection(new DiabetesArztEntlassungPage2Discharge());
		addSection(new DiabetesArztEntlassungPage2Addk());
	}
}
