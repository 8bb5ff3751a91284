package velrilix.form.layout;

/**
 * Formular: Patientendaten im Aufnahmebogen (Gastroenterologie) - Seite 1
 */

public class GastroenterologiePatientAufnahmePage1 extends MultiSectionLayout {

    public GastroenterologiePatientAufnahmePage1() {
        // This page consists of a single section.
        addSection(new GastroenterologiePatientAufnahmePage1Section1());
    }
}
