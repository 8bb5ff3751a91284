/*
 * Loading runs once from the static initializer and again on each reloadConnections call, which
 * replaces the three lists with new ones. getConnection and the getAvailableConnections lists then
 * serve the stored Properties. The create methods turn one of them into an SQL or CSV factory
 * according to its "class" entry.
 */
package velrilix.database;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/**
 * ConnectionPool (CONNECT to data-source) <br />
 * <br />
 * ConnectionPool loads the configurations of the data-sources
 * found in data/connect/. Used data-sources are:
 *  - SQL (Database)
 *  - CSV (CSVFilePool)
 *
 * The static method getConnection(String) returns the configuration
 * of a data-source as a Properties object. createRecordSourceFactory(Properties)
 * can be used to create an appropriate RecordSourceFactory.
 */

public class ConnectionPool {
	public static final String CONNECTION_PATH = "data/connect/";
	public static final String CONNECTION_EXTENSION = ".properties";
	public static final String CONNECTION_FILE_PROPERTY = "connection_file";

	public static final int ALL = 0;
	public static final int SQL = 1;
	public static final int CSV = 2;
	
	private static final String CLASS_SQL="sql";
	private static final String CLASS_CSV="csv";

	private static Vector availableConnections;
	private static Vector availableSQL;
	private static Vector availableCSV;
	
	private static class ConnectionFileFilter implements FilenameFilter {
		public boolean accept(File pathname, String name) {
			return name.toLowerCase().endsWith(CONNECTION_EXTENSION);
		}
	}

	/**
	 * default.properties is loaded first and becomes the fallback of every other file's
	 * Properties, so a setting missing from a connection file is read from it. If
	 * default.properties or any other file fails to load, the IOException ends the scan: files
	 * already read stay listed and the rest are skipped.
	 */
	public static final void reloadConnections() {
		Properties defaultP = new Properties();
		availableConnections = new Vector();
		availableSQL = new Vector();
		availableCSV = new Vector();
		try {
			loadFile(defaultP, CONNECTION_PATH+"default"+CONNECTION_EXTENSION);
			File connectionPath = new File(CONNECTION_PATH);
			String[] files = connectionPath.list(new ConnectionFileFilter());
			for (int i=0; i<files.length; i++) {
				if (!("default"+CONNECTION_EXTENSION).equalsIgnoreCase(files[i])) {
					Properties prop = new Properties(defaultP);
					loadFile(prop, CONNECTION_PATH+files[i]);
					// Records the file name so getConnection can find this entry by name.
					prop.setProperty(CONNECTION_FILE_PROPERTY,files[i]);
					availableConnections.add(prop);
					// A file whose class is neither sql nor csv is still listed under ALL.
					if (CLASS_SQL.equalsIgnoreCase(prop.getProperty("class")))
						availableSQL.add(prop);
					if (CLASS_CSV.equalsIgnoreCase(prop.getProperty("class")))
						availableCSV.add(prop);
				}
			}
		} catch (IOException e) {
			System.out.println("Database.reloadConnections(0) : IOException !!!");
			e.printStackTrace();
		}
	}
	static {
		reloadConnections();
	}

	/**
	 * Loads the properties file into p and closes it, also when reading fails.
	 */
	static void loadFile(Properties p, String path) throws IOException {
		FileInputStream in = new FileInputStream(path);
		try {
			p.load(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Returns the stored lists themselves; a later reload creates new lists, so a kept reference
	 * keeps the old entries. Unknown types get an empty list.
	 */
	public static Vector getAvailableConnections(int type) {
		switch (type) {
		case ALL:
			return availableConnections;
		case SQL:
			return availableSQL;
		case CSV:
			return availableCSV;
		default:
			return new Vector();
		}
	}
	
	public static Properties getConnection(String name) {
		Iterator props = availableConnections.iterator();
		// The lookup ignores case when comparing with the file name, e.g. "Main" matches
		// "main.properties"; it returns null when nothing matches.
		String fileName = name+CONNECTION_EXTENSION;
		while (props.hasNext()) {
			Properties prop = (Properties)props.next();
			if (fileName.equalsIgnoreCase(prop.getProperty(CONNECTION_FILE_PROPERTY)))
				return prop;
		}
		return null;
	}

	public static Database createSQLTablePool(Properties prop) {
		Database result = null;
		if ((prop != null) && CLASS_SQL.equalsIgnoreCase(prop.getProperty("class","undef")))
			result = new Database(prop);
		return result;
	}

	public static CSVFilePool createCSVFilePool(Properties prop) {
		CSVFilePool result = null;
		if ((prop!=null) && CLASS_CSV.equalsIgnoreCase(prop.getProperty("class","undef")))
			result = new CSVFilePool(prop);
		return result;
	}

	/**
	 * Tries SQL first, then CSV; the result is null for a null argument or for any other class.
	 */
	public static RecordSourceFactory createRecordSourceFactory(Properties prop) {
		RecordSourceFactory result = createSQLTablePool(prop);
		if (result == null)
			result = createCSVFilePool(prop);
		return result;
	}
}
