/*
 * Lays out the counselling and training section: fourteen topic rows, each a five-button radio
 * group from createB, under a header panel naming the answers. prepareLayout creates and collects
 * the inputs, sets a two-column grid, then fills it row by row with a caption in column 0 and the
 * radio group in column 1. When printing, each row also passes its index and element to
 * setMarginText. Light-grey separators split the topics into groups, one hint line sits under the
 * relaxation row, and the Vector of inputs is returned inside a ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MThinLabel;
import velrilix.gui.MTwoThinLines;

/**
 * Zweite Seite des Gastroenterologie-Arztfragebogens - Sektion 1
 * erzeugen
 */

class GastroenterologieArztEntlassungPage2Section1 extends GridBagSectionLayout {

    /**
     * zentriertes Feld für B-Matrix
     */

    private InputMultiRadio createB(String field) {
        // Builds one topic row: five unlabelled buttons with the values "2" to "6" in order. The
        // header panel has one cell per button in the same order, so "2" is the button under
        // "Einzel (>10 min)", "4" under "Gruppe" and "6" under "entfällt".
        InputMultiRadio radio = new InputMultiRadio(field, "9", 5);
        radio.setRadio(0, "2");
        radio.setRadio(1, "3");
        radio.setRadio(2, "4");
        radio.setRadio(3, "5");
        radio.setRadio(4, "6");
        radio.setAlignment(SwingConstants.CENTER);
        return radio;
    }

    @Override
    protected LayoutInstance prepareLayout(boolean forPrint) {

        // Eingabefelder

        InputElement input_ag2bop = createB("ag2bop");
        InputElement input_ag2bpe = createB("ag2bpe");
        InputElement input_ag2blb = createB("ag2blb");
        InputElement input_ag2bpa = createB("ag2bpa");
        InputElement input_ag2bsk = createB("ag2bsk");
        InputElement input_ag2bsc = createB("ag2bsc");
        InputElement input_ag2bde = createB("ag2bde");
        InputElement input_ag2bst = createB("ag2bst");
        InputElement input_ag2brd = createB("ag2brd");
        InputElement input_ag2bps = createB("ag2bps");
        InputElement input_ag2bes = createB("ag2bes");
        InputElement input_ag2ber = createB("ag2ber");
        InputElement input_ag2bsz = createB("ag2bsz");
        InputElement input_ag2bso = createB("ag2bso");

        // Fourteen inputs, each added once, in the same order as their rows in the grid.
        Vector myInputElements = new Vector();
        myInputElements.add(input_ag2bop);
        myInputElements.add(input_ag2bpe);
        myInputElements.add(input_ag2blb);
        myInputElements.add(input_ag2bpa);
        myInputElements.add(input_ag2bsk);
        myInputElements.add(input_ag2bsc);
        myInputElements.add(input_ag2bde);
        myInputElements.add(input_ag2bst);
        myInputElements.add(input_ag2brd);
        myInputElements.add(input_ag2bps);
        myInputElements.add(input_ag2bes);
        myInputElements.add(input_ag2ber);
        myInputElements.add(input_ag2bsz);
        myInputElements.add(input_ag2bso);

        // Panel mit Hauptelementen:

        int col = 0, line = 0;

        // Column 0 holds captions, and column 1 holds the radio groups and the header panel.
        super.setColumnNumber(2);

        add(col, line++, 2, new Separator(Color.gray));
        add(col, line, new BoldText("Beratung/Schulung:"));
        // One row of equal-width cells, one per button, with a 2-pixel horizontal gap between
        // them.
        MPanel panel = new MPanel(new GridLayout(1, 0, 2, 0));
        panel.add(new MTwoThinLines("Einzel", "(>10 min)", SwingConstants.CENTER));
        panel.add(new MTwoThinLines("Einzel u.", "Gruppe", SwingConstants.CENTER));
        panel.add(new MThinLabel("Gruppe", SwingConstants.CENTER));
        panel.add(new MThinLabel("abgelehnt", SwingConstants.CENTER));
        panel.add(new MThinLabel("entfällt", SwingConstants.CENTER));
        add(col + 1, line++, panel);
        // GridBagLayout falls back to minimum sizes when the container is smaller than preferred,
        // so pinning the minimum to the preferred size keeps the header cells from shrinking below
        // their text. Calling this after add works because sizes are read only when the layout is
        // computed.
        panel.setMinimumSize(panel.getPreferredSize());

        add(col, line, new MLabel("Post-OP Folgestörung"));
        add(col + 1, line, input_ag2bop.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2bop);
        line++;
        add(col, line, new MLabel("Peptische Krankheiten"));
        add(col + 1, line, input_ag2bpe.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2bpe);
        line++;
        add(col, line, new MLabel("Leber"));
        add(col + 1, line, input_ag2blb.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2blb);
        line++;

        // Light-grey separators split the topics into groups of three; the fourth group also holds
        // the hint line and the Ernährung row.
        add(col, line++, 5, new Separator(Color.lightGray));
        add(col, line, new MLabel("Pankreas"));
        add(col + 1, line, input_ag2bpa.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2bpa);
        line++;
        add(col, line, new MLabel("Sucht"));
        add(col + 1, line, input_ag2bsk.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2bsk);
        line++;
        add(col, line, new MLabel("Schmerzen"));
        add(col + 1, line, input_ag2bsc.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2bsc);
        line++;

        add(col, line++, 5, new Separator(Color.lightGray));
        add(col, line, new MLabel("Darmerkrankungen"));
        add(col + 1, line, input_ag2bde.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2bde);
        line++;
        add(col, line, new MLabel("Stoma"));
        add(col + 1, line, input_ag2bst.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2bst);
        line++;
        add(col, line, new MLabel("Reizdarm-Syndrom"));
        add(col + 1, line, input_ag2brd.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2brd);
        line++;

        add(col, line++, 5, new Separator(Color.lightGray));
        add(col, line, new MLabel("Psychologe"));
        add(col + 1, line, input_ag2bps.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2bps);
        line++;
        add(col, line, new MLabel("Entspannung"));
        add(col + 1, line, input_ag2bes.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2bes);
        line++;
        // Hint text under the relaxation row, drawn in the print or screen comment font according
        // to forPrint.
        MLabel label = new MLabel("(z.B. Biofeedback, AT, Progressive Muskelrelaxation)");
        label.setFont(forPrint ? MGuiStyleFactory.FONT_PRINT_COMMENT : MGuiStyleFactory.FONT_PAINT_COMMENT);

        // The spacing is set to 0 just before the hint is added and is not reset in this method,
        // so the value stays in place for the rows added after it as well.
        super.setSpace(0);
        // The hint spans both columns on a row of its own and carries no input, so it gets no
        // margin text.
        add(col, line++, 2, label);

        add(col, line, new MLabel("Ernährung"));
        add(col + 1, line, input_ag2ber.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2ber);
        line++;

        add(col, line++, 5, new Separator(Color.lightGray));
        add(col, line, new MLabel("Sozial"));
        add(col + 1, line, input_ag2bsz.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2bsz);
        line++;
        add(col, line, new MLabel("Sonstiges"));
        add(col + 1, line, input_ag2bso.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2bso);
        line++;

        // Only the fourteen inputs are passed on; captions, headers and separators reach the grid
        // through the add calls above.
        return new ConcreteLayoutInstance(myInputElements);
    }
}
