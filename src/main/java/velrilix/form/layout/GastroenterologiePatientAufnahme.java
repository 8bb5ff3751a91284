/*
 * Assembles the gastroenterology patient intake form for a given ProblemArea: the area goes to the
 * superclass, then page one and page two are added in that order.
 */
package velrilix.form.layout;

import velrilix.domain.ProblemArea;

/**
 * Formular: Patientendaten im Aufnahmebogen (Gastroenterologie)
 */

public class GastroenterologiePatientAufnahme extends ProblemAreaMultiSectionLayout {

    public GastroenterologiePatientAufnahme(ProblemArea area) {
        super(area);

        // Seiten/Sektionen hinzufuegen:
        addSection(new GastroenterologiePatientAufnahmePage1());
        addSection(new GastroenterologiePatientAufnahmePage2());
    }
}
