/*
 * Opens CSV data files described by structure property files and parses them into records.
 * getCSVFile loads and caches one CSVFile per name, and each CSVFile calls back into the pool's
 * getRecords to read its data. The pool's "source", "structure_path", "field_headline" and
 * "field_separator" settings therefore apply to every file it serves. Missing files are reported
 * to the user in a dialog rather than thrown.
 */
package velrilix.database;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import velrilix.Configuration;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;

public class CSVFilePool implements RecordSourceFactory {
    private static final String STRUCTURE_FILE_EXTENSION = ".properties";

	private static final String FIELD_SEPARATOR_DEFAULT = ",";
	private static final String STRING_SEPARATOR_DEFAULT = null;
	
    private static final String PROPERTY_DATA_PATH = "source";
    private static final String PROPERTY_STRUCTURE_PATH = "structure_path";
	private static final String PROPERTY_FIELD_SEPARATOR = "field_separator";
	private static final String PROPERTY_HEADLINE = "field_headline";
	
    private Properties myConfig;
    private NameSet myFileNames;
    private Hashtable myFiles;

    private String getDataPath() {
        return myConfig.getProperty(PROPERTY_DATA_PATH);
    }
    private String getStructurePath() {
        return myConfig.getProperty(PROPERTY_STRUCTURE_PATH);
    }
	/**
	 * Only the value "yes", in any case, turns on header lines; a missing property means the file
	 * has none.
	 */
	private boolean getHeadlines() {
		return "yes".equalsIgnoreCase(myConfig.getProperty(PROPERTY_HEADLINE));
	}
	private String getFieldSeparator() {
		return myConfig.getProperty(PROPERTY_FIELD_SEPARATOR,
									FIELD_SEPARATOR_DEFAULT);
	}
    
    public CSVFilePool(Properties config) {
        myConfig = config;
        myFiles = new Hashtable(20);
		myFileNames = new NameSet(myConfig.getProperty("sources"));
    }

    public Properties getConfiguration() { return myConfig; }

	/**
	 * Caches by name after the first successful load, so each structure file is read once. On a
	 * load failure the dialog is shown, null is returned and nothing is cached, so a later call
	 * tries again. The path is plain concatenation, e.g. structure_path "data/csv/" and name "x"
	 * give "data/csv/x.properties".
	 */
	public CSVFile getCSVFile(String name) {
		CSVFile returnFile = null;
		if (name != null) {
			returnFile = (CSVFile)myFiles.get(name);
			if (returnFile == null) {
				String configFileName =
					getStructurePath()+name+STRUCTURE_FILE_EXTENSION;
				try {
					Properties fileConfig = new Properties();
					ConnectionPool.loadFile(fileConfig, configFileName);
					returnFile = new CSVFile(this,fileConfig);
					myFiles.put(name,returnFile);
				} catch (IOException e) {
					Message m =
						new Message("Fehler beim Laden der CSV-Datei",
									"Die Konfigurationsdatei ["+
									configFileName+
									"] mit der Strukturbeschreibung für die Datei ["+
									name+"] wurde nicht gefunden.",
									2,
									"CSVFilePool.getCSVFile()",
									e.getMessage());
					MDialog.showOkDialog(m);
					returnFile = null;
				}
			}
		}
		return returnFile;
	}
    
    public RecordSource getRecordSource(String name) { return getCSVFile(name); }
	
	public void connect() { }
    public boolean isValid() { return true; }
	
	/**
	 * Reads the whole data file anew on every call and returns one string ValueSet per line; a
	 * missing file yields an empty Vector after the dialog.
	 */
	Vector getRecords(CSVFile file) {
		Vector result = new Vector();
		int[] mapping = null;
		NameSet targetFields = file.getFields();
		TextInputFile input = null;
		String inFileName = getDataPath()+file.getFileName();
		try {
			input = new TextInputFile(inFileName);
		} catch (IOException e) {
			Message m =
				new Message("Fehler beim Laden von CSV-Datei",
							"Die Datei ["+inFileName+
							"] ist nicht vorhanden oder kann nicht gefunden werden.",
							2,
							"CSVFilePool.getRecords(...)");
			MDialog.showOkDialog(m);
			return result;
		}
		// With a header, mapping[i] is the index in the target fields of the file's i-th column,
		// so columns may appear in any order; without one, column i fills field i.
		if (getHeadlines()) {
			NameSet fields = new NameSet(input.readLine(),getFieldSeparator());
			mapping = new int[fields.getNameNumber()];
			for (int i=0; i<mapping.length; i++)
				mapping[i] = targetFields.getIndex(fields.getName(i));
		} else {
			mapping = new int[targetFields.getNameNumber()];
			for (int i=0; i<mapping.length; i++)
				mapping[i] = i;
		}
		String text = input.readLine();
		while (text != null) {
			ValueSet record = targetFields.createStringSet();
			int sepIndex, startIndex = 0, wordIndex = 0;
			String word;
			// Splits on the literal separator with no quoting. With ",", "a,,b" gives "a", null,
			// "b" (an empty cell is no value), while "a,b," stores no trailing empty field. A line
			// must not have more columns than mapping has entries.
			while (startIndex < text.length()) {
				sepIndex = text.indexOf(getFieldSeparator(),startIndex);
				word = sepIndex>=0 ? text.substring(startIndex,sepIndex)
					               : text.substring(startIndex);
				record.setValue(mapping[wordIndex++],word.length()>0 ? word : null);
				startIndex += word.length()+getFieldSeparator().length();
			}
			// A record with no institute number gets the configured institute number instead.
			if (record.getValue("instituts_nr") == null)
				record.setValue("instituts_nr",
								Integer.toString(Configuration.getInstituteNumber()));
			result.add(record);
			text = input.readLine();
		}
		return result;
	}
}
