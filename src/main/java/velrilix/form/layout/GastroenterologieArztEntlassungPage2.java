/*
 * Builds page two from two sections added in order: counselling/training first, then treatments
 * carried out.
 */
package velrilix.form.layout;

/**
 * Zweite Seite des Gastroenterologie-Arztfragebogens:
 */

public class GastroenterologieArztEntlassungPage2 extends MultiSectionLayout {

    public GastroenterologieArztEntlassungPage2() {
        addSection(new GastroenterologieArztEntlassungPage2Section1());
        addSection(new GastroenterologieArztEntlassungPage2Section2());
    }
}
