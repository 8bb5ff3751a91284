/*
 * Contract for anything that supplies rows: the column names, the table list for queries, and all
 * rows or only those a filter selects. It extends RecordChangeSubject so listeners such as
 * TableBuffer can reload on changes.
 */
package velrilix.database;

import java.util.Properties;
import java.util.Vector;

import velrilix.database.event.RecordChangeSubject;
import velrilix.database.filter.Filter;

public interface RecordSource extends RecordChangeSubject {

    public Properties getProperties();
    public Vector getRecords();
    public Vector getRecords(Filter f);
    public NameSet getFields();
    public boolean isValid();
    public String getFrom();
}
