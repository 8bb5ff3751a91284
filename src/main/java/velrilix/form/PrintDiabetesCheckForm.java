package velrilix.form;

import java.awt.event.ActionEvent;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;

import velrilix.Configuration;
import velrilix.database.CSVFile;
import velrilix.database.CSVFilePool;
import velrilix.database.ConnectionPool;
import velrilix.database.Database;
import velrilix.database.DiabetesCheckJoin;
import velrilix.database.NameSet;
import velrilix.database.StringSet;
import velrilix.database.TableBuffer;
import velrilix.factory.IconFactory;
import velrilix.form.layout.PrintDiabetesCheckLayout;
import velrilix.form.layout.PrintDiabetesCheckLayoutInstance;
import velrilix.form.printer.PrintProcess;
import velrilix.form.printer.Printer;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;
import velrilix.message.MessageDialog;

/**
 * <b>Anwendung:</b> <br>
 * Dient der Steuerung der Diabetes-Check-Bl&auml;tter: Ausdruck, Seiteneinstellungen
 * und Export.
 * <p>
 * <br>
 * <b>Diagramm und Ablaufbeschreibung:</b><br>
 * Siehe {@link velrilix.form.InfoSheetForm InfoSheetForm} und
 * {@link velrilix.form.PrintInfoSheetForm PrintInfoSheetForm}<br>
 * Zus&auml;tzlich ein CSVFile, in das die &uuml;bersetzten Datens&auml;tze
 * des aktuellen Filters geschrieben werden. Der Vorgang wird
 * &uuml;ber einen Fortschritts-Dialog visualisiert.
 * <p>
 * Setzt sich aus folgenden Komponenten zusammen: <br>
 * &#149; Layout <br>
 *
 * <p>
 */
public class PrintDiabetesCheckForm extends PluginForm
{
	/**
	 * Relative path, so it is resolved against the working directory of the running program. The
	 * file supplies the export field list under the key "fields".
	 */
	private static final String DiabetesCheck_CONFIG_PATH = "data/connect/structure/DiabetesCheckExport/DiabetesCheck.properties";
	/**
	 * Connection name that export() looks up in ConnectionPool. The CSV table it reads there is
	 * named "DiabetesCheck".
	 */
	private static final String DiabetesCheck_CONNECTION = "DiabetesCheckExport";
	//----------------------------------------------------------------------------------------------
	// Gui-Komponenten
	JButton myPrintButton = MGuiStyleFactory.createPrintButton();
	JButton myPageButton  = MGuiStyleFactory.createCustomButton("Einstellen", "page" );
	JButton myExportButton  = MGuiStyleFactory.createCustomButton("Exportieren", "import" );
	
	//----------------------------------------------------------------------------------------------
	// interne Objekte
	private PrintDiabetesCheckLayoutInstance myLayoutInstance;
	private DiabetesCheckJoin myDiabetesCheckSource;
	private NameSet myDiabetesCheckFields;
	private DiabetesCheckForm myForm;
	private TableBuffer myPsBuffer;

