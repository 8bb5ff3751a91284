/*
 * Defines the second intake page as a multi-section layout holding one section,
 * GastroenterologiePatientAufnahmePage2Section1.
 */
package velrilix.form.layout;

public class GastroenterologiePatientAufnahmePage2 extends MultiSectionLayout {

    public GastroenterologiePatientAufnahmePage2() {
        super();
        super.addSection(new GastroenterologiePatientAufnahmePage2Section1());
    }
}
