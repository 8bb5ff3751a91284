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
import velrilix.database.AddkJoin;
import velrilix.database.CSVFile;
import velrilix.database.CSVFilePool;
import velrilix.database.ConnectionPool;
import velrilix.database.Database;
import velrilix.database.NameSet;
import velrilix.database.StringSet;
import velrilix.database.TableBuffer;
import velrilix.factory.IconFactory;
import velrilix.form.input.InputScaleValue;
import velrilix.form.layout.PrintAddkLayout;
import velrilix.form.layout.PrintAddkLayoutInstance;
import velrilix.form.printer.PrintProcess;
import velrilix.form.printer.Printer;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;
import velrilix.message.MessageDialog;

/**
 * this class implements a form to print and export the addk bogens.
 * A table shows the patients matching the current filter,
 * all of them are printed or exported
 * 
 * Buttons for handling printer settings and printing the bog
 * will be added to the button panel
 * 
 *
 */
public class PrintAddkForm extends PluginForm
{
	/**
	 * Relative path, resolved against the working directory.
	 */
	private static final String ADDK_CONFIG_PATH =
			"data/connect/structure/addkExport/addk.properties";
	
	/**
	 * the name of the database connection that describes
	 * the addk csv table
	 */
	private static final String ADDK_CONNECTION = "addkExport";
	
	/**
	 * the print button
	 */
	JButton myPrintButton = MGuiStyleFactory.createPrintButton();
	
	/**
	 * the button that opens a dialog to set additional print settings
	 */
	JButton myPageButton = MGuiStyleFactory.createCustomButton("Einstellen", "page");
	
	/**
	 * the button to start the export
	 */
	JButton myExportButton = MGuiStyleFactory.createCustomButton("Exportieren", "import");
	
	private PrintAddkLayoutInstance myLayoutInstance;
	
	private AddkJoin myAddkSource;
	
	/**
	 * the fields of the addk csv file
	 */
	private NameSet myAddkFields;
	
	/**
	 * the form that holds the current patient's data
	 */
	private AddkForm myForm;
	
	/**
	 * the psychoskalen buffer, scale values have to
	 * be transposed from raw mega data
	 */
	private TableBuffer myPsBuffer;
	
	/**
	 * the thread that handles the printing of the addk form
	 */
	private PrintProcess myPrintProcess = null;
	
