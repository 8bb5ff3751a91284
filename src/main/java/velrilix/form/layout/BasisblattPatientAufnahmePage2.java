/*
 * Builds the second page of the patient admission form, either for the screen or for print.
 * prepareLayout creates eight questionnaire inputs and collects them, plus the inherited
 * blackLine, in a Vector. It then places each question text and its input row by row in a
 * single-column grid, and returns the collected inputs wrapped in a ConcreteLayoutInstance. The
 * forPrint flag changes insets and spacing, drops the leading separator, and adds instruction
 * lines and margin texts beside the input rows.
 */
package velrilix.form.layout;

import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputComboBox;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;

/**
 * Diese Klasse bildet die gesamte zweite Seite des CRF (Basisblatt Patient Aufnahme) ab
 */

public class BasisblattPatientAufnahmePage2 extends GridBagSectionLayout {
    
    /** Erstellt die Eingabeelemente und das Layout der Seite (Bildschirm- oder Druckansicht)
     */
    protected LayoutInstance prepareLayout(boolean forPrint) {
        
        
        
        // Holds the inputs in creation order, not display order (the page shows pb1fs first). Only
        // elements added here reach the returned layout instance.
        Vector myInputElements = new Vector();
       
        //***** PB2         
        InputMultiRadio input_pb1bs = new InputMultiRadio("pb1bs", "99", 1, 10);
        input_pb1bs.setRadio(0, "0", "Arbeiter (ungelernt, angelernt)");
        input_pb1bs.setRadio(1, "1", "Facharbeiter (mit abgeschlossener Berufsausbildung)");
        input_pb1bs.setRadio(2, "2", "Arbeiter in leitender Funktion (Vorarbeiter, Meister, Polier)");
        input_pb1bs.setRadio(3, "3", "Angestellter in nachgeordneter Funktion");
        input_pb1bs.setRadio(4, "4", "Angestellter in leitender Funktion");
        input_pb1bs.setRadio(5, "5", "Beamter im einfachen oder mittleren Dienst");
        input_pb1bs.setRadio(6, "6", "Beamter im gehobenen oder höheren Dienst");
        input_pb1bs.setRadio(7, "7", "Selbständiger");
        input_pb1bs.setRadio(8, "8", "Sonstiges (Auszubildender/Schüler/Student/Wehrpflichtiger/Zivildienstleistender/Praktikant)");
        input_pb1bs.setRadio(9, "9", "Nicht berufstätig gewesen, Hausfrau-/mann");
        input_pb1bs.setDynamicCells(true);
        
        InputMultiRadio input_pb1bt = new InputMultiRadio("pb1bt", "9", 1, 8);
        input_pb1bt.setRadio(0, "0", "voll berufstätig (jeden Tag ganztägig, auch wenn im Familienbetrieb)");
        input_pb1bt.setRadio(1, "1", "teilweise berufstätig (halbtag, tägl. einige Stunden, wöchentl. einige Tage, auch wenn im Familienbetrieb)");
        input_pb1bt.setRadio(2, "2", "in Berufsausbildung");
        input_pb1bt.setRadio(3, "3", "arbeitslos gemeldet");
        input_pb1bt.setRadio(4, "4", "altershalber in Rente / pensioniert");
        input_pb1bt.setRadio(5, "5", "aus gesundheitlichen Gründen vorzeitig in Rente / pensioniert (auch Zeitrente)");
        input_pb1bt.setRadio(6, "6", "freiwillig vorzeitig in Rente / pensioniert (sog. Vorruhestand/passive Altersteilzeit)");
        input_pb1bt.setRadio(7, "7", "Hausfrau/-mann, nicht berufstätig gewesen");
        input_pb1bt.setDynamicCells(true);
        
        InputInteger input_pb1az = new InputInteger("pb1az", "999");
        input_pb1az.setColumns(3);
        // Accepts whole hours from 0 to 100. Three columns fit the widest allowed value, 100.
        input_pb1az.setLimits(0, 100);
        
        // pb1alz=Wie lange waren Sie in den letzten 5 Jahren arbeitslos?
        InputMultiRadio input_pb1alz = new InputMultiRadio("pb1alz", "9", 4);
        input_pb1alz.setRadio(0, "0", "nie");
        input_pb1alz.setRadio(1, "1", "1-6 Monate");
        input_pb1alz.setRadio(2, "2", "6-12 Monate");
        input_pb1alz.setRadio(3, "3", "länger als 12 Monate");
        input_pb1alz.setDynamicCells(true);

        
        // pb1sb = Haben Sie eine Schwerbehinderung GdB/MdE durch des Versorgungsamt?
        InputMultiRadio input_pb1sb = new InputMultiRadio("pb1sb", "9", 2);
        input_pb1sb.setRadio(0, "0", "nein");
        input_pb1sb.setRadio(1, "1", "ja, und zwar um");
        input_pb1sb.setDynamicCells(true);
        
        InputComboBox input_pb1gdb = new InputComboBox("pb1gdb", true);
        // A leading blank entry, stored as "999", comes before the percentage steps.
        input_pb1gdb.addValue("", "999");
        // Steps i through 0, 10, …, 100. This adds eleven entries labelled "0%" to "100%", each
        // storing the bare number, so the box holds twelve entries in all.
        for (int i = 0; i <= 100; i+=10 )
            input_pb1gdb.addValue(Integer.toString(i)+"%",Integer.toString(i));

        // pb1ps = Leben Sie allein oder in einer festen Partnerschaft?
        InputMultiRadio input_pb1ps = new InputMultiRadio("pb1ps", "9", 2, true);
        input_pb1ps.setRadio(0, "0", "ich lebe allein");
        input_pb1ps.setRadio(1, "1", "ich lebe in einer festen Partnerschaft");
        
        // pb1fs = Bitte geben Sie Ihren Familienstand an:
        InputMultiRadio input_pb1fs = new InputMultiRadio("pb1fs", "9", 4, true);
        input_pb1fs.setRadio(0, "0", "ledig");
        input_pb1fs.setRadio(1, "1", "verheiratet");
        input_pb1fs.setRadio(2, "2", "geschieden");
        input_pb1fs.setRadio(3, "3", "verwitwet");
        
        myInputElements.add(input_pb1bs);
        myInputElements.add(input_pb1bt);
        myInputElements.add(input_pb1az);
        myInputElements.add(input_pb1alz);
        myInputElements.add(input_pb1sb);
        myInputElements.add(input_pb1gdb);
        myInputElements.add(input_pb1ps);
        myInputElements.add(input_pb1fs);
        
        // blackLine is inherited from the superclass and is not created here. It is registered
        // along with the page's own inputs.
        myInputElements.add(blackLine);
        
        // line is the grid row counter and is advanced after each placed row. col stays 0 because
        // the grid is set to one column below.
        int line = 0;
        int col = 0;
        super.setColumnNumber(1);
        
        //layout for PB2
        if (forPrint) super.setDefaultInsetsHeight(1,1); //height
        if(forPrint) setSpace(4);
        
        
        // The separator appears only on screen. In print, the first heading takes row 0 and every
        // later row index is one lower.
        if(!forPrint) add(col, line++, new Separator());
        
        add(col, line++, new BoldText("Bitte geben Sie Ihren Familienstand an:"));
        // The input goes on the current row without advancing line, so setMarginText in print
        // refers to that same row. The increment comes afterwards; moving it earlier would attach
        // the margin text to the following row.
        add(col, line, input_pb1fs.getComponent());
        if (forPrint) setMarginText(line, input_pb1fs);
        line++;
        
        // Adds vertical space of 8 between questions; the same step follows each question block
        // below.
        super.addSpace(8);

        add(col, line++, new BoldText("Leben Sie allein oder in einer festen Partnerschaft?"));
        add(col, line, input_pb1ps.getComponent());
        if (forPrint) setMarginText(line, input_pb1ps);
        line++;
      
        super.addSpace(8);
        
        add(col, line++, new MTextDisplay("In welcher beruflichen Stellung sind Sie derzeit bzw. (falls nicht mehr berufstätig) waren Sie zuletzt beschäftigt?", 'B', forPrint));
        // In print, an extra instruction row is inserted before the input. This shifts the input
        // one row down, and the margin text follows because it reads the current line.
        if(forPrint) add(col, line++, new MTextDisplay("Bitte setzen Sie nur ein einziges Kreuz!", 'B', forPrint));
        add(col, line, input_pb1bs.getComponent());
        if (forPrint) setMarginText(line, input_pb1bs);
        line++;
        
        super.addSpace(8);
        
        add(col, line++, new BoldText("Welche der folgenden Angaben triftt auf Ihre derzeitige Situation zu ?"));
        if(forPrint) add(col, line++, new MTextDisplay("Bitte setzen Sie nur ein einziges Kreuz!", 'B', forPrint));
        add(col, line, input_pb1bt.getComponent());
        if (forPrint) setMarginText(line, input_pb1bt);
        line++;
        
        super.addSpace(8);

        add(col, line++, new BoldText("Wieviele Stunden arbeiten Sie zur Zeit durchschnittlich in der Woche in Ihrem Beruf?"));
        if(forPrint) add(col, line++, new MTextDisplay("Tragen Sie bitte nur volle Stunden einschließlich regelmäßig anfallender Überstunden ein!", 'B', forPrint));
        // A left-aligned flow panel with a 4 px horizontal gap and no vertical gap. It keeps the
        // hours field and its unit label together in one grid cell.
        MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        panel.add(input_pb1az.getComponent());
        panel.add(new MLabel("Stunden pro Woche",SwingConstants.LEFT));
        add(col, line, panel);
        if (forPrint) setMarginText(line, input_pb1az);
        line++;
        
        super.addSpace(8);

        add(col, line++, new BoldText("Wie lange waren Sie in den letzten 5 Jahren arbeitslos?"));
        add(col, line, input_pb1alz.getComponent());
        if (forPrint) setMarginText(line, input_pb1alz);
        line++;
        
        super.addSpace(8);

        add(col, line++, new MTextDisplay("Wurde bei Ihnen durch das Versorgungsamt eine Schwerbehinderung (GdB/MdE) festgestellt?", 'B', forPrint));
        // The panel variable is reused for a fresh panel. The yes/no radio, the percentage box and
        // the " %" label share one grid row.
        panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        panel.add(input_pb1sb.getComponent());
        panel.add(input_pb1gdb.getComponent());
        panel.add(new MLabel(" %"));
        add(col, line, panel);
        // Both inputs are passed for the margin text because they sit on the same row.
        if (forPrint) setMarginText(line, input_pb1sb, input_pb1gdb);
        line++;
        
        //END PB2

        
        return new ConcreteLayoutInstance(myInputElements);
    }
}
