package velrilix.form;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;

import velrilix.Configuration;
import velrilix.database.CSVFile;
import velrilix.database.ConditionJoin;
import velrilix.database.Database;
import velrilix.database.NameSet;
import velrilix.database.StringSet;
import velrilix.database.Table;
import velrilix.database.ValueSet;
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
 * User interface for the export of Diabetes-Module
 */
	
public class ExportDiabetesForm extends PluginForm {

  // ----------------------------------------------------------------------------------------

  // References to subordinate objects (hierarchic tree)
  private ProblemDomainList myDomainList;

  // save layout instance for easy access
  private ExportModulesLayoutInstance myLayoutInstance = (ExportModulesLayoutInstance)super.getLayoutInstance ();
  private JButton                     myExportButton;
  private Database                    myDatabase;
  static NameSet                     myFields;
  /**
   * <code>ValueSet</code> implementation returning only null.
   */
  private static ValueSet nullValues = new ValueSet() {
  	// Every setter discards its input and every getter yields null, so one shared instance can
  	// stand in for any missing module record. Normalizing writes made to it are lost, and the
  	// matching export column stays null.
  	public void       setValue (int    index, String value) {}
  	public void       setValue (String name,  String value) {}
  	public void       setValues (ValueSet values)           {}
  	public String     getValue (int    index)               { return null; }
    public String     getValue (String name)                { return null; }
    public int        getValueNumber ()                     { return 0; }
    public NameSet    getNameSet ()                         { return null; }
    public ValueSet   getClone ()                           { return this; }
  };
  
  /**
   * Column names and their order in the Diabetesdaten file. Each exported row is created from this
   * list, and when a headline is wanted the list is also written as the header.
   */
  private static final String FIELDS =
  	"instituts_nr,aufn_nr,aufn_datum,ad1dt,ab1ge,ab1mig,ab1al,ad1ja,ab1gr,ab1ag,ad1ido,"+
  	"ad1an,ad1int,ad1inp,ad1oad,ad2hba,hbaO,hbaU  ,ad2ras,ad2rad,pd1rs,pd1rd,  "+
  	"ad2alb,ad2kre,pd1uzz,pd1koz,ad1fdy,pd1dfz,ad1fgr";