	public PrintAddkForm(Database myDatabase, TableBuffer bPsychoSkalen)
	{
		super("Addk-Bögen", IconFactory.getIcon("print"),
			  "Drucken und Exportierten der Addk-Bögen", new PrintAddkLayout(), false);
		// The cast relies on PrintAddkLayout creating a PrintAddkLayoutInstance.
		myLayoutInstance = (PrintAddkLayoutInstance) super.getLayoutInstance();
		myPsBuffer = bPsychoSkalen;
		myForm = new AddkForm();
		myAddkSource = new AddkJoin(myDatabase);
		try {
			try (FileInputStream fin = new FileInputStream(ADDK_CONFIG_PATH)) {
				Properties prop = new Properties();
				prop.load(fin);
				// The "fields" property lists the columns of each exported record; it is empty when
				// the key is missing.
				myAddkFields = new NameSet(prop.getProperty("fields", ""));
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		myLayoutInstance.setFileLayoutFromProperties(ConnectionPool.getConnection(ADDK_CONNECTION));
		myLayoutInstance.getShowButton().addActionListener(this);
		super.setEditButton(false);
		super.setSaveButton(false);
		super.setCancelButton(false);
		super.setResetButton(false);
		super.addEditModeButton(myPrintButton);
		super.addEditModeButton(myPageButton);
		super.addEditModeButton(myExportButton);
		// Edit mode is switched on at once because print, page and export were added as edit-mode
		// buttons.
		super.setEditDefault(true);
		super.setEditMode(true);
	}
	
	/**
	 * Returns replace for any text that Integer.parseInt rejects, null included.
	 */
	private int getInt(String text, int replace)
	{
		try {
			return Integer.parseInt(text);
		}
		catch (NumberFormatException e) {
			return replace;
		}
	}
	
	/**
	 * translates a mega data set to the addk record format
	 * @param data - the records to convert
	 * @return new records in addk format
	 */
	private Vector translateAddk(Vector data)
	{
		Vector result = new Vector();
		Iterator records = data.iterator();
		while(records.hasNext()) {
			StringSet record = (StringSet) records.next();
			StringSet addk = myAddkFields.createStringSet();
			try {
				// fields present in both sets with the same names
				addk.setValue("instituts_nr", record.getValue("instituts_nr"));
				addk.setValue("aufn_nr", record.getValue("aufn_nr"));
				// additional fields, that cannot be set in the original form
				addk.setValue("addk_klinik", Configuration.getInstituteData().getValue("institut_nr_addk"));
				String geb = record.getValue("geb_datum");
				// only the year of birth is exported, none for a missing birth date
				addk.setValue("addk_geb", geb == null ? null : geb.substring(0, 4));
				// 9999 marks an unknown value; it is passed through unchanged, otherwise the
				// difference to the current calendar year is exported.
				int ad1ja = getInt(record.getValue("ad1ja"), 9999);
				addk.setValue("addk_seit", (ad1ja == 9999) ?
									9999 :
									Calendar.getInstance().get(Calendar.YEAR) - ad1ja);
				addk.setValue("addk_geschlecht", record.getValue("geschlecht"));
				addk.setValue("addk_at", record.getValue("aufn_datum"));
				addk.setValue("addk_et", record.getValue("entl_datum"));
				addk.setValue("addk_dt", record.getValue("ad1dt"));
				// anamnestic acquired comorbidities
					addk.setValue("ako_com", false);
					addk.setValue("ako_exs", false);
					addk.setValue("ako_ket", false);
					addk.setValue("ako_shyp", false);
					// An unparsable value becomes 99, which falls outside 2..98 and so gives
					// false.
					int pd1uzz = getInt(record.getValue("pd1uzz"), 99);
					addk.setValue("ako_rhyp", pd1uzz > 1 && pd1uzz < 99);
					addk.setValue("ako_bes", record.getBoolean("pa1ps", "1") ||
												record.getBoolean("pa1pk", "1") ||
												record.getBoolean("pa1pa", "1") ||
												record.getBoolean("pa1pg", "1"));
					addk.setValue("ako_ahy", record.getValue("ad2ahy"));
					addk.setValue("ako_grav", false);
					addk.setValue("ako_bgh", record.getBoolean("ad2bgh", "1"));
					addk.setValue("ako_air", record.getValue("ad2air"));
					// An unparsable value becomes 9, which is outside 2..4.
					int pb1a1 = getInt(record.getValue("pb1a1"), 9);
					addk.setValue("ako_amo", (pb1a1 >= 2 && pb1a1 <= 4) ||
											 record.getBoolean("ab1mo", "1") ||
											 record.getBoolean("ab1mo", "2"));
				addk.setValue("ako_abe", record.getValue("ad2abe"));
				// A missing or unparsable scale value sets ako_psy to false; otherwise it is true
				// when any scale percentage is above 75.
				try {
					int umgang = InputScaleValue.computePercentage(
							myPsBuffer, "skala_umgang",
							Double.parseDouble(record.getValue("pb1su")));
					int angst = InputScaleValue.computePercentage(
							myPsBuffer, "skala_angst",
							Double.parseDouble(record.getValue("pb1sa")));
					int depression = InputScaleValue.computePercentage(
							myPsBuffer, "skala_depression",
							Double.parseDouble(record.getValue("pb1sd")));
					addk.setValue("ako_psy",
							(umgang > 75 || angst > 75 || depression > 75));
				}
				catch (NumberFormatException | NullPointerException e) {
					System.out.println(
						"PrintAddkForm.translateAddk(...) : cannot parse float for ako_psy");
					addk.setValue("ako_psy", false);
				}
				addk.setValue("ako_hba", record.getValue("ad2hba"));
				// This default stays in place when either value fails to parse or is 999 or more.
				addk.setValue("ako_bmi", false);
				try {
					int ab1ag = Integer.parseInt(record.getValue("ab1ag"));
					int ab1gr = Integer.parseInt(record.getValue("ab1gr"));
					if(ab1ag < 999 && ab1gr < 999) {
						// Weight divided by height in metres squared, e.g. 95 and 175 give 95 /
						// 3.0625 ≈ 31.0, which is above 30.
						double bmi = ((double)ab1ag) / Math.pow(((double)ab1gr)/100.0, 2.0);
						if(bmi > 30.0) {
							addk.setValue("ako_bmi", true);
						}
					}
				}
				catch (NumberFormatException e) {
					System.out.println(
						"PrintAddkForm.translateAddk(...) : cannot parse float for ako_bmi");
				}
				addk.setValue("ako_adf", record.getValue("ad2adf"));
				addk.setValue("ako_fne", record.getValue("ad1fne"));
				// there is no source field for cavum
				addk.setValue("ako_cav", false);
				addk.setValue("ako_aan", record.getValue("ad2aan"));
				addk.setValue("ako_fht", record.getValue("ad1fht"));
				addk.setValue("ako_fed", record.getValue("ad1fed"));
				addk.setValue("ako_fhi", record.getValue("ad1fhi"));
				addk.setValue("ako_frp", record.getValue("ad1frp"));
				addk.setValue("ako_fdl", record.getValue("ad1fdl"));
				addk.setValue("ako_fnp", record.getValue("ad1fnp"));
				// A missing or unparsable value counts as unknown (99.9), so ako_kre is false.
				double ad2kre = 99.9;
				try {
					ad2kre = Double.parseDouble(record.getValue("ad2kre"));
				}
				catch (NumberFormatException | NullPointerException e) {
				}
				addk.setValue("ako_kre", ad2kre > 1.2 && ad2kre < 99.9);
				addk.setValue("ako_asa", record.getValue("ad2asa"));
				addk.setValue("ako_fkh", record.getValue("ad1fkh"));
				addk.setValue("ako_fav", record.getValue("ad1fav"));
				// operative antibiotic management
				addk.setValue("asch_agb", record.getValue("ad2agb"));
				addk.setValue("asch_abl", record.getValue("ad2abl"));
				addk.setValue("asch_kf", record.getValue("ab1kf"));
				addk.setValue("asch_aep", record.getValue("ad2aep"));
				// postop antibiotics during stay
				addk.setValue("abeh_ainp", record.getValue("ad1inp"));
				int ad1int = getInt(record.getValue("ad1int"), 99);
				addk.setValue("abeh_aii", ad1int > 2 && ad1int < 99);
				addk.setValue("abeh_aik", ad1int == 1 || ad1int == 2);
				addk.setValue("abeh_atab", record.getBoolean("ad1sh", "Y") ||
											record.getBoolean("ad1bg", "Y") ||
											record.getBoolean("ad1gi", "Y"));
				addk.setValue("abeh_ad", record.getBoolean("ad1bb", "1"));
				addk.setValue("abeh_aah", record.getValue("ad1aah"));
				// postop antibiotics at discharge
				addk.setValue("abeh_einp", false);
				int ad2eit = getInt(record.getValue("ad2eit"), 99);
				addk.setValue("abeh_eii", ad2eit > 2 && ad2eit < 99);
				addk.setValue("abeh_eik", ad2eit == 1 || ad2eit == 2);
				// An unparsable value becomes 9, outside 1..4, so abeh_etab is false.
				int ad2em = getInt(record.getValue("ad2em"), 9);
				addk.setValue("abeh_etab", ad2em >= 1 && ad2em <= 4);
				addk.setValue("abeh_ed", record.getValue("ad2ed"));
				addk.setValue("abeh_eah", record.getValue("ad2aah"));
				
				// cast y and n to 1 and 0
				for(int i=0; i<addk.getValueNumber(); ++i) {
					String value = addk.getValue(i);
					if("N".equals(value)) {
						addk.setValue(i, "0");
					}
					if("Y".equals(value)) {
						addk.setValue(i, "1");
					}
				}
				
				result.add(addk);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * exports the addk table into a csv file
	 */
	private void export()
	{
		MessageDialog notify = new MessageDialog(null, "Export der ADDK-Datensätze",
						"Fortschritt:");
		notify.show();
		
		notify.print(new Message("Verbindung wird aufgebaut ...",
								 0, "PrintAddkForm.export()"));
		CSVFilePool addkBase = ConnectionPool.createCSVFilePool(
			ConnectionPool.getConnection(ADDK_CONNECTION));
		addkBase.connect();
		CSVFile addkTable = addkBase.getCSVFile("addk");
		
		notify.print(new Message("ADDK-Datensätze werden erstellt",
								0, "PrintAddkForm.export()"));
		// Records are fetched again with the current filter, independent of what the table shows.
		Vector addks = translateAddk(myAddkSource.getRecords(myLayoutInstance.getFilter()));
		notify.print(new Message(null, "Schreiben der ADDK-Datensätze",
				Integer.toString(addks.size()),
				0, "PrintAddkForm.export()"));
		Properties prop = addkTable.getProperties();
		// Layout settings go into the properties first, so separator and field_headline below
		// reflect the user's choice.
		myLayoutInstance.setFileLayoutIntoProperties(prop);
		String separator = prop.getProperty("field_separator", ",");
		// A headline is written only for exactly "yes"; otherwise null is passed as the field
		// list.
		NameSet fields = ("yes".equals(prop.getProperty("field_headline", "no"))) ?
							addkTable.getFields() : null;
		// The folder string is joined directly with the file name.
		CSVFile.write(myLayoutInstance.getSelectedFolder() + "addk.csv",
					  addks, separator, fields);
		
		notify.finished();
	}
	
	/**
	 * prints the currently shown records
	 */
	private final void print()
	{
		// Only one print process runs at a time; the print button stays disabled until the process
		// reports back.
		if(myPrintProcess == null) {
			Vector records = myAddkSource.getRecords(myLayoutInstance.getFilter());
			Vector addkData = translateAddk(records);
			if(addkData != null && addkData.size() > 0) {
				myPrintProcess = new PrintProcess(myForm, addkData, null, this);
				myPrintButton.setEnabled(false);
			}
			else {
				Message m = new Message("Es werden keine Seiten gedruckt",
						"Es gibt keinen Patienten, dessen Datensatz "
					  + "den aktuellen Filtereinstellungen genügen würde.",
					  0, "PrintAddkForm.print(...)");
				MDialog.showOkDialog(m);
			}
		}
	}

	@Override
	protected void handleAction(ActionEvent e)
	{
		if(e.getSource() == myLayoutInstance.getShowButton()) {
			// The table shows the raw joined records, not the translated addk records.
			Vector records = myAddkSource.getRecords(myLayoutInstance.getFilter());
			myLayoutInstance.getTable().setData(records);
		}
		if(e.getSource() == myPageButton) {
			Printer.paperDialog();
		}
		if(e.getSource() == myPrintButton) {
			print();
		}
		if(e.getSource() == myExportButton) {
			export();
		}
		// The print process is the event source when it finishes, which allows printing again.
		if(e.getSource() == myPrintProcess) {
			myPrintProcess = null;
			myPrintButton.setEnabled(true);
		}
	}
	
	@Override
	protected void init()
	{}
	
	@Override
	protected void load()
	{}
	
	@Override
	protected void save()
	{}
}
