package velrilix.form;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;

import velrilix.InfoSheet;
import velrilix.database.ConditionJoin;
import velrilix.database.Database;
import velrilix.database.NameSet;
import velrilix.database.Table;
import velrilix.database.TableBuffer;
import velrilix.database.ValueSet;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.FieldFilter;
import velrilix.database.filter.Filter;
import velrilix.database.filter.SingleFieldFilter;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.factory.IconFactory;
import velrilix.form.layout.PrintInfoSheetLayout;
import velrilix.form.layout.PrintInfoSheetLayoutInstance;
import velrilix.form.printer.PrintProcess;
import velrilix.form.printer.Printer;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;

/**
 * <b>Anwendung:</b> <br>
 * Dient der Steuerung des Druckvorganges für Patienten-Infoblätter: Ausdruck,
 * Seiteneinstellungen.
 *
 * <p><br>
 * <b>Ablaufbeschreibung:</b> <br>
 * Die Buttons werden &uuml;ber ActionListener an die Form gemeldet;<br>
 * beim Dr&uuml;cken des Drucken-Buttons werden die Daten geladen und ein
 * Druckprozess gestartet. Nach Ende des Druckprozesses meldet dieser sich
 * bei der Form, die den Drucken-Button wieder freigibt.
 * <p>
 */
public class PrintInfoSheetForm extends PluginForm {
	//----------------------------------------------------------------------------------------------
	// Gui-Komponenten
    private JButton myPrintButton = MGuiStyleFactory.createPrintButton();
    private JButton mySetupButton = MGuiStyleFactory.createCustomButton("Einstellen", "page" );
	
	//----------------------------------------------------------------------------------------------
	// interne Objekte
	private PrintInfoSheetLayoutInstance myLayoutInstance;
	private Database myDatabase;
	private InfoSheet myInfoSheet;
	private InfoSheetForm myForm;

	private PrintProcess myPrintProcess = null; // Nicht null, wenn gerade gedruckt wird.

//==================================================================================================
	/**
	 * Erzeugt eine PrintInfoSheetForm, die in einen Plugin-Tabulator eingesetzt werden kann. Enthält
	 * eine komplett initialisierte Druck-Form, die entsprechend des spezifizierten Layouts die
	 * Formulare für das Auswählen von Patienten-Datensätzen anbietet und über einen
	 * Drucken-Knopf den Druckvorgang auslösen kann.
	 * Übersetzt außerdem die Feldnamen der Filter in die Aliase der Patiententabelle.
	 *
	 * @param db Datenbank, aus der die Datensätze gelesen werden
	 * @param bIres gemeinsamer TabellenPuffer für die Ires-Daten
	 * @param bScores gemeinsamer TabellenPuffer für die Score-Ergebnisse
	 * @param layout Layout der Druck-Form
	 */
	public PrintInfoSheetForm(Database db, TableBuffer bIres, TableBuffer bScores, PrintInfoSheetLayout layout) {
		// Setzt Titel, Inhalt, Layout, Tab-Eigenschaften und startet den Konstruktor der Oberklasse.
		super("Problemblatt drucken", IconFactory.getIcon("print"), "Drucken der Problemblätter", layout, false);
		// The cast relies on the super constructor having built the instance from the layout
		// passed in.
		myLayoutInstance = (PrintInfoSheetLayoutInstance)super.getLayoutInstance();

		myDatabase = db;
		myInfoSheet = new InfoSheet();
		myForm = new InfoSheetForm(bIres, bScores);

        // Feldnamen der Filter in die Aliase der Patiententabelle übersetzen.
        Table tPatienten =  myDatabase.getTable("patienten");
        NameSet fields = tPatienten.getFields();
        // This assumes the layout filter is a ComposedFilter whose parts are all
        // SingleFieldFilter. Any other type throws ClassCastException here.
        Iterator filters = ((ComposedFilter)myLayoutInstance.getFilter()).getFilters().iterator();
        while (filters.hasNext()) {
            SingleFieldFilter filter = (SingleFieldFilter)filters.next();
            String alias = fields.getAlias(filter.getFieldName());
            // Names without an alias in the patient table keep their field name. The filter
            // objects themselves are renamed, once per form.
            if (alias != null) filter.setFieldName(alias);
        }

		// Setzt zusätzliche Buttons.
		super.setEditButton(false);
		super.setSaveButton(false);
		super.setCancelButton(false);
		super.setResetButton(false);
		super.addEditModeButton(myPrintButton);
        super.addEditModeButton(mySetupButton);
		super.setEditDefault(true);
		super.setEditMode(true);
	}

//==================================================================================================
	/**
	 * Reagiert auf den Einstellen- und den Drucken-Button sowie auf das Ende des Druckvorgangs.
	 *
	 * @see velrilix.form.PluginForm#handleAction(java.awt.event.ActionEvent)
	 */
	protected void handleAction(ActionEvent e) {
		// Independent ifs; an event source matches at most one of them.
		if (e.getSource() == mySetupButton) {	// Einstellen-Button wird gedrückt => Papier-Dialog zeigen
			Printer.paperDialog();
		}
		if (e.getSource() == myPrintButton) {
			print();
		}
		// While no job runs, myPrintProcess is null, and an ActionEvent source is never null, so
		// this cannot match then.
		if (e.getSource() == myPrintProcess) { // Druckvorgang ist beendet, daher den Drucken-Button wieder erlauben.
			myPrintProcess = null;
			myPrintButton.setEnabled(true);
		}
	}

