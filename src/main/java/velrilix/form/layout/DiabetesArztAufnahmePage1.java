package velrilix.form.layout;

/**
 * Page 1 of the doctor's diabetes admission form: reasons and type, then the current treatment,
 * insulin first and the tablets below it.
 */
public class DiabetesArztAufnahmePage1 extends MultiSectionLayout {

	public DiabetesArztAufnahmePage1() {
		addSection(new DiabetesArztAufnahmePage1General());
		addSection(new DiabetesArztAufnahmePage1Treatment());
		addSection(new DiabetesArztAufnahmePage1Tablets());
	}
}
