/*
 * Lays out the block on work that can still be done: physical workload, how long standing, walking
 * and sitting are possible, which shifts are possible and which restrictions apply. Workload and
 * the three posture fields are combo boxes on screen and InputInteger fields from createMissing
 * with printed legends in print; shifts and restrictions are checkboxes in both modes. Each input,
 * with its label where it has one, is wrapped in a DisableInput naming field ab1be and value R,
 * and these wrappers, the inputs and grayLine are returned in a ConcreteLayoutInstance.
 * prepareLayout fills a three-column grid, with labels in column 0 and inputs in nested panels
 * spanning columns 1 and 2.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import velrilix.form.input.DisableInput;
import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputComboBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MLabelStack;
import velrilix.gui.MPanel;

/**
 * Section possible work.
 */
class BasisblattArztEntlassungPage2Possible extends
GridBagSectionLayout {

    /**
     * Two-line print legend for ab2kas; codes 1 to 4 are the values createAb2kas stores.
     */
    private static final String TEXT_AB2KAS[] = {
        "1=schwere, 2=mittelschwere,",
        "3=leichte bis mittelschwere, 4=leichte"
    };

    /**
     * One legend shared by the standing, walking and sitting fields, printed after the last of
     * them.
     */
    private static final String TEXT_AB2A[] = {
        "1=ständig", "2=überwiegend", "3=zeitweise"
    };

    /**
     * Screen-only combo box for workload; the blank first entry stores 9 and the rest store 1 to
     * 4, from heaviest to lightest.
     */
    private InputComboBox createAb2kas(String field)
    {
        InputComboBox kas = new InputComboBox(field, true);

        kas.addValue("", "9");
        kas.addValue("schwere", "1");
        kas.addValue("mittelschwere", "2");
        kas.addValue("leichte bis mittelschwere", "3");
        kas.addValue("leichte", "4");

        return kas;
    }

    @Override
    protected LayoutInstance prepareLayout(boolean forPrint) {
        
        Vector myInputElements = new Vector();

        InputElement input_ab2kas = forPrint ? InputInteger.createMissing("ab2kas", 2) 
        		: createAb2kas("ab2kas");       
        // On screen the three posture fields come from the shared InputComboBox.createAb2aBox
        // factory, and the one printed TEXT_AB2A legend covers all three.
        InputElement input_ab2ast = forPrint ? InputInteger.createMissing("ab2ast", 2) 
        		: InputComboBox.createAb2aBox("ab2ast");
        InputElement input_ab2age = forPrint ? InputInteger.createMissing("ab2age", 2) 
        		: InputComboBox.createAb2aBox("ab2age");
        InputElement input_ab2asi = forPrint ? InputInteger.createMissing("ab2asi", 2)
                : InputComboBox.createAb2aBox("ab2asi");
        // Checkboxes carry their own caption, so they are created the same way for screen and
        // print.
        InputElement input_ab2ats = InputCheckBox.createDefault("ab2ats", "Tagschicht");
        InputElement input_ab2afs = InputCheckBox.createDefault("ab2afs", "Früh-/Spätschicht");
        InputElement input_ab2ans = InputCheckBox.createDefault("ab2ans", "Nachtschicht");
        InputElement input_ab2esk = InputCheckBox.createDefault("ab2esk", "keine wesentlichen Einschränkungen");
        InputElement input_ab2ess = InputCheckBox.createDefault("ab2ess", "Sinnesorgane");
        InputElement input_ab2esg = InputCheckBox.createDefault("ab2esg", "geistige/physische Belastbarkeit");
        InputElement input_ab2esp = InputCheckBox.createDefault("ab2esp", "Bewegungs-/Haltungsapparat");
        InputElement input_ab2esf = InputCheckBox.createDefault("ab2esf", "Gefährdungs- und Belastungsfaktoren");
        
        BoldText textkas = new BoldText("Folgende Arbeiten können verrichtet werden:");
        MLabel labelkasar = new MLabel("Arbeiten im", 2);
        MLabel labelkas = new MLabel("Körperliche Arbeitsschwere:");
        MLabel labelast = new MLabel("Stehen: ", 4);
        MLabel labelage = new MLabel("Gehen: ", 4);
        MLabel labelasi = new MLabel("Sitzen: ", 4);

        MLabelStack labelstackkas = new MLabelStack(TEXT_AB2KAS,MGuiStyleFactory.FONT_CODE, Color.gray);
        MLabelStack labelab2a = new MLabelStack(TEXT_AB2A,MGuiStyleFactory.FONT_CODE, Color.gray);

        // disabling dependencies
        DisableInput disabletextkas = new DisableInput("ab1be", input_ab2kas, textkas, "R", false);
        // Several wrappers can share one input: the heading, both workload labels and the workload
        // legend are all tied to ab2kas.
        DisableInput disablekasar = new DisableInput("ab1be", input_ab2kas, labelkasar, "R", false);
        DisableInput disablelabelstackkas = new DisableInput("ab1be", input_ab2kas, labelstackkas, "R", false);
        DisableInput disablekas = new DisableInput("ab1be", input_ab2kas, labelkas, "R", false);
        DisableInput disableast = new DisableInput("ab1be", input_ab2ast, labelast, "R", false);
        DisableInput disableage = new DisableInput("ab1be", input_ab2age, labelage, "R", false);
        DisableInput disableasi = new DisableInput("ab1be", input_ab2asi, labelasi, "R", false);
        // The posture legend is tied to ab2asi, the field it is printed after.
        DisableInput disableab2a = new DisableInput("ab1be", input_ab2asi, labelab2a, "R", false);
        
        MLabel labelats = new MLabel("Arbeitsorganisation:");
        DisableInput disableats = new DisableInput("ab1be", input_ab2ats, labelats, "R", false);
        // This constructor takes no label; the second and third shift boxes share the single
        // Arbeitsorganisation label of the first.
        DisableInput disableafs = new DisableInput("ab1be", input_ab2afs, "R", false);
        DisableInput disableans = new DisableInput("ab1be", input_ab2ans, "R", false);

        MLabel labelesk = new MLabel("Einschränkungen (min. 1):");
        DisableInput disableesk = new DisableInput("ab1be", input_ab2esk, labelesk, "R", false);
        DisableInput disableess = new DisableInput("ab1be", input_ab2ess, "R", false);
        DisableInput disableesg = new DisableInput("ab1be", input_ab2esg, "R", false);
        DisableInput disableesp = new DisableInput("ab1be", input_ab2esp, "R", false);
        DisableInput disableesf = new DisableInput("ab1be", input_ab2esf, "R", false);

        // collect elements for disabling dependencies
        myInputElements.add(disabletextkas);

        myInputElements.add(input_ab2kas);
        myInputElements.add(disablekas);
        myInputElements.add(disablekasar);
        myInputElements.add(disablelabelstackkas);
        myInputElements.add(input_ab2ast);
        myInputElements.add(disableast);
        myInputElements.add(input_ab2age);
        myInputElements.add(disableage);
        myInputElements.add(input_ab2asi);
        myInputElements.add(disableasi);
        myInputElements.add(disableab2a);
        myInputElements.add(grayLine);

        myInputElements.add(input_ab2ats);
        myInputElements.add(disableats);
        myInputElements.add(input_ab2afs);
        myInputElements.add(disableafs);
        myInputElements.add(input_ab2ans);
        myInputElements.add(disableans);
        myInputElements.add(input_ab2esk);
        myInputElements.add(disableesk);
        myInputElements.add(input_ab2ess);
        myInputElements.add(disableess);
        myInputElements.add(input_ab2esg);
        myInputElements.add(disableesg);
        myInputElements.add(input_ab2esp);
        myInputElements.add(disableesp);
        myInputElements.add(input_ab2esf);
        myInputElements.add(disableesf);
        myInputElements.add(grayLine);

        // build layout            
        int line = 0;
        int col = 0;
        super.setColumnNumber(3);
        if (forPrint) {
            DEFAULT_WY = 1.0;
        } else {
            DEFAULT_WY = 0.0;
        }

        // Rows run: separator, heading across all three columns, workload, posture, separator,
        // shifts, then three rows of restrictions.
        add(col, line++, 3, new Separator(Color.gray));

        add(col, line++, 3, textkas);
        add(col, line, 0.0, labelkas);
        MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(input_ab2kas.getComponent());
        if(forPrint){
        	panel.add(labelstackkas);
        }
        add(col + 1, line, 2, panel);
		
        if (forPrint) {
            setMarginText(line, input_ab2kas);
        }

        line++;		

        add(col, line, 0.0, labelkasar);
        // con is reused for every cell of the posture panel and the shift panel; gridy stays 0, so
        // each panel is one row, and each setting carries over until changed.
        GridBagConstraints con = new GridBagConstraints(0,0,1,1,1.0,0.0,GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0),0,0 );
        panel = new MPanel(new GridBagLayout());
        
        // Labels go at even gridx 0, 2 and 4 and inputs at odd 1, 3 and 5, so each label sits just
        // left of its field; the standing label gets no extra width, the other two a weight of
        // 0.25.
        con.weightx = 0.0;
        con.gridx = 0;
        panel.add( labelast, con );
        con.weightx = 0.25;
        con.gridx = 2;
        panel.add( labelage, con );
        con.gridx = 4;
        panel.add( labelasi, con );

        // Inputs take weight 1.0 but keep their preferred size, pinned left, so spare width goes
        // to the space after them rather than stretching the boxes.
        con.weightx = 1.0;
        con.fill = GridBagConstraints.NONE;
        con.anchor = GridBagConstraints.WEST;
        con.gridx = 1;
        panel.add( input_ab2ast.getComponent(), con );
        con.gridx = 3;
        panel.add( input_ab2age.getComponent(), con );
        con.gridx = 5;
        panel.add( input_ab2asi.getComponent(), con );
        if(forPrint){
        	// In print the shared legend takes a seventh cell, gridx 6, after the sitting field.
        	con.gridx = 6;
        	panel.add( labelab2a, con);
        }
        add( col + 1, line, 2, panel);
        
        if (forPrint) {
            // One row holds three inputs, so all three are passed to setMarginText together.
            setMarginText(line, input_ab2ast,input_ab2age, input_ab2asi);
        }
        line++;

        add(col, line++, 3, new Separator(Color.gray));

        add(col, line, 0.0, labelats);
        
        panel = new MPanel(new GridBagLayout());
        // Only fill is reset here; weightx 1.0 and anchor WEST from the posture panel still apply,
        // so the three shift boxes share the width equally.
        con.fill = GridBagConstraints.HORIZONTAL;
        con.gridx = 0;
        panel.add( input_ab2ats.getComponent(), con );
        con.gridx = 1;
        panel.add( input_ab2afs.getComponent(), con );
        con.gridx = 2;
        panel.add( input_ab2ans.getComponent(), con );
        add( col + 1, line, 2, panel);

        if (forPrint) {
            setMarginText(line, input_ab2ats, input_ab2afs, input_ab2ans);
        }
        line++;

        add(col, line, 0.0, labelesk);
        // Zero rows with two columns lets GridLayout add rows as needed and gives each row two
        // equal cells with an 8-pixel horizontal gap.
        panel = new MPanel(new GridLayout(0,2,8,0));
        panel.add(input_ab2esk.getComponent());
        panel.add(input_ab2ess.getComponent());
        add(col + 1, line, 2, panel);

        if (forPrint) {
            setMarginText(line, input_ab2esk, input_ab2ess);
        }
        line++;

        // The restriction rows have no label of their own; labelesk sits only on the first of the
        // three.
        panel = new MPanel(new GridLayout(0,2,8,0));
        panel.add(input_ab2esg.getComponent());
        panel.add(input_ab2esp.getComponent());
        add(col + 1, line, 2, panel);

        if (forPrint) {
            setMarginText(line, input_ab2esg, input_ab2esp);
        }
        line++;

        // With one checkbox in a two-column grid, ab2esf fills only the left of two equal cells,
        // the same split as the rows above.
        panel = new MPanel(new GridLayout(0,2,8,0));
        panel.add(input_ab2esf.getComponent());
        add(col + 1, line, 2, panel);

        if (forPrint) {
            setMarginText(line, input_ab2esf);
        }
        line++;


        return new ConcreteLayoutInstance(myInputElements);

    }
}
