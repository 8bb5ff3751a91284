/*
 * Builds a form layout for a problem area from two page layouts, added as sections in the order
 * they are shown.
 */
package velrilix.form.layout;

import velrilix.domain.ProblemArea;

/**
 * Layout einer Maske.
 */
public class GastroenterologieArztAufnahme 
               extends ProblemAreaMultiSectionLayout { 

    public GastroenterologieArztAufnahme(ProblemArea area) {

       super(area);
 
       // Hier werden die Sections hinzugefügt
       addSection(new GastroenterologieArztAufnahmePage1());
       addSection(new GastroenterologieArztAufnahmePage2());
    }


}
