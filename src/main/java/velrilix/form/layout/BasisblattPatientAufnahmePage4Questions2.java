/*
 * Adds one row asking for the weight a year ago: a separator first, then the label in column 0 and
 * a panel with a three-digit field and a "kg" unit spanning the next two columns. That field is
 * the only input element, and it is returned in a ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputInteger;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

class BasisblattPatientAufnahmePage4Questions2 extends GridBagSectionLayout {
	
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();
	       
		InputInteger input_pb1kgj = new InputInteger("pb1kgj", null, "999",  true );
		{
			input_pb1kgj.setColumns(3);
		}
		myInputElements.add(input_pb1kgj);
					
		////////////////////////////
		// form layout
		
		int col = 0;
		int line = 0;
		super.setColumnNumber( 9 );
		if (forPrint) {
			super.setDefaultInsetsHeight(1,1);
		}
	 
		add( col,line++, 9, new Separator() );
		add( col,line, new MLabel( "Wie war Ihr Gewicht vor einem Jahr?: ", SwingConstants.LEFT ) );
		// Zero gaps keep the field and the unit label flush together.
		MPanel panel = new MPanel( new FlowLayout(FlowLayout.LEFT,0,0 ));
		panel.add( input_pb1kgj.getComponent() );
		panel.add( new MLabel( "  kg" ) );		
		add( col+1,line, 2, panel );
	
		return new ConcreteLayoutInstance( myInputElements );
	}

}
