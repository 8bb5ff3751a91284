/*
 * Builds the doctor-contact block of a discharge page: three radio groups record contact with the
 * family doctor, company doctor and hospital, one labelled row each in a two-column grid under a
 * gray separator. In print mode each row's index and input also go to setMarginText, and the
 * inputs plus the inherited blackLine are returned in a ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.Vector;

import velrilix.form.input.InputMultiRadio;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * Section doctor contact.
 */
class BasisblattArztEntlassungPage2Doctor extends
        GridBagSectionLayout {

    @Override
    protected LayoutInstance prepareLayout(boolean forPrint) {
        
        Vector myInputElements = new Vector();
        
        // ab2kah sets radios only for codes 0 and 1, while the two groups below also offer 2
        // (recommended) and 3 (refused).
        InputMultiRadio input_ab2kah = new InputMultiRadio(
                "ab2kah", "9", 3, true);
        input_ab2kah.setRadio(0, "0", "nein");
        input_ab2kah.setRadio(1, "1", "durchgeführt");
        input_ab2kah.setDynamicCells(true);

        InputMultiRadio input_ab2kab = new InputMultiRadio(
                "ab2kab", "9", 4, true);
        input_ab2kab.setRadio(0, "0", "nein");
        input_ab2kab.setRadio(1, "1", "durchgeführt");
        input_ab2kab.setRadio(2, "2", "empfohlen");
        input_ab2kab.setRadio(3, "3", "abgelehnt");
        input_ab2kab.setDynamicCells(true);

        InputMultiRadio input_ab2kag = new InputMultiRadio(
                "ab2kag", "9", 4, true);
        input_ab2kag.setRadio(0, "0", "nein");
        input_ab2kag.setRadio(1, "1", "durchgeführt");
        input_ab2kag.setRadio(2, "2", "empfohlen");
        input_ab2kag.setRadio(3, "3", "abgelehnt");
        input_ab2kag.setDynamicCells(true);
        
        // collect elements for disabling dependencies
        myInputElements.add(input_ab2kah);
        myInputElements.add(input_ab2kab);
        myInputElements.add(input_ab2kag);
        // blackLine is an inherited element; it is collected with the inputs so it is part of the
        // returned instance.
        myInputElements.add(blackLine); 

        // build layout
        int line = 0;
        int col = 0;
        
        // Labels go in column col and inputs in col + 1, and the separator's span of 2 covers both
        // columns.
        super.setColumnNumber(2);
        super.setDefaultInsetsHeight(1, 1);
        add(col, line++, 2, new Separator(Color.gray));
        addSpace(8);
        
        add(col, line, new MLabel("Kontaktaufnahme mit Hausarzt:"));
        addSpace(8); 
        // A one-row, two-cell GridLayout splits its width equally, so with the empty label in the
        // second cell the ab2kah radios take only the left half of the input column.
        MPanel panel = new MPanel(new GridLayout(1, 2, 0, 0));
        panel.add(input_ab2kah.getComponent());
        panel.add(new MLabel()); // dummy label
        add(col + 1, line, panel); 
        if (forPrint) {
            addSpace(8); 
            setMarginText(line, input_ab2kah);
        }
        line++;
        
        add(col, line, new MLabel("Kontaktaufnahme mit Betriebsarzt:"));
        add(col + 1, line, input_ab2kab.getComponent());
        if (forPrint) {
            setMarginText(line, input_ab2kab);
        }
        line++;

        add(col, line, new MLabel("Kontaktaufnahme mit Krankenhaus:"));
        add(col + 1, line, input_ab2kag.getComponent());
        if (forPrint) {
            setMarginText(line, input_ab2kag);
        }
        line++;

        
        return new ConcreteLayoutInstance(myInputElements);

    }

}
