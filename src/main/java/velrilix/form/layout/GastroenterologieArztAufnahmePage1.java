package velrilix.form.layout;

/**
 * Layout einer Maske.
 */
public class GastroenterologieArztAufnahmePage1 
               extends MultiSectionLayout { 

    /**
     * This page consists of a single section added here.
     */
    public GastroenterologieArztAufnahmePage1() {

       super();
 
       // Hier werden die Sections hinzugefügt
       addSection(new GastroenterologieArztAufnahmePage1Section1());
    }


}
