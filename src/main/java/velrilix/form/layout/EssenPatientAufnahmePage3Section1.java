/*
 * Builds the screen or print layout for questions 13 to 21 of a patient intake questionnaire on
 * eating and eating attacks, and returns its inputs. prepareLayout first creates sixteen input
 * elements, eight checkboxes and eight radio groups, and collects them in a Vector in creation
 * order. It then places headings and inputs on a two-column grid. Headings span both columns from
 * column 0, inputs sit in column 1, and the row counter advances after each row. When forPrint is
 * true, it also adds top space, calls setDefaultInsetsHeight and sets a margin text for each input
 * row.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Vector;

import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;

/**
 * Layout einer Maske.
 */
class EssenPatientAufnahmePage3Section1 extends GridBagSectionLayout {

    /**
     * Aufgabe dieser Methode ist es, die Inputs zu erzeugen und das
     * Layout zu entwerfen.
     *
     * @param forPrint Ob für den Druck vorbereitet wird
     *
     * @return Eine Instanz des fertig erzeugten Layout-Objekts
     */
    protected LayoutInstance prepareLayout(boolean forPrint) {

        // Daten Elemente entsprechend diesem Layout anlegen

        Vector myInputElements = new Vector();

        // Question 13 allows several answers, so each option is its own checkbox rather than one
        // radio group. The first argument is the input's name string and the second is the text
        // shown next to the box.
        InputElement input_pe1ges = InputCheckBox.createDefault(
            "pe1ges", 
            "eine bessere Gesundheit");
        
        InputElement input_pe1ss = InputCheckBox.createDefault(
            "pe1ss", 
            "mehr Selbstsicherheit und weniger Hemmungen");
        
        InputElement input_pe1an = InputCheckBox.createDefault(
            "pe1an", 
            "dass mein Ansehen steigt");
        
        InputElement input_pe1bew = InputCheckBox.createDefault(
            "pe1bew", 
            "mehr Beweglichkeit");
        
        InputElement input_pe1ber = InputCheckBox.createDefault(
            "pe1ber", 
            "bessere Chancen im Beruf");
        
        InputElement input_pe1lqu = InputCheckBox.createDefault(
            "pe1lqu", 
            "mehr Lebensqualität");
        
        InputElement input_pe1aus = InputCheckBox.createDefault(
            "pe1aus", 
            "dass ich besser aussehe");
        
        InputElement input_pe1nul = InputCheckBox.createDefault(
            "pe1nul", 
            "ich verspreche mir keine Vorteile vom Abnehmen");
        
        // Each radio group takes exactly one answer per question, and setRadio takes the position,
        // then a code string, then the label shown.
        InputMultiRadio input_pe1bul = 
            new InputMultiRadio("pe1bul", "9", 2);
        // The label of the "nein" option tells the patient to go on at question 21, yet the layout
        // below places questions 15 to 20 unconditionally.
        input_pe1bul.setRadio( 0, "0", "nein (weiter bei Frage 21!)");
        input_pe1bul.setRadio(1, "1", "ja");
        input_pe1bul.setDynamicCells(true);
 
        // Position and code part ways at the last option: position 4 stores "8" for "weiß nicht",
        // so the codes here are not a running count of positions.
        InputMultiRadio input_pe1bem = 
            new InputMultiRadio("pe1bem", "9", 3, 2, true);
        input_pe1bem.setRadio( 0, "0", "noch nie");
        input_pe1bem.setRadio(1, "1", "vor weniger als 1 Monat");
        input_pe1bem.setRadio(2, "2", "vor bis zu 1 Jahr");
        input_pe1bem.setRadio(3, "3", "vor mehr als 1 Jahr");
        input_pe1bem.setRadio(4, "8", "weiß nicht");
        input_pe1bem.setDynamicCells(true);
 
        InputMultiRadio input_pe1bfr = 
            new InputMultiRadio("pe1bfr", "9", 3);
        input_pe1bfr.setRadio( 0, "0", "nie");
        input_pe1bfr.setRadio(1, "1", "bis zu einmal pro Woche");
        input_pe1bfr.setRadio(2, "2", "mehr als einmal pro Woche");
        input_pe1bfr.setDynamicCells(true);
        
        InputMultiRadio input_pe1bko = 
            new InputMultiRadio("pe1bko", "9", 6);
        input_pe1bko.setRadio( 0, "0", "nie");
        input_pe1bko.setRadio(1, "1", "selten");
        input_pe1bko.setRadio(2, "2", "ab und zu");
        input_pe1bko.setRadio(3, "3", "häufig");
        input_pe1bko.setRadio(4, "4", "meistens");
        input_pe1bko.setRadio(5, "5", "immer");
        input_pe1bko.setDynamicCells(true);
        
        InputMultiRadio input_pe1bbe = 
            new InputMultiRadio("pe1bbe", "9", 3, 2, true);
        input_pe1bbe.setRadio( 0, "0", "überhaupt nicht");
        input_pe1bbe.setRadio(1, "1", "recht wenig");
        input_pe1bbe.setRadio(2, "2", "etwas");
        input_pe1bbe.setRadio(3, "3", "ziemlich stark");
        input_pe1bbe.setRadio(4, "4", "sehr stark");
        input_pe1bbe.setRadio(5, "5", "unerträglich stark");
        input_pe1bbe.setDynamicCells(true);
        
        InputMultiRadio input_pe1cal = 
            new InputMultiRadio("pe1cal", "9", 4);
        // Codes start at "1" in this group, so position 0 carries "1" and position 3 carries "4".
        // This is the only group shifted by one against its positions.
        input_pe1cal.setRadio( 0, "1", "unter 1000 Kcal");
        input_pe1cal.setRadio(1, "2", "1000 - 4000 Kcal");
        input_pe1cal.setRadio(2, "3", "4000 - 7000 Kcal");
        input_pe1cal.setRadio(3, "4", "über 7000 Kcal");
        input_pe1cal.setDynamicCells(true);
        
        InputMultiRadio input_pe1svw = 
            new InputMultiRadio("pe1svw", "9", 4);
        input_pe1svw.setRadio( 0, "0", "nein");
        input_pe1svw.setRadio(1, "1", "ja");
        
        InputMultiRadio input_pe1erb = 
            new InputMultiRadio("pe1erb", "9", 4);
        input_pe1erb.setRadio( 0, "0", "nein");
        input_pe1erb.setRadio(1, "1", "ja");
     
        // All sixteen inputs go into the Vector that the returned instance receives. An input left
        // out here would still appear on the grid but would be missing from that Vector.
        myInputElements.add(input_pe1ges);
        myInputElements.add(input_pe1ss);
        myInputElements.add(input_pe1an);
        myInputElements.add(input_pe1bew);
        myInputElements.add(input_pe1ber);
        myInputElements.add(input_pe1lqu);
        myInputElements.add(input_pe1aus);
        myInputElements.add(input_pe1nul);
        myInputElements.add(input_pe1bul);     
        myInputElements.add(input_pe1bem);
        myInputElements.add(input_pe1bfr);
        myInputElements.add(input_pe1bko);
        myInputElements.add(input_pe1bbe);
        myInputElements.add(input_pe1cal);
        myInputElements.add(input_pe1svw);
        myInputElements.add(input_pe1erb);
 
        // col stays 0 throughout, and line is the next free grid row. Since line is only ever
        // increased, rows appear in the order of the add calls below.
        int col = 0;
        int line   = 0;

        // Ab hier entsteht das Layout für die Eingabemaske.
        
        super.setColumnNumber(2);

        // In print mode the section starts with extra space before the separator, while on screen
        // it begins directly with it.
        if (forPrint) addSpace(4);

                
        add(col, line++, 2,new Separator());

        addSpace(4);

        // Section 13
        // ----------
        
        add(col, line++, 2, new BoldText("13. Welche Veränderungen soll Ihnen die Gewichtsabnahme bringen?"));
        
        // The hint sits in column 1 below the heading, so it lines up with the checkboxes. Its
        // font is the print or screen comment font depending on forPrint.
        MLabel label = new MLabel("(Sie können mehrere Vorteile ankreuzen)");
        label.setFont(
            forPrint ? MGuiStyleFactory.FONT_PRINT_COMMENT :
               MGuiStyleFactory.FONT_PAINT_COMMENT);
        add(col+1, line++, label);
        
        // The default insets are changed only in print mode, and before the eight checkbox rows
        // are added.
        if (forPrint) setDefaultInsetsHeight(1,0);
        
        // The component and its margin text must share one row index, so line is increased only
        // after setMarginText. Writing line++ inside the add call would put the margin text one
        // row too low.
        add(col + 1, line, input_pe1ges.getComponent());
        if (forPrint) setMarginText(line, input_pe1ges);       
        line++;
        
        add(col + 1, line, input_pe1ss.getComponent());
        if (forPrint) setMarginText(line, input_pe1ss);       
        line++;
        
        add(col + 1, line, input_pe1an.getComponent());
        if (forPrint) setMarginText(line, input_pe1an);       
        line++;
        
        add(col + 1, line, input_pe1bew.getComponent());
        if (forPrint) setMarginText(line, input_pe1bew);       
        line++;
        
        add(col + 1, line, input_pe1ber.getComponent());
        if (forPrint) setMarginText(line, input_pe1ber);       
        line++;
        
        add(col + 1, line, input_pe1lqu.getComponent());
        if (forPrint) setMarginText(line, input_pe1lqu);       
        line++;
        
        add(col + 1, line, input_pe1aus.getComponent());
        if (forPrint) setMarginText(line, input_pe1aus);       
        line++;
        
        add(col + 1, line, input_pe1nul.getComponent());
        if (forPrint) setMarginText(line, input_pe1nul);       
        line++;
        
        // Section 14
        // ----------

        addSpace(8);
        
        add(col, line++, 2, 
            new MTextDisplay("14. Gibt es Zeiten, in denen Sie einen unwiderstehlichen Drang nach Essen verspüren (Heißhungeranfall)?", 'B',
                forPrint)); 
        // An empty panel with a minimum size of 40 by 10 pixels fills column 0 on the answer row
        // of question 14. It is the only answer row in this section with a component in column 0.
        MPanel panel = new MPanel();     
        panel.setMinimumSize(new Dimension(40, 10));
        add(col, line, panel);   
        add(col + 1, line, input_pe1bul.getComponent());
        if (forPrint) setMarginText(line, input_pe1bul);
        line++;
        
        // Section 15
        // ----------

        addSpace(8);
              
        // A gray separator opens the block of questions 15 to 20 about eating attacks, which
        // follows the answer row of question 14.
        add(col, line++, 2, new Separator(Color.gray));
        add(col, line++, 2, new BoldText("15. Wann sind solche Heißhungeranfälle zum ersten Mal aufgetreten?"));
        add(col + 1, line, input_pe1bem.getComponent());
        if (forPrint) setMarginText(line, input_pe1bem);
        line++;
        
        // Section 16
        // ----------
        
        addSpace(8);

        add(col, line++, 2, new BoldText("16. Wie häufig treten Heißhungeranfälle auf?"));
        
        add(col + 1, line, input_pe1bfr.getComponent());
        if (forPrint) setMarginText(line, input_pe1bfr);
        line++;
        
        // Section 17
        // ----------
        
        addSpace(8);

        add(col, line++, 2, 
            new MTextDisplay("17. Haben Sie während eines Anfalles das Gefühl, Sie können nicht kontrollieren, was und wie viel Sie essen?", 'B',forPrint));
        add(col + 1, line, input_pe1bko.getComponent());
        if (forPrint) setMarginText(line, input_pe1bko);
        line++;
        
        // Section 18
        // ----------

        addSpace(8);

        add(col, line++, 2, new BoldText("18. Wie stark belastet Sie das Gefühl des Kontrollverlustes?"));
        
        add(col + 1, line, input_pe1bbe.getComponent());
        if (forPrint) setMarginText(line, input_pe1bbe);
        line++;
 
        // Section 19
        // ----------
        
        addSpace(8);

        add(col, line++, 2, new BoldText("19. Schätzen Sie einmal die Kalorienmenge, die Sie bei einem Heißhungeranfall verzehren:"));
          
        add(col + 1, line, input_pe1cal.getComponent());
        if (forPrint) setMarginText(line, input_pe1cal);
        line++;
        
        // Section 20
        // ----------
        
        addSpace(8);

        add(col, line++, 2, new BoldText("20. Leiden Sie nach einem Heißhungeranfall an Selbstvorwürfen und Schamgefühlen?"));
        
        add(col + 1, line, input_pe1svw.getComponent());
        if (forPrint) setMarginText(line, input_pe1svw);
        line++; 

        // Section 21
        // ----------
        addSpace(8);

        add(col, line++, 2, new Separator(Color.gray));
        // This note spans both columns and tells patients who answered "nein" to question 1 or 14
        // where to continue. Question 1 itself is not part of this section.
        add(col, line++, 2, 
            new MTextDisplay("Fahren Sie mit der Beantwortung der Fragen hier fort, wenn Sie Frage Nr. 1 oder Frage Nr. 14 mit \"nein\" beantwortet haben.", 'C',forPrint));
        
        addSpace(8);
        
        add(col, line++, 2, new BoldText("21. Kommt es vor, dass Sie absichtlich erbrechen?"));
        
        add(col + 1, line, input_pe1erb.getComponent());
        if (forPrint) setMarginText(line, input_pe1erb);
        line++;
             
        // A new ConcreteLayoutInstance wraps the Vector, and fresh input elements are created on
        // every call of this method.
        return new ConcreteLayoutInstance(myInputElements);
    }
}
