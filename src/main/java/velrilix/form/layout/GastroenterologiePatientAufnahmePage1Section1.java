/*
 * Builds the first section of a patient intake questionnaire about bowel habits and abdominal
 * complaints as a three-column grid. Each numbered question text takes its own row, and its radio
 * group goes on the row below. prepareLayout creates fourteen radio inputs and places their
 * components row by row through the inherited add methods. It collects the inputs in a Vector and
 * returns them inside a ConcreteLayoutInstance. In print mode every input row also gets its
 * shortened field name in the margin column.
 */
package velrilix.form.layout;

import java.util.Vector;

import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MTextDisplay;

class GastroenterologiePatientAufnahmePage1Section1 extends GridBagSectionLayout {

    /**
     * Shared by the yes/no questions so all of them store the same codes: "0" with nein, "1" with
     * ja and "8" with weiß nicht, in slots 0 to 2 of a three-slot group.
     */
    private InputMultiRadio createNoYes3(String field) {
        InputMultiRadio in = new InputMultiRadio(field, "9", 3);
        in.setRadio(0, "0", "nein");
        in.setRadio(1, "1", "ja");
        in.setRadio(2, "8", "weiß nicht");
        return in;
    }

    /**
     * Rows are tracked in line. A heading takes its own row through line++, and the input goes on
     * the next row. line is advanced only after setMarginText, so the margin label lands on the
     * same row as its input. forPrint adds an extra top gap and the margin labels; the radio
     * groups are built the same way in both modes.
     */
    protected LayoutInstance prepareLayout(boolean forPrint) {

        Vector myInputElements = new Vector();

        InputMultiRadio input_pg1sf = new InputMultiRadio("pg1sf", "9", 4);
        input_pg1sf.setRadio(0, "2", "weniger als 1");
        input_pg1sf.setRadio(1, "3", "1 bis 3");
        input_pg1sf.setRadio(2, "4", "mehr als 3");

        // Four options with codes "2" to "5" in the order shown, from hart to flüssig.
        InputMultiRadio input_pg1sk = new InputMultiRadio("pg1sk", "9", 4);
        input_pg1sk.setRadio(0, "2", "hart");
        input_pg1sk.setRadio(1, "3", "geformt");
        input_pg1sk.setRadio(2, "4", "breiig");
        input_pg1sk.setRadio(3, "5", "flüssig");

        InputMultiRadio input_pg1bsa = createNoYes3("pg1bsa");

        InputMultiRadio input_pg1sbr = createNoYes3("pg1sbr");
        // The pain qualities from here through pg1sbo are answered one by one, since the form
        // allows several, so each gets its own yes/no group on its own row.
        input_pg1sbr.setDynamicCells(true);

        InputMultiRadio input_pg1sst = createNoYes3("pg1sst");
        input_pg1sst.setDynamicCells(true);

        InputMultiRadio input_pg1sss = createNoYes3("pg1sss");
        input_pg1sss.setDynamicCells(true);

        InputMultiRadio input_pg1sve = createNoYes3("pg1sve");
        input_pg1sve.setDynamicCells(true);

        InputMultiRadio input_pg1sdr = createNoYes3("pg1sdr");
        input_pg1sdr.setDynamicCells(true);

        InputMultiRadio input_pg1sdu = createNoYes3("pg1sdu");
        input_pg1sdu.setDynamicCells(true);

        InputMultiRadio input_pg1sbo = createNoYes3("pg1sbo");
        input_pg1sbo.setDynamicCells(true);

        InputMultiRadio input_pg1kr2 = createNoYes3("pg1kr2");
        input_pg1kr2.setDynamicCells(true);
        InputMultiRadio input_pg1kr3 = createNoYes3("pg1kr3");
        input_pg1kr3.setDynamicCells(true);
        InputMultiRadio input_pg1kr4 = createNoYes3("pg1kr4");
        input_pg1kr4.setDynamicCells(true);
        InputMultiRadio input_pg1kr5 = createNoYes3("pg1kr5");
        input_pg1kr5.setDynamicCells(true);

        // The returned LayoutInstance is built from this Vector, so an input placed in the grid
        // but not added here is not part of it.
        myInputElements.add(input_pg1sf);
        myInputElements.add(input_pg1sk);
        myInputElements.add(input_pg1bsa);
        myInputElements.add(input_pg1sbr);
        myInputElements.add(input_pg1sst);
        myInputElements.add(input_pg1sss);
        myInputElements.add(input_pg1sve);
        myInputElements.add(input_pg1sdr);
        myInputElements.add(input_pg1sdu);
        myInputElements.add(input_pg1sbo);
        myInputElements.add(input_pg1kr2);
        myInputElements.add(input_pg1kr3);
        myInputElements.add(input_pg1kr4);
        myInputElements.add(input_pg1kr5);


        int col = 0;
        int line = 0;
        // Three grid columns: column 0 indents or spans headings, and columns 1 and 2 hold inputs.
        // setMarginText puts its labels in column 3, the column index equal to this count.
        super.setColumnNumber(3);

        // In print mode 4 pixels are queued and consumed by the separator below as extra top
        // inset.
        if (forPrint) {
            addSpace(4);
        }

        add(col, line++, 3, new Separator());

        // SPACE10 is 16, so this heading's top inset becomes 2 + 16 = 18 pixels. The queued gap is
        // cleared by that one add.
        addSpace(GridBagSectionLayout.SPACE10);
        add(col, line++, 3, new BoldText("1. Wie viele Stühle haben Sie im Durchschnitt täglich?"));
        // A blank label in column 0 keeps the answer row indented under the heading; the input
        // starts at column 1 and spans two columns.
        add(col, line, new MLabel("   "));
        add(col + 1, line, 2, input_pg1sf.getComponent());
        // Print only: shows "sf " (the field name without its first three characters) in column 3
        // of this row.
        if (forPrint)
            setMarginText(line, input_pg1sf);
        line++;

        addSpace(GridBagSectionLayout.SPACE10);
        add(col, line++, 3, new BoldText("2. Wie ist Ihr Stuhl überwiegend beschaffen?"));
        add(col + 1, line, 2, input_pg1sk.getComponent());
        if (forPrint)
            setMarginText(line, input_pg1sk);
        line++;

        addSpace(GridBagSectionLayout.SPACE10);
        add(col, line++, 3, new BoldText("3. Leiden Sie unter Bauchschmerzen?"));
        add(col + 1, line, 2, input_pg1bsa.getComponent());
        if (forPrint)
            setMarginText(line, input_pg1bsa);
        line++;

        // SPACE05 is 8 pixels, half the gap used between numbered questions, so the follow-up
        // stays closer to question 3.
        addSpace(GridBagSectionLayout.SPACE05);

        add(col + 1, line++, 2, new MTextDisplay("Wenn ja, wie würden Sie Ihre Bauchschmerzen beschreiben?", 'P', forPrint));
        add(col + 1, line++, 2, new MTextDisplay("(Mehrfachnennungen sind möglich)", 'C', forPrint));
        // Each pain quality takes one row, with its label in column 1 and its one-column yes/no
        // group in column 2. This keeps labels and groups lined up across the seven rows.
        add(col + 1, line, new MLabel("brennend"));
        add(col + 2, line, input_pg1sbr.getComponent());
        if (forPrint)
            setMarginText(line, input_pg1sbr);
        line++;
        add(col + 1, line, new MLabel("stechend scharf"));
        add(col + 2, line, input_pg1sst.getComponent());
        if (forPrint)
            setMarginText(line, input_pg1sst);
        line++;
        add(col + 1, line, new MLabel("sehr stark"));
        add(col + 2, line, input_pg1sss.getComponent());
        if (forPrint)
            setMarginText(line, input_pg1sss);
        line++;
        add(col + 1, line, new MLabel("vernichtend"));
        add(col + 2, line, input_pg1sve.getComponent());
        if (forPrint)
            setMarginText(line, input_pg1sve);
        line++;
        add(col + 1, line, new MLabel("Druckgefühl"));
        add(col + 2, line, input_pg1sdr.getComponent());
        if (forPrint)
            setMarginText(line, input_pg1sdr);
        line++;
        add(col + 1, line, new MLabel("dumpf"));
        add(col + 2, line, input_pg1sdu.getComponent());
        if (forPrint)
            setMarginText(line, input_pg1sdu);
        line++;
        add(col + 1, line, new MLabel("bohrend"));
        add(col + 2, line, input_pg1sbo.getComponent());
        if (forPrint)
            setMarginText(line, input_pg1sbo);
        line++;

        addSpace(GridBagSectionLayout.SPACE10);
        // From here on the kr inputs follow the heading-then-answer pattern of questions 1 to 3
        // again, each group spanning columns 1 and 2.
        add(col, line++, 3, new BoldText("4. Leiden Sie unter Blähungen?"));
        add(col + 1, line, 2, input_pg1kr2.getComponent());
        if (forPrint)
            setMarginText(line, input_pg1kr2);
        line++;

        addSpace(GridBagSectionLayout.SPACE10);
        add(col, line++, 3, new MTextDisplay("5. Haben Sie Schwierigkeiten beim Stuhlgang? ", 'B', forPrint));
        add(col + 1, line, 2, input_pg1kr3.getComponent());
        if (forPrint)
            setMarginText(line, input_pg1kr3);
        line++;

        addSpace(GridBagSectionLayout.SPACE10);
        add(col, line++, 3, new MTextDisplay("6. Leiden sie unter einem Wechsel von Verstopfung und Durchfall?  ", 'B', forPrint));
        add(col + 1, line, 2, input_pg1kr4.getComponent());
        if (forPrint)
            setMarginText(line, input_pg1kr4);
        line++;

        addSpace(GridBagSectionLayout.SPACE10);
        add(col, line++, 3, new MTextDisplay("7. Bestehen Ihre oben genannten Beschwerden schon länger als 2 Jahre?  ", 'B', forPrint));
        add(col + 1, line, 2, input_pg1kr5.getComponent());
        if (forPrint)
            setMarginText(line, input_pg1kr5);
        line++;

        // Returns the fourteen inputs. The grid itself stays in the inherited layout panel until
        // doLayout or doPageLayout hands it to a target.
        return new ConcreteLayoutInstance(myInputElements);
    }
}
