/*
 * Combines two sources into one that reads the master's fields and main name over both sources'
 * tables, e.g. table lists "a" and "b" give "a,b". It is valid only when both sources are, and all
 * of these values are fixed at construction.
 */
package velrilix.database;

import java.util.Properties;

public class ConditionJoin extends ConcreteSecureRecordSource {
    private NameSet myFields;
	private boolean myIsValid;
	private String myMainName;
	private String myFrom;
	
    public ConditionJoin(Database database, SecureRecordSource master,
						 SecureRecordSource slave)
	{
        super(database);
        myFields = master.getFields();
		myIsValid = master.isValid() && slave.isValid();
		myFrom = master.getFrom()+","+slave.getFrom();
		myMainName = master.getMainName();
    }

    public NameSet getFields() { return myFields; }
    public boolean isValid() { return myIsValid; }
    public String getMainName() { return myMainName; }
    public Properties getProperties() { return null; }
	public String getFrom() { return myFrom; }
}
