package velrilix.form.layout;

/**
 * Page 2 of the doctor's diabetes admission form: the known sequelae and concomitant diseases.
 */
public class DiabetesArztAufnahmePage2 extends MultiSectionLayout {

	public DiabetesArztAufnahmePage2() {
		addSection(new DiabetesArztAufnahmePage2Damage());
	}
}
