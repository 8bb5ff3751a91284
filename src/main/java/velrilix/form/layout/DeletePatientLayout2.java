/*
 * Lays out the list part of the patient-deletion screen as a stack spanning both columns: heading,
 * explanation, table view, show button, separator, and then the filter view. All components come
 * from one DeletePatientLayoutInstance2, which is also returned, so the table, button and filter
 * placed here belong to the instance the caller uses.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.Insets;

import velrilix.gui.BoldText;
import velrilix.gui.MTextDisplay;

public class DeletePatientLayout2 extends GridBagSectionLayout {

	protected LayoutInstance prepareLayout( boolean forPrint ) {
				
		DeletePatientLayoutInstance2 inst = new DeletePatientLayoutInstance2();
	        
		super.setColumnNumber( 2 );
		super.setDefaultInsetsHeight( 1,1 );
		
		int line = 0;
		
		add( 0, line++, 2, new BoldText("Liste der Patienten, die gelöscht werden sollen:") );
		add( 0, line++, 2, new MTextDisplay("Damit ein Patient gelöscht werden kann, muss er den unten befindlichen Filter passieren. " +
				"\nMit dem Button \"Anzeigen\" kann die Liste aktualisiert werden.",
				'P', forPrint ) );	
		
		add( 0, line++, 2, 1, 1.0, 1.0, inst.getTableView(), 10, 1, new Insets( 2,2,2,2 ), 0,0 );		
		add( 0, line++, 2, inst.getShowButton(), 10+7 );
		
		addSpace( 8 );
		add( 0, line++, 2, new Separator( Color.darkGray ) );
				
		add( 0, line++, 2, new BoldText( "Filter:") );		
		add( 0, line++, 2, inst.getFilterView() );
		
		addSpace( 8 );

		return inst;
	}

}
