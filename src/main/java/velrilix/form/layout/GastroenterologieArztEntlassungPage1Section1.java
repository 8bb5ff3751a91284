/*
 * Lays out a gastroenterology form section as a four-column grid. It holds a diagnostics matrix of
 * fourteen procedure rows, a yes/no question, three integer score fields and a three-way
 * Child-Pugh choice. prepareLayout first creates every input and collects it in a Vector. It then
 * walks a running row counter down the grid, putting a caption in column 0 and the input to its
 * right. When building for print, each input row also passes its row index and element to
 * setMarginText, and the collected Vector is wrapped in the returned ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;
import velrilix.gui.MThinLabel;
import velrilix.gui.MTwoThinLines;

/**
 * Erste Seite des Gastroenterologie-Arztfragebogens:
 */

class GastroenterologieArztEntlassungPage1Section1 extends GridBagSectionLayout {

    /**
     * Zentriertes Diagnostikfeld.
     */

    private InputMultiRadio createD(String field) {
        // Builds one diagnostics row: four buttons given the values "0", "2", "3" and "6" in that
        // order, with no labels of their own. The header panel in prepareLayout has one cell per
        // button in the same order, so "0" is the button under "nicht untersucht", "3" the one
        // under "path. Befund" and "6" the one under "abgelehnt".
        InputMultiRadio radio = new InputMultiRadio(field, "9", 4);
        radio.setRadio(0, "0");
        radio.setRadio(1, "2");
        radio.setRadio(2, "3");
        radio.setRadio(3, "6");
        // Centred, matching the CENTER alignment of the header cells above the buttons.
        radio.setAlignment(SwingConstants.CENTER);
        return radio;
    }

