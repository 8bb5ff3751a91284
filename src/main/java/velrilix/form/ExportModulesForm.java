package velrilix.form;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;

import velrilix.Configuration;
import velrilix.database.CSVFile;
import velrilix.database.ConditionJoin;
import velrilix.database.Database;
import velrilix.database.NameSet;
import velrilix.database.Table;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.FieldFilter;
import velrilix.database.filter.Filter;
import velrilix.database.filter.IntegerFilter;
import velrilix.database.filter.SingleFieldFilter;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.factory.IconFactory;
import velrilix.form.layout.ExportModulesLayout;
import velrilix.form.layout.ExportModulesLayoutInstance;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;

/**
 * User interface for the export of diabetological modules to files
 */
public class ExportModulesForm extends PluginForm {

  // ----------------------------------------------------------------------------------------

  // references to subordinate objects (hierarchic tree)
  private ProblemDomainList myDomainList;

  // save layout instance for easy access
  private ExportModulesLayoutInstance myLayoutInstance = (ExportModulesLayoutInstance)super.getLayoutInstance ();
  private JButton                     myExportButton;
  private Database                    myDatabase;

  // constructor ExportModulesForm()
  // initializes panel with components
  //
  // Syntax:     public ExportModulesForm (Database db)
  //
  // Parameter:  db .... Database
  public ExportModulesForm (Database db) {
    super (	"Module (Export)",
    				IconFactory.getIcon ("export"),
    				"Export der Dokumentationsdaten",
    				new ExportModulesLayout (db));
    myDatabase = db;
    // initialize buttons
    super.setEditButton (false);
    super.setSaveButton (false);
    super.setCancelButton (false);
    super.setResetButton (false);
    super.addEditModeButton (myExportButton = MGuiStyleFactory.createCustomButton
                             ("Exportieren", "import"));
    super.setEditDefault (true);
    super.setEditMode (true);
    }

  // handleAction()
  // processes UI events (buttons, checkboxes, ...)
  //
  // Syntax:     protected void handleAction (ActionEvent e)
  //
  // Parameter:	e .... Event that appeared
  protected void handleAction (ActionEvent e) {
		if (e.getSource () == myExportButton)
			export ();
 	}

  // save()
  // called automatically from PLUGIN-ITEM when save-Button was pressed
  //
  // Syntax:     protected void save()
  //
  // Parameter:  -
  protected void save () {
    // nothing to save here
  	}

  // init()
	// initializes panel
	//
	// Syntax:     protected void init()
	//
	// Parameter:  -
  protected void init () {
    }

  // load()
  // loads data to display
  //
  // Syntax:     protected void load()
  //
  // Parameter:  -
  protected void load () {
    }

  // private methods()
  // internal implementation

