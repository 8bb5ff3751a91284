/*
 * Lays out the block on possible work: the hours a job matching the stated performance profile can
 * be done, and the motivation to start work as a three-way radio group with a legend below it. On
 * screen the hours are a combo box; in print they are an InputInteger from createMissing with a
 * printed code legend. Each input and label is wrapped in a DisableInput naming field ab1be and
 * value R, and all of these go into the returned ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import velrilix.form.input.DisableInput;
import velrilix.form.input.InputComboBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MLabelStack;
import velrilix.gui.MPanel;

/**
 * Section possible executions.
 */
class BasisblattArztEntlassungPage2Execution extends
        GridBagSectionLayout {

    /**
     * Printed legend beside the ab2aab field; its codes 1 to 3 are the values createAb2aab stores.
     */
    private static final String TEXT_AB2AAB[] = {
        "1= mehr als 6 Stunden" ,
        "2= 3 bis 6 Stunden"    ,
        "3= weniger als 3 Stunden"
    };
    /**
     * Legend for the short ab2ma radio captions; note the radio for u stores code 8, not 2.
     */
    private static final String TEXT_AB2MA[] = {
       "k-g= keine-gering", "v= vorhanden", "u= unklar"

    };

    @Override
    protected LayoutInstance prepareLayout(boolean forPrint) {
        
        Vector myInputElements = new Vector();

        // In print the combo box is replaced by an InputInteger from createMissing, and the
        // TEXT_AB2AAB legend then explains the codes.
        InputElement input_ab2aab = forPrint ?
                InputInteger.createMissing("ab2aab", 3) :
                createAb2aab("ab2aab");
        
        InputMultiRadio input_ab2ma = new InputMultiRadio(
                "ab2ma", "9", 3, true);
        input_ab2ma.setRadio(0, "0", "k-g");
        input_ab2ma.setRadio(1, "1", "v");
        input_ab2ma.setRadio(2, "8", "u");

        MLabel labelaab = new MLabel("Ausübung einer Tätigkeit entsprechend dem o.a. Leistungsbild möglich: ");
        MLabelStack labelstackaab = new MLabelStack(TEXT_AB2AAB,
                MGuiStyleFactory.FONT_CODE, Color.gray);
        MLabel labelma = new MLabel("Motivation zur Arbeitsaufnahme:");

        // disabling dependencies
        DisableInput disableaab = new DisableInput("ab1be", input_ab2aab, labelaab, "R", false);
        // The legend gets its own DisableInput on the same input and arguments as labelaab, so
        // both labels are tied to ab2aab the same way.
        DisableInput disableaabstack = new DisableInput("ab1be", input_ab2aab, labelstackaab, "R", false);
        DisableInput disablema = new DisableInput("ab1be", input_ab2ma, labelma, "R", false);
        
        // collect elements for disabling dependencies
        myInputElements.add(input_ab2aab);
        myInputElements.add(disableaab);
        myInputElements.add(input_ab2ma);
        myInputElements.add(disablema);
        myInputElements.add(disableaabstack);
        myInputElements.add(grayLine);        

        // build layout
        int line = 0;
        int col = 0;
        super.setColumnNumber(2);
        
        add(col, line++, 2, new Separator(Color.gray));
        add(col, line, 0.1f, labelaab);

        MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(input_ab2aab.getComponent());
        // The hours legend is added only in print; on screen the combo box entries already carry
        // that text.
        if(forPrint){
        	panel.add(labelstackaab);
        }
		add(col + 1, line, panel);
        if (forPrint) {
            setMarginText(line, input_ab2aab);
        }
        line++;
        
        Font	f;
        Color	c;
        // The motivation legend appears in both modes: code font and gray for print, the panel's
        // font and dark gray on screen.
        if(forPrint){
        	f = MGuiStyleFactory.FONT_CODE;
        	c = Color.gray;
        }else{
        	f = panel.getFont();
        	c = Color.darkGray;
        }
        
        MLabelStack labelstackma = new MLabelStack(TEXT_AB2MA,f,c);
        DisableInput disablestackma = new DisableInput("ab1be", input_ab2ma, labelstackma, "R", false);
        
        myInputElements.add(disablestackma);
        add(col, line, 0.1f, labelma);
        add(col + 1, line, input_ab2ma.getComponent());
        // Placed one row below the radio group in column 1, anchored to the top and stretched
        // horizontally, so the legend sits directly under its radios.
        add(labelstackma, new GridBagConstraints(col+1, line+1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        if (forPrint) {
            setMarginText(line, input_ab2ma);
        }
        line++;

        
        line++;
        return new ConcreteLayoutInstance(myInputElements);

    }

    private InputComboBox createAb2aab(String field)
    {
    	InputComboBox aab = new InputComboBox(field, true);

    	// The blank first entry maps to code 9; the other entries map to 1 to 3 in the same order
    	// as TEXT_AB2AAB.
    	aab.addValue("", "9");
    	aab.addValue("mehr als "+"6"+" Stunden", "1");
    	aab.addValue("zwischen "+"3"+" und "+"6"+" Stunden", "2");
    	aab.addValue("weniger als "+"3"+" Stunden", "3");

    	return aab;
	}

}
