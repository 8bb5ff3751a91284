/*
 * Looks up record sources by name and reports its own validity and configuration.
 */
package velrilix.database;

import java.util.Properties;

public interface RecordSourceFactory {
	public RecordSource getRecordSource(String name);
	public boolean isValid();
	public Properties getConfiguration();
}