  // export()
	// writes the laboratory conversion values and all problem area tables to files
	//
	// Syntax:     private void export()
	//
	// Parameter:	-
	private void export () {
  	// Context for the argument check and both messages.
  	String       location = "ExportModulesForm.export()";

  	// read form data
  	String       path     = myLayoutInstance.getFolder ();
  	boolean      headline = myLayoutInstance.getHeadline ();
  	String       separator= myLayoutInstance.getSeparator ();
  	String       extension= myLayoutInstance.getExtension ();
		// Path pieces are concatenated as they are. The folder needs a trailing separator and the
		// extension its own dot.
		if( path == null || separator == null || extension == null )
			throw new IllegalArgumentException (location+" : neither path nor separator nor extension may be <null>");

    // confirm export
    Message m = new Message (
      "Export der Modulbögen",
      "Sie sind im Begriff, die Modulbögen zu exportieren. Die entsprechenden Dateien "+
      "werden im Ordner ["+path+"] abgelegt. Zusätzlich zu den Modulbögen werden auch die "+
      "Labor-Umrechnungswerte exportiert.\n\nMöchten Sie fortfahren?",
      0, location );

    MDialog dialog = new MDialog (
      m, MDialog.BUTTONS_YES_NO, MDialog.ICONS_YES_NO );
    dialog.show ();
    // Anything but yes stops before a file is written.
    if (dialog.getResult () != "Ja")
      return;

  	// Counts the labor file plus one file per area, reported in the final message.
  	int          fileCount  = 0;

  	// Write laborlist.
  	Table tLaborwerte = myDatabase.getTable ("laborwerte_umrechnung");
		// Only the configured institute's conversion values are exported.
		Filter tLaborwerteFilter = new IntegerFilter ("instituts_nr", Configuration.getInstituteNumber ());
  	Vector records = tLaborwerte.getRecords (tLaborwerteFilter);
		CSVFile.write (path+"labor"+extension, records, separator, headline ? tLaborwerte.getFields () : null );
		fileCount++;

  	// create the filter   for           main ...  patienten *1
  	//                     instituts_nr = !         all problem domains
  	//                     aufn_nr      = !
  	// last 2 fields will be replaced later
  	Table tPatienten = myDatabase.getTable ("patienten");
		NameSet patientFields = tPatienten.getFields ();
		FieldFilter sameInstitute, sameAufnahme;
		ComposedFilter   patientFilter      = (ComposedFilter)myLayoutInstance.getFilter ();
		// Renames the form's single-field filters to patient-table aliases so they match the
		// joined records. Unknown names stay as they are, and the layout's own filter object is
		// changed.
		Iterator filters = patientFilter.getFilters ().iterator ();
		while (filters.hasNext ()) {
			SingleFieldFilter filter = (SingleFieldFilter)filters.next ();
			int index = patientFields.getIndex (filter.getFieldName ());
			if (index >= 0)
				filter.setFieldName (patientFields.getAlias (index));
			}
		// The left field is left null here and set per area below; the right side is the patient
		// column.
		sameInstitute = new FieldFilter (null, 0,
		                                 patientFields.getAlias (
		                                   patientFields.getIndex ("instituts_nr")));
		sameAufnahme = new FieldFilter (null, 0,
		                                patientFields.getAlias (
		                                  patientFields.getIndex ("aufn_nr")));
		ComposedFilter   combinationFilter = new ComposedFilter ();
		combinationFilter.addFilter (sameInstitute);
		combinationFilter.addFilter (sameAufnahme);
		combinationFilter.addFilter (patientFilter);


  	// for all problem domains
		Iterator domains = myDomainList.getProblemDomains ().iterator ();
		while (domains.hasNext ()) {
			ProblemDomain domain = (ProblemDomain)domains.next ();
			// for all problem areas
			Iterator areas = domain.getProblemAreas ().iterator ();
			while (areas.hasNext ()) {
				// serves as file name
				ProblemArea area = (ProblemArea)areas.next ();

				Table tArea = myDatabase.getTable (area.getTableName ());
				ConditionJoin join = new ConditionJoin (myDatabase, tArea, tPatienten);
				NameSet areaFields = tArea.getFields ();
				// These filter objects are held by combinationFilter, so renaming them here
				// changes the condition the join uses for this area. Each area table must have
				// instituts_nr and aufn_nr.
				sameInstitute.setFieldName (
		      areaFields.getAlias (
		      areaFields.getIndex ("instituts_nr")));
				sameAufnahme.setFieldName (
		      areaFields.getAlias (
		      areaFields.getIndex ("aufn_nr")));
				Vector data = join.getRecords (combinationFilter);
				// One file per area, named after its field name. Areas sharing a field name
				// overwrite each other's file.
				CSVFile.write (path + area.getFieldName()+extension, data, separator, headline ? tArea.getFields () : null );
				fileCount++;
			}
		}

  	// create a message to inform that export is complete
		m = new Message (
		      "Export der Modulbögen",
		      "Der Export der Modulbögen ist abgeschlossen. Es wurden "+
		      fileCount+" Dateien geschrieben.",
		      0, location );
	  MDialog.showOkDialog (m);
	}
}
