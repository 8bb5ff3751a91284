/*
 * Lays out question 8 of the intake form as a two-column frequency matrix. Nine question texts sit
 * on the left, each with a five-option radio group on the right, under a header row naming the
 * five frequency columns. prepareLayout builds the inputs, places the header panel and draws ruler
 * bands across the rows. It returns the inputs in a ConcreteLayoutInstance, and print mode adds
 * each field's short name in the margin.
 */
package velrilix.form.layout;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;
import velrilix.gui.MTwoThinLines;

class GastroenterologiePatientAufnahmePage2Section1 extends GridBagSectionLayout {
    
    /**
     * Five unlabeled options with codes "4" down to "0". The header panel built in prepareLayout
     * supplies the captions in the same left-to-right order, pairing "4" with die ganze Zeit and
     * "0" with nie, so slot order and caption order must change together.
     */
    private InputMultiRadio createB(String field) {
        InputMultiRadio b = new InputMultiRadio(field, "9", 5);
        b.setRadio(0, "4");
        b.setRadio(1, "3");
        b.setRadio(2, "2");
        b.setRadio(3, "1");
        b.setRadio(4, "0");
        b.setAlignment(SwingConstants.CENTER);
        return b;
    }    

    protected LayoutInstance prepareLayout(boolean forPrint) {

        Vector myInputElements = new Vector();
        
        // Typed as InputElement because only getComponent and the field name read by setMarginText
        // are used below.
        InputElement input_pg1b1 = createB("pg1b1");
        InputElement input_pg1b2 = createB("pg1b2");
        InputElement input_pg1b3 = createB("pg1b3");
        InputElement input_pg1b4 = createB("pg1b4");
        InputElement input_pg1b5 = createB("pg1b5");
        InputElement input_pg1b6 = createB("pg1b6");
        InputElement input_pg1b7 = createB("pg1b7");
        InputElement input_pg1b8 = createB("pg1b8");
        InputElement input_pg1b9 = createB("pg1b9");
        
        myInputElements.add(input_pg1b1);
        myInputElements.add(input_pg1b2);
        myInputElements.add(input_pg1b3);
        myInputElements.add(input_pg1b4);
        myInputElements.add(input_pg1b5);
        myInputElements.add(input_pg1b6);
        myInputElements.add(input_pg1b7);
        myInputElements.add(input_pg1b8);
        myInputElements.add(input_pg1b9);

        
        int col = 0;
        int line = 0;
        // Two columns: question text in column 0 and answers in column 1, so margin labels go to
        // column 2.
        super.setColumnNumber(2);

        add(col, line++, 2, new Separator());
        add(col, line++, 2, new MTextDisplay("8. Bitte setzen Sie in jede Zeile ein Kreuz:", 'B', forPrint));

        // GridLayout(1, 0, 4, 0) makes one row with as many equal-width cells as are added, 4
        // pixels apart. The five captions therefore share the width evenly above the five radio
        // columns.
        MPanel linien = new MPanel(new GridLayout(1, 0, 4, 0));
        linien.add(new MTwoThinLines(" die ganze ", "Zeit", SwingConstants.CENTER));
        linien.add(new MTwoThinLines("", " meistens ", SwingConstants.CENTER));
        linien.add(new MTwoThinLines("hin und", " wieder ", SwingConstants.CENTER));
        linien.add(new MTwoThinLines("", " selten ", SwingConstants.CENTER));
        linien.add(new MTwoThinLines("", " nie ", SwingConstants.CENTER));
        // Weight 0.0 keeps column 1 at its preferred width; the question texts in column 0 use
        // weight 1.0 and take any extra width.
        add(col + 1, line++, 0.0, linien);

        // Adds 2 rulers, each spanning all 2 columns and 3 rows tall, at rows line and line + 3,
        // covering the first six question rows. It is called before line advances so the first
        // band starts at the first question.
        setRuler(line, 3, 2, forPrint);
        add(col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen fühlten Sie sich durch Sodbrennen gestört?", 'L', forPrint));
        add(col + 1, line, 0.0, input_pg1b1.getComponent());
        // Print only: puts "b1 " beside this row.
        if (forPrint)
            setMarginText(line, input_pg1b1);
        line++;

        add(col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen haben Sie wegen Sodbrennen Medikamente eingenommen?", 'L', forPrint));
        add(col + 1, line, 0.0, input_pg1b2.getComponent());
        if (forPrint)
            setMarginText(line, input_pg1b2);
        line++;

        add(col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen hatten Sie Schmerzen im Oberbauch?", 'L', forPrint));
        add(col + 1, line, 0.0, input_pg1b3.getComponent());
        if (forPrint)
            setMarginText(line, input_pg1b3);
        line++;

        add(col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen haben Sie wegen Oberbauchschmerzen Medikamente eingenommen?", 'L', forPrint));
        add(col + 1, line, 0.0, input_pg1b4.getComponent());
        if (forPrint)
            setMarginText(line, input_pg1b4);
        line++;

        add(col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen hatten Sie das Gefühl, daß die Speisen beim Schlucken in der Speiseröhre hängen bleiben?", 'L', forPrint));
        add(col + 1, line, 0.0, input_pg1b5.getComponent());
        if (forPrint)
            setMarginText(line, input_pg1b5);
        line++;

        add(col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen fühlten Sie sich durch Blähungen gestört?", 'L', forPrint));
        add(col + 1, line, 0.0, input_pg1b6.getComponent());
        if (forPrint)
            setMarginText(line, input_pg1b6);
        line++;

        add(col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen hatten Sie Durchfall?", 'L', forPrint));
        add(col + 1, line, 0.0, input_pg1b7.getComponent());
        if (forPrint)
            setMarginText(line, input_pg1b7);
        line++;

        add(col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen hatten Sie Erbrechen?", 'L', forPrint));
        add(col + 1, line, 0.0, input_pg1b8.getComponent());
        if (forPrint)
            setMarginText(line, input_pg1b8);
        line++;

        add(col, line, new MTextDisplay("Wie oft in den letzten 2 Wochen hatten Sie Aufstoßen?", 'L', forPrint));
        add(col + 1, line, 0.0, input_pg1b9.getComponent());
        if (forPrint)
            setMarginText(line, input_pg1b9);
        line++;
        
        // Returns the nine frequency inputs of this section.
        return new ConcreteLayoutInstance(myInputElements);
    }
}
