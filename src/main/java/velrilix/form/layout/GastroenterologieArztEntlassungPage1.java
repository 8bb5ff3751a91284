/*
 * Page one of the discharge layout, made of a single section added in the constructor.
 */
package velrilix.form.layout;

public class GastroenterologieArztEntlassungPage1 extends MultiSectionLayout {
    public GastroenterologieArztEntlassungPage1() {
        addSection(new GastroenterologieArztEntlassungPage1Section1());
    }
}
