/*
 * Record source backed by a single table, with its name, texts, field list and per-field create_
 * definitions read from a Properties object. An opt_lock column is always appended to the
 * configured fields, and every field is aliased as "table.field". Inserts, updates and deletes go
 * through the Database and then notify listeners so that buffers reload. Primary key fields are
 * worked out on first request and cached.
 */
package velrilix.database;

import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import velrilix.Velrilix;
import velrilix.database.filter.Filter;
import velrilix.message.Message;

public class Table extends ConcreteSecureRecordSource {
	private static final String
		CREATE_PREFIX        = "create_",
		IMPORT_PREFIX        = "import_",
		OPTION_PREFIX         = IMPORT_PREFIX + "option_";
	/**
	 * A single "*" name, which getCompleteRecords passes as the column list to select.
	 */
	private static final NameSet
		SELECT_ALL = new NameSet("*");

	protected String   myTableName;
	protected NameSet myFields;
	protected Properties myConfig;
	protected boolean      myValid = true;
	protected String      myDescription;
	protected String      myExplanation;
	protected String[]    myPkFields;
	protected boolean     myAllowCopy;
	protected String      mySourceName;

	public Table(Database theDatabase, Properties theConfig){
		super(theDatabase);
		myConfig = theConfig;
		// Only "yes", in any case, enables copying; a missing key reads as "" and gives false.
		myAllowCopy = "yes".equalsIgnoreCase(theConfig.getProperty(IMPORT_PREFIX + "allow_copy",""));

		myTableName = myConfig.getProperty("name");
		myDescription = myConfig.getProperty("description");
		myExplanation = myConfig.getProperty("explanation");
		// Appending opt_lock ensures every table carries that column, and getFieldCreate gives it
		// a fixed definition.
		myFields = new NameSet(myConfig.getProperty("fields") + ",opt_lock");
		// Aliase setzen
		for(int i=0; i < myFields.getNameNumber(); i++)
			myFields.setAlias(i,myTableName + "." + myFields.getName(i));
		myPkFields = null;
	}

	public String getName() {
		return myTableName;
	}
	public boolean isCopyAllowed() {
		return myAllowCopy;
	}
	public boolean isValid() {
		return myValid;
	}
	void setValid(boolean valid) {
		myValid=valid;
	}
	public Properties getProperties() {
		return myConfig;
	}

	// Primärschlüssel-Information
	String[] getPrimaryKeyFields() {
		// Computed once and cached; the database's key list is fetched first and is then replaced
		// whenever create_primary_key holds a "(" followed later by ")". For example, "primary key
		// (instituts_nr, aufn_nr)" yields {instituts_nr, aufn_nr}.
		if (myPkFields == null) {
			myPkFields = myDatabase.getPrimaryKeys(getName());
			if (myPkFields != null && myPkFields.length != 0 && myPkFields[0] != null) {
			}
			Properties tableConfig = getProperties();
			String pkCreationStatement = tableConfig.getProperty("create_primary_key");
			// The last "(" is used, so earlier parentheses in the statement are skipped; without
			// any "(" the database's list is kept.
			int cutIndex = pkCreationStatement == null ? -1 : pkCreationStatement.lastIndexOf("(");
			if (cutIndex >= 0) {
				String work = pkCreationStatement.substring(cutIndex+1);
				cutIndex=work.lastIndexOf(")");
				if (cutIndex >= 0) {
					work = work.substring(0,cutIndex);
					// Commas and spaces both act as separators, so "a, b" gives two fields with no
					// empty entries.
					StringTokenizer fieldCutter = new StringTokenizer(work, ", ", false);
					myPkFields = new String[fieldCutter.countTokens()];
					for(int i = 0; fieldCutter.hasMoreTokens(); i++)
						myPkFields[i] = fieldCutter.nextToken();
				} else
					Velrilix.screen.debug(
						new Message("Fehler",
							  "Der Eintrag [create_primary_key] der Tabelle ["
							+ getName()
							+ "] enthält ungültige Klammersetzung.\n"
							+ "Die Primärschlüssel-Felder können nicht ermittelt werden."
							,2
							,"Table.getPrimaryKeyFields(...)"
						)
					);
			}
		}
		return myPkFields;
	}
	/**
	 * opt_lock always gets its fixed definition; any other field without a create_ entry falls
	 * back to "Integer NotNull".
	 */
	String getFieldCreate(String field) {
		if (field.equals("opt_lock"))
			return "Integer Default_1 NotNull";
		return myConfig.getProperty(CREATE_PREFIX + field,"Integer NotNull");
	}
	String getPrimaryKey() {
		return myConfig.getProperty(CREATE_PREFIX + "primary_key");
	}

	  // Manipulation mit Datensätzen und Daten
	  public WriteError setSecureRecord(ValueSet newValues) {
	  	// Writes only on a valid table; listeners are notified only on SUCCESS.
	  	if (myValid && newValues != null) { // nur erlaubte Inserts oder Update
	  		WriteError result = myDatabase.setSecureRecord(newValues,this);
			if (result.getType() == WriteError.SUCCESS)
				fireRecordChanged(null, newValues);
	  		// A null record or an invalid table gets a WriteError naming this table instead of a
	  		// database call.
	  		return result;
	    } else
	    	return new WriteError(6,getName());
	}
	/**
	 * Unlike setSecureRecord, this checks neither validity nor null and notifies no listeners.
	 */
	public WriteError overwriteRecord(ValueSet values) {
		return myDatabase.overwriteRecord(values,this);
	}
	/**
	 * Does nothing on an invalid table; otherwise every listener is told that all records changed,
	 * however many rows were removed.
	 */
	public void deleteRecords(Filter f) {
		if (myValid) {
			myDatabase.deleteRecords(this,f);
			fireAllRecordsChanged();
		}
	}
	public Vector getCompleteRecords() {
		// Passes no filter and selects "*", but names the result columns with getFields, which
		// include opt_lock.
		return myDatabase.getRecords(SELECT_ALL,getFields(),this,null);
	}
	  // RecordSource-Interface
	  public String getFrom() {
		  return myTableName;
	  }
	  public NameSet getFields() {
		  return myFields;
	  }
	  public String getMainName() {
		  return myTableName;
	  }
}
