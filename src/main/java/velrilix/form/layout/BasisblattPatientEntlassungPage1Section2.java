/*
 * Builds the second discharge section in a single column from two two-option questions: how well
 * informed the patient feels about the illness, and whether more information is wanted. Both
 * inputs are collected first and returned in a ConcreteLayoutInstance. The layout then stacks a
 * gray separator, and for each question a bold label with its options on the following row.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.util.Vector;

import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;

class BasisblattPatientEntlassungPage1Section2 extends GridBagSectionLayout {
	
	protected LayoutInstance prepareLayout( boolean forPrint ) {
		
		Vector myInputElements = new Vector();
	       
		// Both inputs store "1" for the first option and "2" for the second.
		InputMultiRadio input_pb2ies = new InputMultiRadio( "pb2ies", "9", 1,2, true );
		{
			input_pb2ies.setRadio( 0, "1", "ich bin umfassend über meine Krankheit(en) informiert" );
			input_pb2ies.setRadio( 1, "2", "ich wurde zu wenig über meine Erkrankung(en) aufgeklärt" );
		}
		
		InputMultiRadio input_pb2iew = new InputMultiRadio( "pb2iew", "9", 1,2, true );
		{
			input_pb2iew.setRadio( 0, "1", "keine weiteren Informationen über meine Krankheit(en)" );
			input_pb2iew.setRadio( 1, "2", "mehr Informationen über meine Krankheit(en)" );
		}	
			
		myInputElements.add( input_pb2ies );
		myInputElements.add( input_pb2iew );		
	
		///////////////////////
		// Form layout
		
		int col = 0;
		int line = 0;
		super.setColumnNumber( 1 );
		
		if (forPrint) {
			addSpace(4);
		}
		
		add( col, line++, new Separator( Color.gray ) );
		
		add( col, line++, new BoldText( "Ihr Informationsstand über Ihre Erkrankung(en) ist:" ) );
		add( col, line, input_pb2ies.getComponent() );
		if (forPrint) {
			// The margin text uses the options' row, so it is set before line advances.
			setMarginText(line, input_pb2ies);
		}
		line++;
		
		add( col, line++, new BoldText( "Ihr Wunsch für die Zukunft:" ) );
		add( col, line, input_pb2iew.getComponent() );
		if (forPrint) {
			setMarginText(line, input_pb2iew);
		}
		line++;
		
		return new ConcreteLayoutInstance( myInputElements );
	}

}
