/*
 * Lays out the overview part of the patient-deletion screen in two columns: a heading, a scroll
 * pane around the area table, a note on the current filter beside the filter button, and a closing
 * separator. The table and button come from a DeletePatientLayoutInstance built from the patient
 * field set given to the constructor. That same instance is returned, so callers hold the object
 * behind the placed components.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import velrilix.database.NameSet;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MTextDisplay;

public class DeletePatientLayout extends GridBagSectionLayout {
	
	NameSet myPatientFields;

	public DeletePatientLayout( NameSet patientFields ) {
		myPatientFields = patientFields;
	}

	protected LayoutInstance prepareLayout( boolean forPrint ) {
				
		DeletePatientLayoutInstance inst = new DeletePatientLayoutInstance( myPatientFields );
	        

		super.setColumnNumber( 2  );
		
		int line = 0;
		int col = 0;
		
		JScrollPane pane = new JScrollPane( inst.getAreaTable() );
		// The viewport shows around a table shorter than the pane, so its background is set to the
		// list color.
		pane.getViewport().setBackground( MGuiStyleFactory.COLOR_LIST_ENABLED_BG );
		
		add( col, line++, 2, new BoldText( "Übersicht über den Bearbeitungsstand der Modulbögen:", SwingConstants.LEFT ) );
		
		add( col, line++, 2, 1, 1.0, 1.0, 
					pane, 10,1, new Insets(4,0,4,0),0,0);				
		
		super.setDefaultInsetsHeight(0,0);
		add( col, line, new MTextDisplay("Die obige Liste zeigt nur diejenigen Patienten, die die aktuelle Filtereinstellung passieren. " +
				"Um die Filtereinstellung zu ändern, wählen Sie die Schaltfläche \"Filter einstellen\".", 'P', forPrint ));
		add( col+1, line++, inst.getFilterButton(),10);		

		super.addSpace( 8 );
		super.add( 0, line++, 2, new Separator( Color.darkGray ) );

		return inst;
	}

}