	/**
	 * Lädt die zu den gefilterten Patienten gehörenden Datensätze aus tSource und legt sie,
	 * nach aufn_nr geordnet, als Hashtable unter hashName in target ab.
	 */
	private void loadIntoHash(Filter patientFilter, Table tPatienten, Table tSource, Hashtable target, Object hashName)
    {
		// Diese Funktion holt sich die Daten aus der jeweiligen Tabelle passend zum übergebenen patientFilter
		// Sie werden dann in der hash-Table gespeichert
		// Verwendete Felder: patienten(instituts_nr, aufn_nr)   tabelle(instituts_nr, aufn_nr)
		
        // Konstruct filter
        NameSet pFields = tPatienten.getFields();
        NameSet sFields = tSource.getFields();
        ComposedFilter combine = new ComposedFilter();
        // Source rows are linked to patient rows on both aufn_nr and instituts_nr, each mapped to
        // its own table's alias. The patient filter is then applied on top.
        combine.addFilter( new FieldFilter(sFields.getAlias("aufn_nr"),      0, pFields.getAlias("aufn_nr"     )) );
        combine.addFilter( new FieldFilter(sFields.getAlias("instituts_nr"), 0, pFields.getAlias("instituts_nr")) );
        
        combine.addFilter( patientFilter );
        
        // Join Source with Patients
        ConditionJoin join = new ConditionJoin(myDatabase, tSource, tPatienten);
        Vector records = join.getRecords(combine);

        // Read data into a hash for quick access
        int fieldIndex = sFields.getIndex("aufn_nr");
        Hashtable hash = new Hashtable(records.size()*2 /* ziemlich überdimensioniert */);
        Iterator i = records.iterator();
        while ( i.hasNext() ) {
            ValueSet record = (ValueSet)(i.next());
            hash.put(record.getValue( fieldIndex ), record);
        }
        // Stored even when empty, so every area gets an entry. Two areas with the same field name
        // share one key, and the later one wins.
        target.put(hashName, hash);
    }

    
    //==================================================================================================
    	/**
    	 * Liest die in den aktuellen Filter passenden Datensätze aus der DB aus, übernimmt diese
    	 * in den Form-eigenen InfoSheet-Adapter und startet einen PrintProcess für das Ausdrucken.
    	 */
    	private void print()
    	{
    		// Only one print job at a time. The button is also disabled until the job ends.
    		if (myPrintProcess != null) return;
    		
    		Filter patientFilter = myLayoutInstance.getFilter();
    		Table  tPatienten =  myDatabase.getTable("patienten");
    		Vector patients = tPatienten.getRecords(patientFilter);
    		
    		// Tempory buffer filling
    		Hashtable hash = new Hashtable(30);
    		Iterator domains = ProblemDomainList.getProblemDomains().iterator();
    		while ( domains.hasNext() ) {
    			ProblemDomain domain = (ProblemDomain)domains.next();
    			Iterator areas = domain.getProblemAreas().iterator();
    			while ( areas.hasNext() ) {
    				ProblemArea area = (ProblemArea)areas.next();
    				Table areaTable = myDatabase.getTable( area.getTableName() );
    				// One join query per problem area, each with the same patient filter.
    				loadIntoHash(patientFilter, tPatienten, areaTable, hash, area.getFieldName());
    			}
    		}
    		
    		// Füllen der Adapter-Tabelle und Beginn des Druckvorgangs
    		Vector info = myInfoSheet.createInfoSheetRecords(patients, hash);
    		// If no patient matches, a message dialog is shown and no print job starts.
    		if (info != null && info.size() > 0) {
    			myPrintProcess = new PrintProcess(myForm, info, null, this); // Der Druckvorgang läuft parallel zum Hauptprogramm
    			myPrintButton.setEnabled(false);
    		} else {
    			Message m = new Message("Es werden keine Seiten gedruckt", "Nach den momentanen Filtereinstellungen wird kein Problemblatt gedruckt, da kein Patient die Anforderungen erfüllt.", 0, "PrintInfoSheetForm.print()");
    			MDialog dialog = new MDialog(m, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
    			dialog.setVisible(true);
    		}
    	}

//==================================================================================================
    protected void save() {
    }

    protected void init() {
    }

    protected void load() {
    }

}
