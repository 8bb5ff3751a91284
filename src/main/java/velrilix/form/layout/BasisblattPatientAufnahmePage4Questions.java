/*
 * Builds one form section of questions in a two-column grid: who proposed the treatment, when it
 * was requested, how many earlier rehabilitation stays there were, sick leave just before and over
 * the last year, and whether a pension application was made. prepareLayout first creates the seven
 * input elements and collects them in a list. It then places each question label and its component
 * row by row, with a line counter as the grid row. With forPrint set it tightens the insets, adds
 * spacing, leaves out the leading separator and attaches margin text to each input row. The
 * collected elements are returned in a ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

class BasisblattPatientAufnahmePage4Questions extends GridBagSectionLayout {
	
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();
	       
		// Slot 5 is set empty and slot 6 stores code "5", so from slot 6 on the slot index and the
		// stored code differ; slot 7 stores "8", not "6".
		InputMultiRadio input_pb1bv = new InputMultiRadio("pb1bv", "9", 4, 2 ); 
		{
			input_pb1bv.setRadio(0,"0","ich selbst");
			input_pb1bv.setRadio(1,"1","mein Hausarzt");
			input_pb1bv.setRadio(2,"2","das Krankenhaus");
			input_pb1bv.setRadio(3,"3","die Krankenkasse");
			input_pb1bv.setRadio(4,"4","die Rentenversicherung");
			input_pb1bv.setEmpty(5);
			input_pb1bv.setRadio(6,"5","Andere");
			input_pb1bv.setRadio(7,"8","weiss ich nicht");
		}
		
		// The numeric fields size their columns one wider than the length of their pattern string:
		// "99" gets 3 columns and "9999" gets 5.
		InputInteger input_pb1bm = new InputInteger("pb1bm", null, "99",  true );
		{
			input_pb1bm.setColumns(3);
		}
		
		InputInteger input_pb1bj = new InputInteger("pb1bj", null, "9999",  true );
		{
			input_pb1bj.setColumns(5);
		}	
		
		InputInteger input_pb1zr = new InputInteger("pb1zr", null, "99",  true );
		{
			input_pb1zr.setColumns(3);
		}
				
		InputElement input_pb1au	= InputMultiRadio.createYesNo( "pb1au" );
		InputInteger input_pb1wau	= new InputInteger("pb1wau", null, "99",  true );
		{
			input_pb1wau.setColumns(3);
		}
		
		InputMultiRadio input_pb1re = new InputMultiRadio("pb1re", "9", 3, true ); 
		{
			input_pb1re.setRadio(0,"0","nein");
			input_pb1re.setRadio(1,"1","ja, noch nicht entschieden");
			input_pb1re.setRadio(2,"2","ja aber abgelehnt");
			input_pb1re.setDynamicCells( true );
		}
		
		
		// Only elements in this list reach the returned instance; the labels and panels added
		// below are not part of it.
		myInputElements.add(input_pb1bv);
		myInputElements.add(input_pb1bm);
		myInputElements.add(input_pb1bj);
		myInputElements.add(input_pb1zr);
		myInputElements.add(input_pb1au);
		myInputElements.add(input_pb1wau);
		myInputElements.add(input_pb1re);
	
			
		////////////////////////////
		// form layout
		
		int col = 0;
		int line = 0;
		
		super.setColumnNumber( 2 );
		
		if (forPrint) {
			super.setDefaultInsetsHeight(1,1);
		}
	 
		if (forPrint) {
			setSpace( 4 );			
		}
		
		if (!forPrint )  {
			add( col,line++, 9, new Separator() );
		}

		add( col,line++, 2, 0.0, new BoldText( "Wer hat diese Behandlung vorgeschlagen?" ) );
		// setMarginText gets the current row before line++ runs, so the margin text lands on the
		// input's row; moving the increment earlier would shift it one row down.
		add( col,line, 2, input_pb1bv.getComponent() );
		if (forPrint) {
			setMarginText(line, input_pb1bv);
		}
		line++;
			
		addSpace( 8 );
	
		add( col,line, 0.0, new BoldText( "Wann wurde diese Behandlung beantragt?" ) );
		
		// Month and year share the answer cell in column col+1: the panel places both fields and
		// their labels left-aligned with 4-pixel gaps.
		MPanel panel = new MPanel( new FlowLayout( FlowLayout.LEFT,4,0 ) );
		panel.add( 	input_pb1bm.getComponent() );
		panel.add( 	new MLabel( " / " ) );
		panel.add( 	input_pb1bj.getComponent() );
		panel.add( 	new MLabel( " Monat / Jahr" ) );
		
		add( col+1,line, panel );
		if (forPrint) {
			// Both month and year are passed so the one row carries margin text for the two
			// fields.
			setMarginText(line, input_pb1bm, input_pb1bj);
		}
		line++;
		
		addSpace( 8 );		

		add( col,line, 0.0, new BoldText( "Wie oft haben Sie bisher an einer Rehabilitation oder Kur teilgenommen?" ) );

		panel = new MPanel( new FlowLayout(FlowLayout.LEFT,4,0 ));
		panel.add( input_pb1zr.getComponent() );
		panel.add( new MLabel( " mal" ) );
		add( col+1,line, panel );
		if (forPrint) {
			setMarginText(line, input_pb1zr);
		}
		line++;
		
		addSpace( 8 );
		
		add( col,line, 0.0, new BoldText( "* Waren Sie unmittelbar vor dieser Behandlung krank geschrieben?" ) );
		
		add( col+1,line,  input_pb1au.getComponent() );
		if (forPrint) {
			setMarginText(line, input_pb1au);
		}
		line++;
		
		addSpace( 8 );		

		add( col,line, 0.0, new BoldText( "* Wie lange waren Sie in den letzten 12 Monaten etwa krank geschrieben?" ) );

		panel = new MPanel( new FlowLayout( FlowLayout.LEFT,4,0 ));
		panel.add( input_pb1wau.getComponent() );
		panel.add( new MLabel( "Wochen" ) );
		add( col+1,line, panel );
		if (forPrint) {
			setMarginText(line, input_pb1wau);
		}
		line++;
		
		addSpace( 8 );			

		// Like the first question, this one spans both columns and puts its options on the next
		// row, unlike the middle questions, which put the label and input side by side.
		add( col,line++, 2, 0.0, new BoldText( "* Haben Sie einen Rentenantrag gestellt?" ) );
		add( col,line, 2, input_pb1re.getComponent() );	
		if (forPrint) {
			setMarginText(line, input_pb1re);
		}
		line++;
		return new ConcreteLayoutInstance( myInputElements );
	}

}
