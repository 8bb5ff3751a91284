/*
 * Builds the first discharge section: a five-step rating of current health, then one row per
 * rehabilitation goal where the patient rates how far that goal was reached. Goal texts are read
 * from a properties file when the layout is built. Each goal key is used three ways: as the
 * property key for the text, with prefix pb2 for the rating input, and with prefix pb1 for an
 * EnableInput linking rating and text to that field. Inputs and enablers are collected first, and
 * rows are placed afterwards using the same index, so text i sits beside input i.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridLayout;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.EnableInput;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;
import velrilix.gui.MTwoThinLines;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;

class BasisblattPatientEntlassungPage1Section1 extends GridBagSectionLayout {
	
	// file containing the aim questions
	private static final String AIMS_FILE = "data/info/pAims.properties";
	
	protected LayoutInstance prepareLayout( boolean forPrint ) {
		
		Vector myInputElements = new Vector();
	       
		////////////////////////////////////////
		// create input elements

		InputMultiRadio input_pb2gz = new InputMultiRadio( "pb2gz", "9", 5, true );
		{
			// Codes run opposite to the display order: the first option "sehr gut" stores "4" and
			// the last, "schlecht", stores "0", so a higher stored value means a better rating.
			input_pb2gz.setRadio( 0, "4", "sehr gut" );
			input_pb2gz.setRadio( 1, "3", "gut" );
			input_pb2gz.setRadio( 2, "2", "zufriedenstellend" );
			input_pb2gz.setRadio( 3, "1", "weniger gut" );
			input_pb2gz.setRadio( 4, "0", "schlecht" );
		}
		myInputElements.add( input_pb2gz );

		myInputElements.add( grayLine );
	    
		// load aim file
		Properties prop = new Properties();
		// If the file is missing or unreadable, a dialog reports it and layout continues with an
		// empty Properties, so each getProperty below returns null for the goal texts.
		try {
			FileInputStream inFile = new FileInputStream( AIMS_FILE );
			prop.load(inFile);
			inFile.close();
		}
		catch ( IOException ioe) {
			Message message = new Message(
						"Fehler beim Laden", 
						"Die Datei ["+ AIMS_FILE +"] kann nicht geladen werden.", 
						"Prüfen Sie bitte, ob die Datei vorhanden ist. Falls nicht, kopieren Sie sie neu von der Installations-CD.", 2,
						"BasisblattPatientEntlassungPage1.prepareLayout",
						ioe.getMessage()
				);
			MDialog.showOkDialog( message );
		}
		
	    // names of all the aim fields in the aim-file
		String[] aimFieldNames = { "zvd", "zki", "zbb", "zgn", "zrv", "zkv", "zlf", "zve", "zda", "zkb", "zsk", "zaa", "zbi", "zsi", "zto",
				"ztf", "zsb" };
	
		MTextDisplay[] aimTexts = new MTextDisplay[ aimFieldNames.length ];
		InputElement[] aimInputs = new InputElement[ aimFieldNames.length ];
		
		// Each of the 17 keys yields one rating input and one EnableInput, both added to the list,
		// so it ends with 2 + 17 × 2 = 36 entries.
		for (int i=0; i<aimFieldNames.length; i++) {
			
			aimInputs[ i ] = InputMultiRadio.createAimReached( "pb2"+aimFieldNames[ i ] );
			
			myInputElements.add( aimInputs[ i ] );
	
			aimTexts[ i ] = new MTextDisplay( prop.getProperty( aimFieldNames[ i ] ),'L', forPrint );

			// For key "zvd" this pairs input "pb2zvd" and its text with field "pb1zvd" and value
			// "1"; the texts are created in this loop because the enabler takes them before they
			// are placed.
			EnableInput enable = new EnableInput(
					"pb1"+aimFieldNames[ i ],
					aimInputs[ i ],
					aimTexts[ i ],
					"1",
					false
				);
			myInputElements.add( enable );
		}
		
		/////////////////////////////
		// form layout
		
		int col = 0;
		int line = 0;
		
		// set number of columns
		super.setColumnNumber( 2 );
		super.setDefaultInsetsHeight( 4,4 );
		
		addSpace( 4 );
	 
		add( col,line++, 2, new Separator() );				
		add( col,line++, 2, new BoldText( "Wie würden Sie Ihren gegenwärtigen Gesundheitszustand beschreiben?" ) );
		add( col,line, 2, input_pb2gz.getComponent() );	
		if (forPrint) {
			setMarginText(line, input_pb2gz);
		}
		line++;

		
		if (forPrint) {
			super.addSpace( 16 );
		}
		
		add( col,line++, 2, new Separator( Color.gray ) );	
			
		add( col,line++, 2, new MTextDisplay( "Nachfolgend finden Sie die Reha-Ziele, die Sie zu Beginn dieses Aufenthaltes als sehr wichtig ausgewählt hatten. Bitte beurteilen Sie für jedes Ziel den Erfolg aus Ihrer Sicht:", 'B', forPrint ) );
		
		// A one-row, three-column header with 3-pixel gaps labels the rating column as not, partly
		// and fully reached; pinning its minimum size to its preferred size keeps the labels from
		// being squeezed.
		MPanel panel = new MPanel( new GridLayout( 1,3,3,0 ) );
		
		panel.add( new MTwoThinLines( "nicht", " erreicht ", SwingConstants.CENTER ) );
		panel.add( new MTwoThinLines( "teilweise", "erreicht", SwingConstants.CENTER ) );
		panel.add( new MTwoThinLines( "ganz", " erreicht ", SwingConstants.CENTER ) );
		panel.setMinimumSize( panel.getPreferredSize() );
		
		add( col+1,line++, 0.0, panel );	
	
		// Goal rows start right after the header, with the text in col and its rating input in
		// col+1.
		for (int i = 0; i < aimFieldNames.length; i++) {
			add( col, line, aimTexts[ i ] );
			add( col+1, line, 0.0, aimInputs[ i ].getComponent() );
			if (forPrint) {
				setMarginText(line, aimInputs[ i ]);
			}
			line++;
		}

		
		
		return new ConcreteLayoutInstance( myInputElements );
	}

}