   static {
    StringBuffer buf = new StringBuffer ();
    buf.append (FIELDS);
    buf.append (",");
    myFields = new NameSet (buf.toString (), ", ");
  }
  // constructor ExportDiabetesForm()
  // initializes panel with components
  //
  // Syntax:     public ExportDiabetesForm (Database db)
  //
  // Parameter:  db .... Database
  public ExportDiabetesForm (Database db) {
    super (	"Diabetes-Werte (Export)",
    				IconFactory.getIcon ("export"),
    				"Export der Diabetesdaten",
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
		
  // handleAction - processes UI events (buttons, checkboxes, ...)
	//
	// Syntax:     protected void handleAction(ActionEvent e)
	//
	// Parameter:	e .... Event that appeared
	protected void handleAction (ActionEvent e) {
		if (e.getSource () == myExportButton)
			export ();
 	}

  // save - called automatically from PLUGIN-ITEM when save-Button was pressed
  //
  // Syntax:     protected void save()
  //
  // Parameter:  -
  protected void save () {
  	// no saving possible here
  	}

  // init - initializes panel
  //
  // Syntax:     protected void init()
  //
  // Parameter:  -
  protected void init () {
    }

  // load - loads data to display
  //
  // Syntax:     protected void load()
  //
  // Parameter:  -
  protected void load () {
    }

  // ----------------------------------------------------------------------------------------
  // private methods - internal implementation
  // ----------------------------------------------------------------------------------------
  
  /**
   * Export the diabetes modules.
   * 
   */
	private void export () {
  	// Used as context in the argument check and in both messages.
  	String       location = "ExportDiabetesForm.export()";

  	// read form data
  	int          fileCount  = 0;
  	String       path       = myLayoutInstance.getFolder ();
  	boolean      headline   = myLayoutInstance.getHeadline ();
  	String       separator  = myLayoutInstance.getSeparator ();
  	String       extension  = myLayoutInstance.getExtension ();
		// The three values are concatenated without anything in between. The folder must end with
		// its path separator and the extension must bring its own dot, e.g. "out/" + "labor" +
		// ".csv".
		if (path == null || separator == null || extension == null)
			throw new IllegalArgumentException (location+" : neither path nor separator nor extension may be <null>");
		
		// confirm export
		Message m = new Message (
			"Export der Diabetesdaten",
			"Sie sind im Begriff, die Diabetesdaten zu exportieren. Die entsprechenden Datei wird im Ordner ["+
			path+"] abgelegt. \n\nMöchten Sie fortfahren?",
			0,
			location );
		MDialog dialog = new MDialog (m, MDialog.BUTTONS_YES_NO, MDialog.ICONS_YES_NO);
		dialog.show ();
		// Any answer other than yes ends here, before a file is written.
		if (dialog.getResult () != "Ja")
			return;
		
		// Write laborlist.
		Table tLaborwerte = myDatabase.getTable ("laborwerte_umrechnung");
		// Only conversion values of the configured institute are exported.
		Filter tLaborwerteFilter = new IntegerFilter ("instituts_nr", Configuration.getInstituteNumber ());
  	Vector records = tLaborwerte.getRecords (tLaborwerteFilter);
		ValueSet labor = records.isEmpty () ? nullValues : (ValueSet) records.firstElement ();
		// With headline unset, null is passed and no header row is written.
		CSVFile.write (path+"labor"+extension, records, separator, headline ? tLaborwerte.getFields () : null);
		fileCount++;
		

  	// create the filter   for           main ...  patienten *1
  	//                     instituts_nr = !
  	//                     aufn_nr      = !
  	Table tPatienten = myDatabase.getTable ("patienten");
		NameSet patientFields = tPatienten.getFields ();
		NameSet laborFields   = tLaborwerte.getFields ();
		FieldFilter sameInstitute, sameAufnahme;
		ComposedFilter   patientFilter      = (ComposedFilter)myLayoutInstance.getFilter ();
		// Renames each single-field filter of the form to the patient table's alias, so it matches
		// the joined records in loadIntoHash. Names the patient table does not know are left as
		// they are. The layout's own filter object is changed, and every element must be a
		// SingleFieldFilter or the cast fails.
		Iterator filters = patientFilter.getFilters ().iterator ();
		while (filters.hasNext ()) {
			SingleFieldFilter filter = (SingleFieldFilter)filters.next ();
			int index = patientFields.getIndex (filter.getFieldName ());
			if (index >= 0)
				filter.setFieldName (patientFields.getAlias (index));
			}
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

		// Get the (already filtered) patient records.
		final Vector patients = tPatienten.getRecords (patientFilter);

		// Create a hashmap for all necessary tables and fill them with data.
		Hashtable hash = new Hashtable (30);
		Iterator domains = ProblemDomainList.getProblemDomains ().iterator ();
		tLaborwerte.getRecords ();
		int t = 0;
		while (domains.hasNext ()) {
			t++;
			int s = 0;
			// for all Problem domains
			ProblemDomain domain = (ProblemDomain)domains.next ();
			Iterator areas = domain.getProblemAreas ().iterator ();
			while (areas.hasNext ()) {
				s++;
				// for all problem areas
				ProblemArea area = (ProblemArea)areas.next ();
				Table tArea = myDatabase.getTable (area.getTableName ());
				// Each area's records end up in hash under the area's field name, keyed again by
				// instituts_nr and aufn_nr.
				loadIntoHash (patientFilter, tPatienten, tArea, hash, area.getFieldName ());
			}
		}

		// Write the module database.
		Vector result = new Vector (patients.size () + 1);
		// These four keys must be field names of problem areas loaded above. A missing one leaves
		// its table null, and the first patient then raises a NullPointerException.
		Hashtable ab1Hash = (Hashtable) hash.get ("ab1");
		Hashtable ad1Hash = (Hashtable) hash.get ("ad1");
		Hashtable pd1Hash = (Hashtable) hash.get ("pd1");
		Hashtable ad2Hash = (Hashtable) hash.get ("ad2");

		// for all patients
		Iterator pIt = patients.iterator ();
		while (pIt.hasNext ())
		{
			ValueSet patient = (ValueSet) pIt.next ();
			String   key     = patient.getValue ("instituts_nr") + "/" + patient.getValue ("aufn_nr");
			
			// Module records are matched by instituts_nr and aufn_nr. A patient without a record in a module
			// gets nullValues instead.
			ValueSet ab1     = (ValueSet) ab1Hash.get (key);
			if (ab1 == null)
				ab1 = nullValues;
			
			ValueSet ad1     = (ValueSet) ad1Hash.get (key);
			if (ad1 == null)
				ad1 = nullValues;
			
			ValueSet pd1     = (ValueSet) pd1Hash.get (key);
			if (pd1 == null)
				pd1 = nullValues;
			
			ValueSet ad2     = (ValueSet) ad2Hash.get (key);
			if (ad2 == null)
				ad2 = nullValues;

			// A fresh row per patient, holding the columns of myFields.
			StringSet target = myFields.createStringSet();
			target.setValue("instituts_nr",  patient.getValue("instituts_nr"));
			target.setValue("aufn_nr",  patient.getValue("aufn_nr"));
			target.setValue("aufn_datum",  patient.getValue("aufn_datum"));
			
			//ad1.dt, social aspects
			//3 -> 1, 8,9 -> 3
			if("3".equals(ad1.getValue("ad1dt"))){
				ad1.setValue("ad1dt","1");
			}else if("8".equals(ad1.getValue("ad1dt")) || "9".equals(ad1.getValue("ad1dt"))){
				ad1.setValue("ad1dt","3");
			}
			target.setValue("ad1dt",  ad1.getValue("ad1dt"));
			
			//ab1.ge, social aspects
			if("1".equals(ab1.getValue("ab1ge"))){
				ab1.setValue("ab1ge","0");	
			}else if("0".equals(ab1.getValue("ab1ge")) || "9".equals(ab1.getValue("ab1ge")) ){
				ab1.setValue("ab1ge","1");
			}
			target.setValue("ab1ge",  ab1.getValue("ab1ge"));
			
			//ab1.mig, social aspects
			//9=not known -> 0
			//1=sufficient doc of immigrant background 
			//0 = no doc. of migrant background
			if("9".equals(ab1.getValue("ab1mig"))){
				ab1.setValue("ab1mig","0");
			}
			target.setValue("ab1mig",  ab1.getValue("ab1mig"));
			//ab1.al, social aspects
			target.setValue("ab1al",  ab1.getValue("ab1al"));
			
			//ad1.ja, social aspects
			if(patient.getValue("aufn_datum")==null || ad1.getValue("ad1ja")==null){
				// Without an ad1 record this write goes to nullValues, and the column stays null
				// rather than 999.
				ad1.setValue("ad1ja","999");
			}else{
				// The first four characters of aufn_datum are read as the year, and ad1ja is
				// subtracted from it. For example, an ad1ja 45 years before the admission year
				// gives "45". Non-numeric input throws NumberFormatException and ends the export
				// after the labor file has already been written.
				ad1.setValue("ad1ja",Integer.toString(Integer.parseInt(patient.getValue("aufn_datum").substring(0, 4))-Integer.parseInt(ad1.getValue("ad1ja"))));
			}	
			target.setValue("ad1ja",  ad1.getValue("ad1ja"));
			//ab1.gr, medical/lifestyle
			//999=not known/not recorded -> 0 text="unknown"
			if("999".equals(ab1.getValue("ab1gr"))){
				ab1.setValue("ab1gr","0");
			}
			target.setValue("ab1gr",  ab1.getValue("ab1gr"));
			
			//ab1.ag, anthropometric data
			//999 = not known -> 0
			if("999".equals(ab1.getValue("ab1ag"))){
				ab1.setValue("ab1ag","0");
			}
			target.setValue("ab1ag",  ab1.getValue("ab1ag"));
		
			//ab1.ido, anthropometric data
			String ido=ab1.getValue("ab1ido");
			String ag=ab1.getValue("ab1ag");
			if(ido!=null && ag!=null ){
				if(0<Integer.parseInt(ido) && Integer.parseInt(ido)<999 && Integer.parseInt(ag)!=0 ){
					ab1.setValue("ab1ido",Double.toString((double)Integer.parseInt(ido)/Integer.parseInt(ag)));
				}else ab1.setValue("ab1ido","0");
			}else{ab1.setValue("ab1ido","0");}
			target.setValue("ad1ido",  ab1.getValue("ab1ido"));

			//ad1.an, medical / lifestyle 
			//Value "9" not known
			if("9".equals(ad1.getValue("ad1ian"))){
				ad1.setValue("ad1ian","0");
			}
			target.setValue("ad1an",  ad1.getValue("ad1ian"));
		
			//ad1.int, medical / lifestyle
			//Value "99" Not known
			if("99".equals(ad1.getValue("ad1int"))){
				ad1.setValue("ad1int","0");
			}			
			target.setValue("ad1int",  ad1.getValue("ad1int"));
			
			//ad1.inp, medical / lifestyle
			//9=not known,
			if("9".equals(ad1.getValue("ad1inp"))){
				ad1.setValue("ad1inp","0");
			}
			target.setValue("ad1inp",  ad1.getValue("ad1inp"));
			
			//ad1.oad, medical / lifestyle 
			//9=not known/0  0=no OAD
			if("9".equals(ad1.getValue("ad1oad"))){
				ad1.setValue("ad1oad","0");	
			}
			target.setValue("ad1oad",  ad1.getValue("ad1oad"));
			//ad2.hba, anthropometric
			//99.9 = not known/0 , 4.0-15.0
			if("99.9".equals(ad2.getValue("ad2hba"))){
				ad2.setValue("ad2hba","0");	
			}
			target.setValue("ad2hba",  ad2.getValue("ad2hba"));
			// the HbA1c reference range of the institute's laboratory
			target.setValue("hbaO",  labor.getValue("hbaO"));
			target.setValue("hbaU",  labor.getValue("hbaU"));
			//ad2.ras, arterial hypertension
			if("999".equals(ad2.getValue("ad2ras"))){
				ad2.setValue("ad2ras","0");	
			}
			target.setValue("ad2ras",  ad2.getValue("ad2ras"));
			
			//ad2.rad, arterial hypertension
			if("999".equals(ad2.getValue("ad2rad"))){
				ad2.setValue("ad2rad","0");	
			}
			target.setValue("ad2rad",  ad2.getValue("ad2rad"));
		
			//pd1.rs1, arterial hypertension 
			//pd1.rd1, arterial hypertension 
			if(pd1.getValue("pd1rs1")!=null && pd1.getValue("pd1rs2")!=null && pd1.getValue("pd1rs3")!=null
					&& !"999".equals(pd1.getValue("pd1rs1")) && !"999".equals(pd1.getValue("pd1rs2")) && !"999".equals(pd1.getValue("pd1rs3")) ){
				// Mean of the three readings, e.g. 120, 130 and 140 give "130.0". If any reading
				// is missing or empty (the form stores "999") the column is "999". The value is written straight into the row, so
				// this also holds when pd1 is nullValues.
				target.setValue("pd1rs", Double.toString((Double.parseDouble(pd1.getValue("pd1rs1"))+Double.parseDouble(pd1.getValue("pd1rs2"))+Double.parseDouble(pd1.getValue("pd1rs3")))/3));
			}else{
				target.setValue("pd1rs", "999");
			}
			// Same averaging for pd1rd1 to pd1rd3 into pd1rd.
			if(pd1.getValue("pd1rd1")!=null && pd1.getValue("pd1rd2")!=null && pd1.getValue("pd1rd3")!=null
					&& !"999".equals(pd1.getValue("pd1rd1")) && !"999".equals(pd1.getValue("pd1rd2")) && !"999".equals(pd1.getValue("pd1rd3")) ){
				target.setValue("pd1rd", Double.toString((Double.parseDouble(pd1.getValue("pd1rd1"))+Double.parseDouble(pd1.getValue("pd1rd2"))+Double.parseDouble(pd1.getValue("pd1rd3")))/3));
			}else{
				target.setValue("pd1rd", "999");
			}
			
			//ad2.alb, nephropathy
			//0=not known/0  1=yes  2=no
			if("2".equals(ad2.getValue("ad2alb")) || "8".equals(ad2.getValue("ad2alb")) || "9".equals(ad2.getValue("ad2alb"))){
				ad2.setValue("ad2alb","0");
			}
			target.setValue("ad2alb",  ad2.getValue("ad2alb"));
			
			//ad2.kre, global risk factor 
			//>1.3 or missing -> 1, else -> 0
			if(ad2.getValue("ad2kre")!=null){
				// Strictly greater: 1.3 maps to "0", 1.31 to "1". A value that is not a number
				// throws NumberFormatException.
				if(Double.parseDouble(ad2.getValue("ad2kre"))>1.3){
					ad2.setValue("ad2kre","1");
				}else{
					ad2.setValue("ad2kre","0");
				}
			}else{
				// A missing value counts as "1". Without an ad2 record, though, the write is lost
				// on nullValues and the column stays null.
				ad2.setValue("ad2kre","1");
			}
			target.setValue("ad2kre",  ad2.getValue("ad2kre"));
			//pd1.uzz, arterial hypertension 
			//99 not known/0 0=no 1= yes 
			if("99".equals(pd1.getValue("pd1uzz"))){
				pd1.setValue("pd1uzz","0");	
			}
			target.setValue("pd1uzz",  pd1.getValue("pd1uzz"));
			
			//pd1.koz, global risk factor 
			//99 not known/0 0=no 1= yes 
			if("99".equals(pd1.getValue("pd1koz"))){
				pd1.setValue("pd1koz","0");	
			}
			target.setValue("pd1koz",  pd1.getValue("pd1koz"));
			  //ad1.fdy, lifestyle
			  //9=not known ->0 status="Is not tobacco smoker"
			  //0=Is not tobacco smoker, 1=Is tobacco smoker  		
			if("9".equals(ad1.getValue("ad1fdy"))){
				ad1.setValue("ad1fdy","0");	
			}
			target.setValue("ad1fdy",  ad1.getValue("ad1fdy"));
			
			  //pd1.dfz, arterial hypertension
			  //9=not known -> 0
			  //1=Patient did not have a flu jab within the last 12 months 
			  //0= Patient did have a flu jab within the last 12 months 
			if("9".equals(pd1.getValue("pd1dfz"))){
				pd1.setValue("pd1dfz","0");	
			}
			target.setValue("pd1dfz",  pd1.getValue("pd1dfz"));
							
			  //ad1.fgr, lifestyle
			//9=not known -> 0
			//Never =0  Very seldom=1  Seldom=2  Regular=3  Frequent=4  Very frequently=5
			if("9".equals(ad1.getValue("ad1fgr"))){
				ad1.setValue("ad1fgr","0");	
			}
			target.setValue("ad1fgr",  ad1.getValue("ad1fgr"));			  
			
			result.add (target);
		}

		// Second file. The header is the full myFields list, matching the column order of each
		// row.
		CSVFile.write (path + "Diabetesdaten"+extension, result, separator, headline ? myFields : null);
		fileCount++;
		
		// create a message to inform that export is complete
		m = new Message (
				"Export der Diabetesdaten", 
				"Der Export der Diabetesdaten ist abgeschlossen. Es wurde "+fileCount+" Datei geschrieben.",
				0, 
				location );
		MDialog.showOkDialog (m);
	}

	/**
	 * Load the joined records of a source table into a hashtable keyed by instituts_nr and aufn_nr.
	 * 
	 * @param patientFilter
	 * @param tPatienten
	 * @param tSource
	 * @param target
	 * @param hashName
	 */
	private void loadIntoHash (Filter patientFilter, Table tPatienten, Table tSource, Hashtable target, Object hashName)
	{
		// Get the respective data.
		NameSet pFields = tPatienten.getFields ();
		// Source rows are joined to patients on equal aufn_nr and instituts_nr, and restricted by
		// the form's patient filter.
		NameSet sFields = tSource.getFields ();
		ComposedFilter   combine = new ComposedFilter ();
		combine.addFilter (new FieldFilter (sFields.getAlias ("aufn_nr"),
		                                         0,
		                                         pFields.getAlias ("aufn_nr")));
		combine.addFilter (new FieldFilter (sFields.getAlias ("instituts_nr"),
		                                         0,
		                                         pFields.getAlias ("instituts_nr")));
		// patientFilter already carries patient-table aliases from export(), which it needs to
		// match the joined records.
		combine.addFilter (patientFilter);
		ConditionJoin join = new ConditionJoin (myDatabase, tSource, tPatienten);
		Vector records = join.getRecords (combine);
	
		// Extract primary keys and create a hashtable.
		int aufnIndex  = sFields.getIndex ("aufn_nr");
		int instIndex  = sFields.getIndex ("instituts_nr");
		Hashtable hash = new Hashtable (records.size () * 2);
		Iterator i = records.iterator ();
		while (i.hasNext ()) {
			ValueSet record = (ValueSet)i.next ();
			// The key joins the values at the source table's instituts_nr and aufn_nr positions, so
			// the joined record must keep the source columns at their own positions. When several
			// records share both numbers, only the last one is kept.
			hash.put (record.getValue (instIndex) + "/" + record.getValue (aufnIndex), record);
		}
	
		// Add the hashtable to the target table.
		target.put (hashName,  hash);
	}  
}
