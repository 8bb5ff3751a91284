/*
 * Wraps the single grid section from GastroenterologieArztAufnahmePage2Section1 as a page.
 */
package velrilix.form.layout;

public class GastroenterologieArztAufnahmePage2 extends MultiSectionLayout {
	public GastroenterologieArztAufnahmePage2() {
		addSection(new GastroenterologieArztAufnahmePage2Section1());
	}
}
