/*
 * Describes one CSV data file through its configuration Properties, and can write records out as a
 * CSV file. Reading goes through the owning CSVFilePool, which parses the whole file on each
 * getRecords call; filtering then happens in memory. The static write method stands apart and
 * needs no instance.
 */
package velrilix.database;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import velrilix.database.event.ConcreteRecordChangeSubject;
import velrilix.database.filter.Filter;

public class CSVFile extends ConcreteRecordChangeSubject implements
														 RecordSource {
	/**
	 * Writes an optional header of field names, then one line per non-null record, joining cells
	 * with separator; a null value becomes an empty cell, so values "a", null, "c" with ";" give
	 * "a;;c". Lines are split by the platform line separator, with none after the last record.
	 * Returns true once written, or false after printing a message when the file cannot be created
	 * or written.
	 */
	public static boolean write(String filename, Vector data, String separator,
								NameSet fields)									
	{
		OutputStreamWriter out = null;
		try {
			// ISO-8859-1, as TextInputFile reads it
			out = new OutputStreamWriter(new FileOutputStream(filename,false), "ISO-8859-1");
			String newline = System.getProperty("line.separator","\n");
			if (fields != null) {
				StringBuffer buf = new StringBuffer();
				buf.append(fields.getName(0));
				for (int i=1; i<fields.getNameNumber(); i++) {
					buf.append(separator);
					buf.append(fields.getName(i));
				}
				buf.append(newline);
				out.write(buf.toString());
			}
			if (data != null) {
				Iterator records = data.iterator();
				while (records.hasNext()) {
					ValueSet record = (ValueSet)records.next();
					if (record != null) {
						StringBuffer buf = new StringBuffer();
						if (record.getValue(0) != null)
							buf.append(record.getValue(0));
						for (int i=1; i<record.getValueNumber(); i++) {
							buf.append(separator);
							if (record.getValue(i)!=null)
								buf.append(record.getValue(i));
						}
						if (records.hasNext())
							buf.append(newline);
						out.write(buf.toString());
					}
				}
			}
			out.close();
			return true;
		} catch (IOException e) {
			System.out.println("CSVFile.write(...) : cannot create file");
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
		return false;
	}
	
    private String myName;
    private String myFileName;
    private String myDescription;
    private String myExplanation;
    private NameSet myFields;
    private CSVFilePool myPool;
    private Properties myConfig;

    public CSVFile(CSVFilePool pool, Properties config) {
        myPool = pool;
        myConfig = config;
        myName = myConfig.getProperty("name");
        myFileName = myConfig.getProperty("file");
        // Without a "file" entry the name supplies the file, e.g. name "kunden" gives
        // "kunden.csv"; if both are missing the file name stays null.
        if (myFileName == null && myName != null)
            myFileName = myName + ".csv";
        myDescription = myConfig.getProperty("description");
        myExplanation = myConfig.getProperty("explanation");
        myFields = new NameSet(myConfig.getProperty("fields"));
    }

    public String getName() { return myName; }
    public String getFileName() { return myFileName; }
    public String getDescription() { return myDescription; }
    public String getExplanation() { return myExplanation; }
    public Properties getProperties() { return myConfig; }

    public Vector getRecords() { return myPool.getRecords(this); }
    public boolean isValid() { return true; }

    public Vector getRecords(Filter filter) {
        // Returns the same Vector that filter.apply received, so the filter narrows the result
        // only by changing that vector.
        Vector result = getRecords();
        if (filter != null)
            filter.apply(result);
        return result;
    }

	public NameSet getFields() { return myFields; }
	public String getFrom() { return null; }
}
