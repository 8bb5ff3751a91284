package velrilix.form.layout;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JComponent;

import velrilix.database.TableBuffer;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 *	The layout of the standard problem sheet "Problemblatt".
 *	This actually consists of several layouts/classes representing the single pages.
 */
public class ProblemblattLayout extends MultiSectionLayout {
    /* The layout for the patient's data */
    private static PatientHeaderLayout myPatientStickerLayout = new PatientHeaderLayout();
    
    /* Creates the layout. The IRES and score buffers are passed on to the first page. */
    public ProblemblattLayout(TableBuffer bIres, TableBuffer bScores) {
        // Sections are added in page order. Only the first page receives the IRES and score
        // buffers.
        addSection(new ProblemblattLayoutPage1(bIres, bScores));
        addSection(new ProblemblattLayoutPage2());
        addSection(new ProblemblattLayoutPage3());
        addSection(new ProblemblattLayoutPage4());
        addSection(new ProblemblattLayoutPage5());
    }
    
    @Override
    public JComponent getPageHeader(int p, Vector input) {
        MPanel basePanel = new MPanel(new BorderLayout(0, 0));
        SimpleHeader head = new SimpleHeader();
        head.setShortcut("PB");
        head.setHeadline("Problemblatt");
        basePanel.add(head, "North");
        MPanel stickerPanel = new MPanel();
        // The sticker is laid out anew for every page header, so each page adds its own sticker
        // input elements to input.
        LayoutInstance stickerInstance = myPatientStickerLayout.doLayout(stickerPanel);
        input.addAll(stickerInstance.getInputElements());
        basePanel.add(stickerPanel, "Center");
        // The blank label reserves space on the right of the sticker.
        basePanel.add(new MLabel("        "), "East");
        return basePanel;
    }
    
    @Override
    public JComponent getPageFooter(int p, Vector input) {
        // The page number p is not used, so every page gets the same footer.
        return new SimpleFooter(1, 1);
    }
}
