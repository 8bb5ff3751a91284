/*
 * Base for record sources answered by a Database: every query method passes this source and a
 * filter to the Database given at construction. Subclasses supply the field list through
 * getFields.
 */
package velrilix.database;

import java.util.Vector;

import velrilix.database.event.ConcreteRecordChangeSubject;
import velrilix.database.filter.Filter;

public abstract class ConcreteSecureRecordSource extends ConcreteRecordChangeSubject
                          implements SecureRecordSource
{
    protected Database myDatabase = null;
    protected ConcreteSecureRecordSource(Database theDatabase) {
        myDatabase = theDatabase;
    }

    Database getDatabase() { return myDatabase; }
    
    /**
     * Passes a null filter, so no filter condition is applied.
     */
    public Vector getRecords() {
        return myDatabase.getRecords(getFields(),getFields(),
                                     this,null);
    }
    public Vector getRecords(Filter filter) {
        return myDatabase.getRecords(getFields(),getFields(),
                                     this,filter);
    }
    /**
     * Uses the caller's field list instead of getFields for both arguments.
     */
    public Vector getRecords(NameSet fields, Filter filter) {
        return myDatabase.getRecords(fields, fields, this, filter);
    }
    public ValueSet getSecureRecord(Filter filter)
        throws NoRecordsException,MultipleRecordsException
    {
        return myDatabase.getSecureRecord(getFields(),this,filter);
    }
}
