/*
 * Lays out one row asking whether the last job can still be done and for how many hours, in a
 * three-column grid. On screen the answer is a combo box under a separator; in print it is an
 * InputInteger from createMissing with the code legend in the third column and margin text set for
 * the row. The input, a DisableInput tying its label to field ab1be, and grayLine are returned in
 * a ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.util.Vector;

import velrilix.form.input.DisableInput;
import velrilix.form.input.InputComboBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;
import velrilix.gui.MLabelStack;

/**
 * Section current job + leistungsbild der kostentr\u00e4ger
 */
class BasisblattArztEntlassungPage2Job extends
        GridBagSectionLayout {

    /**
     * Print legend; codes 1 to 4 match the values of the screen combo box, whose blank entry
     * stores 9.
     */
    private static final String TEXT_AB2ALB[] = {
        "1= 6 Stunden und mehr",
        "2= 3 bis unter 6 Stunden",
        "3= 2 bis unter 3 Stunden",
        "4= weniger als 2 Stunden",
    };

    @Override
    protected LayoutInstance prepareLayout(boolean forPrint) {

        Vector myInputElements = new Vector();
        
        InputElement input_ab2alb;

        if( forPrint ){
            input_ab2alb = InputInteger.createMissing("ab2alb", 2);
        }else{
            InputComboBox alb = new InputComboBox("ab2alb", true);
    		alb.addValue(" ", "9");
    		alb.addValue("mehr als 6 Stunden", "1");
    		alb.addValue("3 bis 6 Stunden", "2");
    		alb.addValue("2 bis 3 Stunden", "3");
    		alb.addValue("weniger als 2 Stunden", "4");

    		input_ab2alb = alb;
        }
        
        MLabel labelalb = new MLabel("Ausübung der letzten beruflichen Tätigkeit möglich:");

        // disabling dependencies
        DisableInput disablealb = new DisableInput("ab1be", input_ab2alb, labelalb, "R", false);

        myInputElements.add(input_ab2alb);
        myInputElements.add(disablealb);
        myInputElements.add(grayLine);

        // build layout            
        int line = 0;
        int col = 0;
        super.setColumnNumber(3);
        if (forPrint) {
            // DEFAULT_WY is an inherited setting assigned per mode, 1.0 for print and 0.0 on
            // screen, before any component is added here.
            DEFAULT_WY = 1.0;
        } else {
            DEFAULT_WY = 0.0;
        }

        if (!forPrint) {
            add(col, line++, 3, new Separator());
        }
        
        add(col, line,0.1f, labelalb);
        add(col + 1, line, input_ab2alb.getComponent(), GridBagConstraints.WEST);
        if(forPrint){
        	add(col + 2, line,new MLabelStack(TEXT_AB2ALB,MGuiStyleFactory.FONT_CODE, Color.gray));
        }
        if (forPrint) {
            setMarginText(line, input_ab2alb);
        }
        line++;

        return new ConcreteLayoutInstance(myInputElements);

    }
}