	private PrintProcess myPrintProcess = null; // Nicht null, wenn gerade gedruckt wird.

//==================================================================================================
	/**
	 * Returns a fully initialized Diabetes-Check-Form, which contains all needed things.
	 * Builds a print-page for this PrintForm and its layout.
	 *
	 * @param myDatabase  ist die Datenbank, aus der die Datensätze gelesen werden
	 * @param bPsychoSkalen  ist der gemeinsame TabellenBuffer für die PsychoSkalen
	 */
	public PrintDiabetesCheckForm(Database myDatabase, TableBuffer bPsychoSkalen)
	{
		// Setzt Titel, Inhalt, Layout, Tab-Eigenschaften und startet den Konstruktor der Oberklasse.
		super("Diabetes-Check", IconFactory.getIcon("print"), "Drucken und Exportierten des Diabetes-Check", new PrintDiabetesCheckLayout(), false);
		// The cast relies on the super constructor having built the instance from the
		// PrintDiabetesCheckLayout passed above.
		myLayoutInstance = (PrintDiabetesCheckLayoutInstance)super.getLayoutInstance();
		myPsBuffer = bPsychoSkalen;
		myForm = new DiabetesCheckForm();
		myDiabetesCheckSource = new DiabetesCheckJoin(myDatabase);
		
		// If the file cannot be opened or read, the exception is only printed and
		// myDiabetesCheckFields stays null. The form is still built.
		try (FileInputStream fin = new FileInputStream( DiabetesCheck_CONFIG_PATH )) {
			Properties prop = new Properties();
			prop.load( fin );
			// A missing "fields" key gives a NameSet built from the default value instead of an
			// exception.
			myDiabetesCheckFields = new NameSet( prop.getProperty("fields", "") );
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		myLayoutInstance.setFileLayoutFromProperties(ConnectionPool.getConnection(DiabetesCheck_CONNECTION));
		// Zeigen-Button der Layoutinstanz muss Reaktion der Form auslösen.
		myLayoutInstance.getShowButton().addActionListener(this);
		
		// Setzt zusätzliche Buttons.
		super.setEditButton(false);
		super.setSaveButton(false);
		super.setCancelButton(false);
		super.setResetButton(false);
		// Only these three buttons stay active. This form never saves data, since save, init and
		// load are empty, so edit mode is switched on at once.
		super.addEditModeButton(myPrintButton);
		super.addEditModeButton(myPageButton);
		super.addEditModeButton(myExportButton); 
		super.setEditDefault(true);
		super.setEditMode(true);
	}

//==================================================================================================
	/**
	 * Tries to read an int value from an string. 
	 * If not successfull, returns the replace value.
	 * @param text String, that contains the number as text
	 * @param replace inter value, used as an replace, if parsing won't work
	 * @return the int value from the text, (or the replace value)
	 */
	private int getInt(String text, int replace) {
		// Only NumberFormatException is caught. Integer.parseInt throws exactly that for null,
		// empty or non-numeric text such as "12a", so all of these give replace.
		int result;
		try {
			result = Integer.parseInt(text);
		} catch (NumberFormatException e) {
			result = replace;
		}
		return result;
	}

	private int getMean(String text1, String text2, String text3, int replace) {
		String[] texts = { text1, text2, text3 };
		int sum = 0;
		int count = 0;
		for (int i = 0; i < texts.length; i++) {
			// An empty reading is stored as the replace value and is left out of the mean.
			int value = getInt(texts[i], replace);
			if (value != replace) {
				sum += value;
				count++;
			}
		}
		return (count > 0) ? sum / count : replace;
	}
	
	/**
	 * Übersetzt gelesene Datensätze in Datensätze des Typs DiabetesCheck. <br>
	 * Verwendung: Beim Lesen der Daten des Filters aus der Datenbank werden die
	 * gelesenen Datensätze durch diese Methode in DiabetesCheck-Datensätze übersetzt.
	 *
	 * @param data Vektor mit Datensätzen, die übersetzt werden sollen
	 * @return Vektor mit den neuen Datensätzen des Types DiabetesCheck
	 */
	private Vector translateDiabetesCheck(Vector data) {
		// The result keeps the input order. Records whose translation throws are left out, so the
		// result can be shorter than data.
		Vector result = new Vector();
		Iterator records = data.iterator();
		while ( records.hasNext() ) {
			StringSet record = (StringSet) records.next();
			// Every target record starts from the field list read in the constructor.
			StringSet DiabetesCheck = myDiabetesCheckFields.createStringSet();
			try {
				// Daten des Patienten übernehmen
				DiabetesCheck.setValue("instituts_nr",  record.getValue("instituts_nr"));
				DiabetesCheck.setValue("aufn_nr",       record.getValue("aufn_nr"   ));
				DiabetesCheck.setValue("DiabetesCheck_institution", Configuration.getInstituteName());
				// Geburtsjahr und Diabetesdauer
				String geb = record.getValue("geb_datum");
				// The first four characters are taken as the birth year; a missing birth date leaves
				// it empty.
				DiabetesCheck.setValue("DiabetesCheck_geb", geb == null ? null : geb.substring(0, 4));
				// 9999 marks a missing or unreadable onset year. It is passed through unchanged
				// instead of being subtracted from the current year.
				int ad1ja = getInt(record.getValue("ad1ja"), 9999);
				DiabetesCheck.setValue("DiabetesCheck_seit", (ad1ja != 9999) ? Calendar.getInstance().get(Calendar.YEAR) - ad1ja : 9999);
				
				DiabetesCheck.setValue("DiabetesCheck_name",  record.getValue("nachname"));
				DiabetesCheck.setValue("DiabetesCheck_vorname",record.getValue("vorname" ));
				DiabetesCheck.setValue("DiabetesCheck_at",    record.getValue("aufn_datum"));
				DiabetesCheck.setValue("DiabetesCheck_et",    record.getValue("entl_datum"));
				DiabetesCheck.setValue("DiabetesCheck_dt", record.getValue("ad1dt"));
				DiabetesCheck.setValue("dc_fht",    record.getValue("ad1fht"));
				DiabetesCheck.setValue("dc_fhi",    record.getValue("ad1fhi"));
				DiabetesCheck.setValue("dc_fkh",    record.getValue("ad1fkh"));
				DiabetesCheck.setValue("dc_fdl",    record.getValue("ad1fdl"));
				DiabetesCheck.setValue("dc_fnp",    record.getValue("ad1fnp"));
				DiabetesCheck.setValue("dc_fne",    record.getValue("ad1fne"));
				DiabetesCheck.setValue("dc_fav",    record.getValue("ad1fav"));
				DiabetesCheck.setValue("dc_fca",    record.getValue("ad1fca"));
				DiabetesCheck.setValue("dc_frp",    record.getValue("ad1frp"));
				DiabetesCheck.setValue("dc_fed",    record.getValue("ad1fed"));
				DiabetesCheck.setValue("dc_fdf",    record.getValue("ad1fdf"));
				DiabetesCheck.setValue("dc_fdy",    record.getValue("ad1fdy"));
				DiabetesCheck.setValue("dc_fgr",    record.getValue("ad1fgr"));
				DiabetesCheck.setValue("dc_fso",    record.getValue("ad1fso"));
				DiabetesCheck.setValue("dc_bzw",    record.getValue("pd1bzw"));
				DiabetesCheck.setValue("dc_hzw",    record.getValue("pd1hzw"));
				DiabetesCheck.setValue("dc_ag",    record.getValue("ab1ag"));
				DiabetesCheck.setValue("dc_eg",    record.getValue("ab2eg"));
				DiabetesCheck.setValue("dc_hba",    record.getValue("ad2hba"));
				DiabetesCheck.setValue("dc_hbe",    record.getValue("ad2hbe"));
				// Blutzucker mitteln
				int pd1bz = getMean(record.getValue("pd1bz1" ), record.getValue("pd1bz2" ), record.getValue("pd1bz3" ), 999);
				DiabetesCheck.setValue("dc_bz",    pd1bz);
				// Blutdruck mitteln
				int pd1rs = getMean(record.getValue("pd1rs1" ), record.getValue("pd1rs2" ), record.getValue("pd1rs3" ), 999);
				DiabetesCheck.setValue("dc_rs",    pd1rs);
				int pd1rd = getMean(record.getValue("pd1rd1" ), record.getValue("pd1rd2" ), record.getValue("pd1rd3" ), 999);
				DiabetesCheck.setValue("dc_rd",    pd1rd);
			
			// ==== ExamState
				DiabetesCheck.setValue("dc_eht",    record.getValue("ad2eht"));
				DiabetesCheck.setValue("dc_ehi",    record.getValue("ad2ehi"));
				DiabetesCheck.setValue("dc_ekh",    record.getValue("ad2ekh"));
				DiabetesCheck.setValue("dc_edl",    record.getValue("ad2edl"));
				DiabetesCheck.setValue("dc_enp",    record.getValue("ad2enp"));
				DiabetesCheck.setValue("dc_ene",    record.getValue("ad2ene"));
				DiabetesCheck.setValue("dc_erp",    record.getValue("ad2erp"));
				DiabetesCheck.setValue("dc_enu",    record.getValue("ad2enu"));
				DiabetesCheck.setValue("dc_eso",    record.getValue("ad2eso"));
			
			// ==== ComplicationState
				DiabetesCheck.setValue("dc_alb",    record.getValue("ad2alb"));
				DiabetesCheck.setValue("dc_brp",    record.getValue("ad2brp"));
				DiabetesCheck.setValue("dc_bpk",    record.getValue("ad2bpk"));
				DiabetesCheck.setValue("dc_bfv",    record.getValue("ad2bfv"));
				DiabetesCheck.setValue("dc_bfs",    record.getValue("ad2bfs"));
				DiabetesCheck.setValue("dc_bpr",    record.getValue("ad2bpr"));
				DiabetesCheck.setValue("dc_bpl",    record.getValue("ad2bpl"));
				DiabetesCheck.setValue("dc_bur",    record.getValue("ad2bur"));
				DiabetesCheck.setValue("dc_bul",    record.getValue("ad2bul"));
				DiabetesCheck.setValue("dc_adf",    record.getValue("ad2adf"));
				DiabetesCheck.setValue("dc_bbd",    record.getValue("ad2bbd"));
				DiabetesCheck.setValue("dc_bap",    record.getValue("ad2bap"));
				DiabetesCheck.setValue("dc_ban",    record.getValue("ad2ban"));
				DiabetesCheck.setValue("dc_bed",    record.getValue("ad2bed"));
				DiabetesCheck.setValue("dc_bgh",    record.getValue("ad2bgh"));
				DiabetesCheck.setValue("dc_bsa",    record.getValue("ad2bsa"));
			
			// ==== SocialState
				DiabetesCheck.setValue("dc_se",    record.getValue("ad2se" ));
				DiabetesCheck.setValue("dc_ss",    record.getValue("ad2ss" ));
				DiabetesCheck.setValue("dc_su",    record.getValue("ad2su" ));
				DiabetesCheck.setValue("dc_si",    record.getValue("ad2si" ));
				DiabetesCheck.setValue("dc_st",    record.getValue("ad2st" ));
				DiabetesCheck.setValue("dc_sf",    record.getValue("ad2sf" ));
				DiabetesCheck.setValue("dc_sd",    record.getValue("ad2sd" ));
				DiabetesCheck.setValue("dc_sx",    record.getValue("ad2sx" ));
				DiabetesCheck.setValue("dc_sb",    record.getValue("ad2sb" ));
				DiabetesCheck.setValue("dc_sk",    record.getValue("ad2sk" ));
				DiabetesCheck.setValue("dc_sw",    record.getValue("ad2sw" ));
				DiabetesCheck.setValue("dc_sh",    record.getValue("ad2sh" ));
				DiabetesCheck.setValue("dc_sn",    record.getValue("ad2sn" )) ;
			
				// Nun noch Y/N in 1/0 umwandeln
				for (int i=0; i<DiabetesCheck.getValueNumber(); i++) { // Schleife über alle Felder des Formulars
					String value = DiabetesCheck.getValue(i);
					if ("N".equals(value)) DiabetesCheck.setValue(i, "0");
					if ("Y".equals(value)) DiabetesCheck.setValue(i, "1");
				}
				// Reached only if no step above threw. A failing record is reported on the
				// console, and the loop goes on with the next one.
				result.add( DiabetesCheck );
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
		return result;
	}

	private void export()  {
		// Fortschritts-Dialog
		MessageDialog notify = new MessageDialog(null, "Export der DiabetesCheck-Datensätze", "Fortschritt:");
		notify.show();
		notify.print( new Message("Verbindung wird aufgebaut ...", 0, "PrintDiabetesCheckForm.export()") );
		// Each export opens its own pool for the configured connection. The CSV table from it
		// supplies the output properties and field names.
		CSVFilePool DiabetesCheckBase  = ConnectionPool.createCSVFilePool( ConnectionPool.getConnection(DiabetesCheck_CONNECTION) );
		DiabetesCheckBase.connect();
		CSVFile DiabetesCheckTable = DiabetesCheckBase.getCSVFile("DiabetesCheck");
		
		// Read in data
		notify.print( new Message("DiabetesCheck-Datensätze werden erstellt", 0, "PrintDiabetesCheckForm.export()") );
		// The database is read again with the current filter, so the export reflects the filter at
		// the moment of the click, not the rows last shown in the table.
		Vector DiabetesChecks = translateDiabetesCheck( myDiabetesCheckSource.getRecords(myLayoutInstance.getFilter()) );
		
		// File-Output
		notify.print( new Message(null, "Schreiben der DiabetesCheck-Datensätze", Integer.toString(DiabetesChecks.size()), 0, "PrintDiabetesCheckForm.export()") );
		Properties prop = DiabetesCheckTable.getProperties();
		// The layout writes its file settings into prop before separator and field_headline are
		// read, so whatever it sets for these keys takes effect.
		myLayoutInstance.setFileLayoutIntoProperties( prop );
		// A comma is the default separator. The headline is written only if field_headline is
		// exactly "yes" (case-sensitive); otherwise null is passed as the field list.
		String separator = prop.getProperty("field_separator", ",");
		NameSet fields = ("yes").equals( prop.getProperty("field_headline", "no") ) ? DiabetesCheckTable.getFields() : null;
		// The folder string is joined directly to the file name, so it must already end with a
		// path separator.
		CSVFile.write( myLayoutInstance.getSelectedFolder()+"DiabetesCheck.csv", DiabetesChecks, separator, fields );
		
		notify.finished();
		
	}
	
	/**
	 * Liest die in den aktuellen Filter passenden Datensätze aus der DB aus, übersetzt diese
	 * in DiabetesCheck-Datensätze und startet einen PrintProcess für das Ausdrucken.
	 */
	private final void print()
	{
		// Was gedruckt werden soll
		if (myPrintProcess == null) {
			// Runs only while no print job is active, so a second click during printing does
			// nothing. The button also stays disabled until the job reports back in handleAction.
			Vector records = myDiabetesCheckSource.getRecords( myLayoutInstance.getFilter() );
			Vector DiabetesCheckData = translateDiabetesCheck(records);
			// An empty result only shows a message. This covers both no matching patient and every
			// record failing translation.
			if (DiabetesCheckData != null && DiabetesCheckData.size() > 0) {
				// this is handed over so the finished job can raise an event whose source is
				// myPrintProcess.
				myPrintProcess = new PrintProcess(myForm, DiabetesCheckData, null, this); // Der Druckvorgang läuft parallel zum Hauptprogramm
				myPrintButton.setEnabled(false);
			} else {
				Message m = new Message("Es werden keine Seiten gedruckt", "Es gibt keinen Patienten, dessen Datensatz den aktuellen Filtereinstellungen genügen würde.", 0, "PrintDiabetesCheckForm.print(...)");
				MDialog.showOkDialog( m );
			}
		}
	}

//==================================================================================================
	/**
	 * @see velrilix.form.PluginForm#handleAction(java.awt.event.ActionEvent)
	 */
	protected void handleAction(ActionEvent e)
	{
		// The checks are independent ifs; an event source matches at most one of them. The table
		// shows the raw joined records, not the translated ones used for printing and export.
		if (e.getSource() == myLayoutInstance.getShowButton()) { // Zeigen-Button der Instanz wird gedrückt
			Vector records = myDiabetesCheckSource.getRecords( myLayoutInstance.getFilter() );
			myLayoutInstance.getTable().setData(records);
		}
		if (e.getSource() == myPageButton) {	// Einstellen-Button wird gedrückt => Papier-Dialog zeigen
			Printer.paperDialog();
		}
		if (e.getSource() == myPrintButton) {
			print();
		}
		if (e.getSource() == myExportButton) {
			export();
		}
		// Before any print job myPrintProcess is null, and an ActionEvent never has a null source,
		// so this branch cannot match then.
		if (e.getSource() == myPrintProcess) { // Druckvorgang ist beendet, daher den Drucken-Button wieder erlauben.
			myPrintProcess = null;
			myPrintButton.setEnabled(true);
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
