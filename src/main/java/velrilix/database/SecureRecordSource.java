/*
 * Record source that can fetch exactly one record by filter and that names its main table.
 */
package velrilix.database;

import velrilix.database.filter.Filter;

public interface SecureRecordSource extends RecordSource {
	   public ValueSet getSecureRecord(Filter filter) throws NoRecordsException,MultipleRecordsException;
 	   public String getMainName();
}
