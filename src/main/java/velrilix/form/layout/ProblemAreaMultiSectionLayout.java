package velrilix.form.layout;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JComponent;

import velrilix.domain.ProblemArea;
import velrilix.gui.MPanel;

/**
 *   Ein MultiSectionLayout für einen einzelnen Modulbereich. Der Seitenkopf
 *  zeigt den Modulbereich und die Patientendaten.
 */
public class ProblemAreaMultiSectionLayout extends MultiSectionLayout {
    
    /** Das Layout fuer den Patienten */
    private static PatientHeaderLayout myPatientStickerLayout = new PatientHeaderLayout();
    
    /** Das Gebiet fuer welches das Layout ist */
    private ProblemArea myArea;
    
    /**
     * The layout holds one section, the basic patient data. The area is only used for the page
     * header.
     */
    public ProblemAreaMultiSectionLayout(ProblemArea area) {
        super(1);
        myArea = area;
        addSection(new BasicPatientLayout());
    }
    
    /**
     *  Es wird den allgemeinen Kopf um den Name erweitert
     */
    @Override
    public JComponent getPageHeader(int p, Vector input) {
        // A new header is built for every page.
        ProblemAreaHeader areaHeader = new ProblemAreaHeader(myArea);
        
        MPanel header = new MPanel(new BorderLayout(0, 0));
        MPanel stickerPanel = new MPanel();
        // The sticker layout is static and shared by all instances, but each call creates a fresh
        // instance. Its input elements are appended to the caller's vector together with the
        // page's own.
        LayoutInstance stickerInstance = myPatientStickerLayout.doPageLayout(new MPanel[]{stickerPanel});
        input.addAll(stickerInstance.getInputElements());
        header.add(stickerPanel, "Center");
        header.add(areaHeader, "North");
        return header;
    }
    
}
