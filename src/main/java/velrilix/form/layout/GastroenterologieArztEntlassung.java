/*
 * Discharge form layout bound to a ProblemArea passed to the superclass, built from two page
 * layouts added in order, page one then page two.
 */
package velrilix.form.layout;

import velrilix.domain.ProblemArea;

public class GastroenterologieArztEntlassung extends ProblemAreaMultiSectionLayout {
    public GastroenterologieArztEntlassung(ProblemArea problemArea) {
        super(problemArea);
        addSection(new GastroenterologieArztEntlassungPage1());
        addSection(new GastroenterologieArztEntlassungPage2());
    }
}
