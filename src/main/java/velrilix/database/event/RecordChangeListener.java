/*
 * Callback pair: recordChanged for one record, allRecordsChanged for all records.
 */
package velrilix.database.event;

import java.util.EventListener;

public interface RecordChangeListener extends EventListener
{

  public void recordChanged(RecordChangeEvent event);
  
  public void allRecordsChanged(RecordChangeEvent event);
}