    /**
     * forPrint is passed to every MTextDisplay caption and gates each setMarginText call. All
     * inputs are constructed inside this method, so a second call builds a new set instead of
     * reusing the first.
     */
    @Override
    protected LayoutInstance prepareLayout(boolean forPrint) {

        // Eingabefelder:

        Vector myInputElements = new Vector();

        // All fourteen diagnostics rows come from createD, so they share the same four coded
        // answers; a new procedure needs a createD call, a Vector add and a grid row.
        InputElement input_ag2dga = createD("ag2dga");
        InputElement input_ag2dpr = createD("ag2dpr");
        InputElement input_ag2dko = createD("ag2dko");
        InputElement input_ag2dso = createD("ag2dso");
        InputElement input_ag2drö = createD("ag2drö");
        InputElement input_ag2dlh = createD("ag2dlh");
        InputElement input_ag2dpo = createD("ag2dpo");
        InputElement input_ag2dma = createD("ag2dma");
        InputElement input_ag2dik = createD("ag2dik");
        InputElement input_ag2dh2 = createD("ag2dh2");
        InputElement input_ag2det = createD("ag2det");
        InputElement input_ag2dkz = createD("ag2dkz");
        InputElement input_ag2dmd = createD("ag2dmd");
        InputElement input_ag2ddi = createD("ag2ddi");

        // Answer to the question below the matrix: "0" labelled nein, "1" labelled ja.
        InputMultiRadio input_ag2kr1 = new InputMultiRadio("ag2kr1", "9", 2);
        input_ag2kr1.setRadio(0, "0", "nein");
        input_ag2kr1.setRadio(1, "1", "ja");

        // The three score fields differ only in field name and in display width, which setColumns
        // sets to 3 for CAI and 4 for CDAI and Kruis-Score.
        InputInteger input_ag2cai = new InputInteger("ag2cai", null, "999", true); // CAI fuer Colitis ulcerosa  
        input_ag2cai.setColumns(3);

        InputInteger input_ag2cdai = new InputInteger("ag2cdai", null, "999", true); // CDAI fuer Morbus Crohn  
        input_ag2cdai.setColumns(4);

        InputInteger input_ag2ksc = new InputInteger("ag2ksc", null, "999", true); // Kruis-Score fuer Reizdarm-Syndrom  
        input_ag2ksc.setColumns(4);

        // Child-Pugh stage A, B or C, stored as "0", "1" or "2".
        InputMultiRadio input_ag2cps = new InputMultiRadio("ag2cps", "9", 3);
        input_ag2cps.setRadio(0, "0", "A");
        input_ag2cps.setRadio(1, "1", "B");
        input_ag2cps.setRadio(2, "2", "C");

        // Each of the nineteen inputs is added exactly once, in creation order; this Vector is
        // what the returned layout instance receives.
        myInputElements.add(input_ag2dga);
        myInputElements.add(input_ag2dpr);
        myInputElements.add(input_ag2dko);
        myInputElements.add(input_ag2dso);
        myInputElements.add(input_ag2drö);
        myInputElements.add(input_ag2dlh);
        myInputElements.add(input_ag2dpo);
        myInputElements.add(input_ag2dma);
        myInputElements.add(input_ag2dik);
        myInputElements.add(input_ag2dh2);
        myInputElements.add(input_ag2det);
        myInputElements.add(input_ag2dkz);
        myInputElements.add(input_ag2dmd);
        myInputElements.add(input_ag2ddi);
        myInputElements.add(input_ag2kr1);
        myInputElements.add(input_ag2cai);
        myInputElements.add(input_ag2cdai);
        myInputElements.add(input_ag2ksc);
        myInputElements.add(input_ag2cps);

        // Panel mit Hauptelementen:

        int col = 0, line = 0;

        // Column 0 holds captions and columns 1 to 3 hold inputs, which is why most rows add their
        // input at col + 1 with a span of 3.
        super.setColumnNumber(4);

        // The line++ inside the call places this separator on row 0 and moves the counter to row 1
        // in one step; the same pattern gives each separator and heading a row of its own.
        add(col, line++, 4, new Separator());

        add(col, line, new BoldText("Diagnostik:"));
        // GridLayout(1, 0, 0, 0) makes one row with as many equal-width cells as are added, here
        // four, with no gap between them.
        MPanel panel = new MPanel(new GridLayout(1, 0, 0, 0));
        panel.add(new MTwoThinLines("nicht", " untersucht ", SwingConstants.CENTER));
        panel.add(new MTwoThinLines("un-", " auffällig ", SwingConstants.CENTER));
        panel.add(new MTwoThinLines("path.", " Befund ", SwingConstants.CENTER));
        panel.add(new MThinLabel(" abgelehnt ", SwingConstants.CENTER));

        // Uses the same position as the radio groups, col + 1 spanning three columns, so the
        // header cells stand above the buttons.
        add(col + 1, line++, 3, 0.0, panel);

        add(col, line, new MTextDisplay("Gastroskopie", 'P', forPrint));
        add(col + 1, line, 3, input_ag2dga.getComponent());
        // Only when printing, the row index and element go to setMarginText. It runs before line++
        // so the index still refers to the row just filled, and every input row below repeats this
        // order.
        if (forPrint)
            setMarginText(line, input_ag2dga);
        line++;

        add(col, line, new MTextDisplay("Prokto-/Rektoskopie", 'P', forPrint));
        add(col + 1, line, 3, input_ag2dpr.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2dpr);
        line++;

        add(col, line, new MTextDisplay("partielle/hohe Koloskopie", 'P', forPrint));
        add(col + 1, line, 3, input_ag2dko.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2dko);
        line++;

        // Light-grey separators break the diagnostics into groups of three, with the last group
        // holding two rows.
        add(col, line++, 5, new Separator(Color.lightGray));
        add(col, line, new MLabel("Sonografie"));
        add(col + 1, line, 3, input_ag2dso.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2dso);
        line++;
        add(col, line, new MLabel("Röntgen"));
        add(col + 1, line, 3, input_ag2drö.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2drö);
        line++;
        add(col, line, new MLabel("Leberhistologie"));
        add(col + 1, line, 3, input_ag2dlh.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2dlh);
        line++;

        add(col, line++, 5, new Separator(Color.lightGray));
        add(col, line, new MLabel("ph-Metrie Oesophagus"));
        add(col + 1, line, 3, input_ag2dpo.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2dpo);
        line++;

        add(col, line, new MLabel("Manometrie Oesophagus"));
        add(col + 1, line, 3, input_ag2dma.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2dma);
        line++;
        add(col, line, new MLabel("Inkontinenzdiagnostik"));
        add(col + 1, line, 3, input_ag2dik.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2dik);
        line++;

        add(col, line++, 5, new Separator(Color.lightGray));
        add(col, line, new MLabel("H2-Atemtest"));
        add(col + 1, line, 3, input_ag2dh2.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2dh2);
        line++;

        add(col, line, new MLabel("Enzephalopathie-Test"));
        add(col + 1, line, 3, input_ag2det.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2det);
        line++;

        add(col, line, new MLabel("Berechnung Kalorienzufuhr"));
        add(col + 1, line, 3, input_ag2dkz.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2dkz);
        line++;
        add(col, line++, 5, new Separator(Color.lightGray));
        add(col, line, new MTextDisplay("Malabsorbtionsdiagnostik\n(Stuhlfett etc.)", 'P', forPrint));
        add(col + 1, line, 3, input_ag2dmd.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2dmd);
        line++;

        // Multi-line captions are MTextDisplay with explicit \n breaks, while the single-line
        // captions use plain MLabel.
        add(col, line, new MTextDisplay("Sonstiges(CT; NMR, Endosono,\n" +
                "Transitzeitbestimmung,Stuhl-\nuntersuchung,Urease,Magen-\nentleerung)", 'P', forPrint));
        add(col + 1, line, 3, input_ag2ddi.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2ddi);
        line++;

        // addSpace takes only an amount, not a row, so its effect is tied to where it sits among
        // the add calls. Here spacing is requested before and after the question text and again
        // after the answer row.
        super.addSpace(8);
        // The question spans columns 0 to 2, leaving column 3 for the yes/no buttons on the same
        // row.
        add(col, line, 3, new MTextDisplay("Gibt es anamnestische oder körperliche Befunde, die \n" +
                "pathognomonisch für eine Diagnose außerhalb funktioneller \n" +
                "Beschwerden sind?", 'P', forPrint));
        super.addSpace(8);
        add(col + 3, line, input_ag2kr1.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2kr1);
        line++;
        super.addSpace(16);

        // CE-Aktivitaetsindex

        add(col, line++, 4, new Separator(Color.gray));
        // The heading spans all four columns; the score rows below it each have their own caption
        // in column 0.
        add(col, line++, 4, new BoldText("Bei CED bitte die entsprechenden Score-Werte eintragen:"));
        // Each score row is split into a caption in column 0, a right-aligned abbreviation in
        // column 1 and the field over columns 2 and 3. The field is anchored WEST so the narrow
        // field sits at the left of its span.
        add(col, line, new MLabel("Bei Colitis ulcerosa:"));
        add(col + 1, line, new MLabel("CAI: ", SwingConstants.RIGHT));
        add(col + 2, line, 2, input_ag2cai.getComponent(), GridBagConstraints.WEST);
        if (forPrint)
            setMarginText(line, input_ag2cai);
        line++;

        add(col, line, new MLabel("Bei Morbus Crohn:"));
        add(col + 1, line, new MLabel("CDAI: ", SwingConstants.RIGHT));
        add(col + 2, line, 2, input_ag2cdai.getComponent(), GridBagConstraints.WEST);
        if (forPrint)
            setMarginText(line, input_ag2cdai);
        line++;
        super.addSpace(16);

        // Kruis-Score

        add(col, line++, 4, new Separator(Color.gray));
        add(col, line++, 4, new BoldText("Bei Verdacht auf Reizdarm-Syndrom bitte den Score-" + "Werte eintragen:"));
        // Without a separate abbreviation the right-aligned caption spans columns 0 and 1, so the
        // field still starts in column 2 like the CAI and CDAI fields.
        add(col, line, 2, new MLabel("Kruis-Score: ", SwingConstants.RIGHT));
        add(col + 2, line, 2, input_ag2ksc.getComponent(), GridBagConstraints.WEST);
        if (forPrint)
            setMarginText(line, input_ag2ksc);
        line++;

        // Child-Pugh-Stadium

        super.addSpace(16);
        add(col, line++, 4, new Separator(Color.gray));
        add(col, line++, 4, new BoldText("Bei Leberzirrhose bitte das Child-Pugh-Stadium eintragen:"));
        // No caption in column 0: the bold line above names the choice, and the buttons take
        // columns 1 to 3 like the diagnostics rows.
        add(col + 1, line, 3, input_ag2cps.getComponent());
        if (forPrint)
            setMarginText(line, input_ag2cps);
        line++;

        // Only the Vector of inputs is passed on; the captions, headers and separators reach the
        // grid solely through the add calls above.
        return new ConcreteLayoutInstance(myInputElements);
    }
}
