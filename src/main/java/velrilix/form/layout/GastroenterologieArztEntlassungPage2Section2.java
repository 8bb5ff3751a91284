/*
 * Lays out the section on treatments carried out: six rows, each a six-button radio group from
 * createT, under a header panel naming the answers. prepareLayout creates the inputs, collects
 * them in a Vector and sets two grid columns. It then fills the grid row by row with a caption in
 * column 0 and a radio group in column 1, calling setMarginText per row only when printing. The
 * Vector is returned inside a ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MThinLabel;
import velrilix.gui.MTwoThinLines;

/**
 * Zweite Seite des Gastroenterologie-Arztfragebogens - Sektion 2
 * erzeugen
 */

class GastroenterologieArztEntlassungPage2Section2 extends GridBagSectionLayout {

    /**
     * zentriertes Feld für T-Matrix
     */

    private InputMultiRadio createT(String field) {
        // Six unlabelled buttons with values "0" to "5". Matched by position to the header cells,
        // "0" is under "nein", "3" under "fort-geführt" and "5" under "ab-gelehnt".
        InputMultiRadio radio = new InputMultiRadio(field, "9", 6);
        radio.setRadio(0, "0");
        radio.setRadio(1, "1");
        radio.setRadio(2, "2");
        radio.setRadio(3, "3");
        radio.setRadio(4, "4");
        radio.setRadio(5, "5");
        radio.setAlignment(SwingConstants.CENTER);
        return radio;
    }

    @Override
    protected LayoutInstance prepareLayout(boolean forPrint) {

        // Eingabefelder:

        InputElement input_ag2twv = createT("ag2twv");
        InputElement input_ag2tst = createT("ag2tst");
        InputElement input_ag2tso = createT("ag2tso");
        InputElement input_ag2tir = createT("ag2tir");
        InputElement input_ag2thb = createT("ag2thb");
        InputElement input_ag2tsn = createT("ag2tsn");

        Vector myInputElements = new Vector();
        myInputElements.add(input_ag2twv);
        myInputElements.add(input_ag2tst);
        myInputElements.add(input_ag2tso);
        myInputElements.add(input_ag2tir);
        myInputElements.add(input_ag2thb);
        myInputElements.add(input_ag2tsn);

        // Panel mit Hauptelementen:

        int col = 0, line = 0;

        super.setColumnNumber(2);

        add(col, line++, 2, new Separator(Color.gray));
        add(col, line, new BoldText("Durchgeführte Therapie"));
        // GridLayout(1, 0, 2, 0) gives six equal-width header cells in one row, 2 pixels apart,
        // one per button.
        MPanel panel = new MPanel(new GridLayout(1, 0, 2, 0));
        panel.add(new MThinLabel("nein", SwingConstants.CENTER));
        panel.add(new MThinLabel("neu", SwingConstants.CENTER));
        panel.add(new MThinLabel("geändert", SwingConstants.CENTER));
        panel.add(new MTwoThinLines("fort-", "geführt", SwingConstants.CENTER));
        panel.add(new MTwoThinLines("ab-", "gesetzt", SwingConstants.CENTER));
        panel.add(new MTwoThinLines("ab-", "gelehnt", SwingConstants.CENTER));
        add(col + 1, line++, panel);
        // Pinning the minimum to the preferred size stops GridBagLayout from squeezing the header
        // cells below their text when space runs short.
        panel.setMinimumSize(panel.getPreferredSize());

        add(col, line, new MLabel("Lokale Wundversorgung"));
        add(col + 1, line, input_ag2twv.getComponent());
        // The margin text uses the current row index, so it has to come before line++.
        if (forPrint)
            setMarginText(line, input_ag2twv);
        line++;

        add(col, line, new MLabel("Apparatives Sphinktertraining"));
        add(col + 1, line, input_ag2tst.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2tst);
        line++;
        add(col, line, new MLabel("Stomatherapie"));
        add(col + 1, line, input_ag2tso.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2tso);
        line++;
        add(col, line, new MLabel("Irrigation"));
        add(col + 1, line, input_ag2tir.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2tir);
        line++;
        add(col, line, new MLabel("Hämorrhoidalbehandlung"));
        add(col + 1, line, input_ag2thb.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2thb);
        line++;
        add(col, line, new MLabel("Sonstige"));
        add(col + 1, line, input_ag2tsn.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2tsn);
        line++;

        // Only the six inputs are passed on; captions and headers reach the grid through the add
        // calls above.
        return new ConcreteLayoutInstance(myInputElements);
    }
}
