package velrilix.database.event;

import java.util.Iterator;
import java.util.Vector;

import velrilix.database.ValueSet;

/**
 * Klasse, die als RecordChangeSubject dient. In einer anderen Klasse
 * kann diese Klasse eingesetzt werden, um dann einfach die
 * bekannten Ereignisse auszuloesen. Waehrend einer Edit-Session
 * werden Ereignisse nur gezaehlt und am Ende als ein einziges
 * ALL_RECORDS_CHANGED gemeldet.
 */
public class ConcreteRecordChangeSubject implements RecordChangeSubject
{

  
  /**
   * Listeners are called synchronously in the order they were added. A listener added twice is
   * called twice, and remove drops only its first entry.
   */
  private Vector myListeners = new Vector();
  private boolean myEditSession;
  private int myChanges = 0;
  

  public ConcreteRecordChangeSubject()
  {
	myEditSession = false;  
  }
  
  /**
   * Starting a session resets the counter. Ending it sends a single ALL_RECORDS_CHANGED if any
   * event of either kind was fired meanwhile; the counter is only cleared when the next session
   * starts.
   */
  public void setEventCollection(boolean session)
  {
	myEditSession = session;
	if (myEditSession)
	{
	  myChanges = 0;
	}
	else if (myChanges > 0)
	{
	  fireAllRecordsChanged();
	}
  }
  
  
  protected void fireRecordChange(RecordChangeEvent event)
  {
    // Inside a session the event itself is dropped and only the count survives.
    if (!myEditSession)
    {
      RecordChangeListener listener = null;
      Iterator it = myListeners.iterator();
      while(it.hasNext())
      {
        listener = (RecordChangeListener)it.next();
        listener.recordChanged(event);
      }
    }
    else myChanges++;
  }
  /**
   * Fuegt einen RecordChangeListener in die Liste ein.
   *
   * @param listener der RecordChangeListener, der hinzugefuegt werden
   *        soll.
   */
  public void addRecordChangeListener(RecordChangeListener listener)
  {
    myListeners.add(listener);
  }

  /**
   * Entfernt einen RecordChangeListener von der Liste. Damit
   * werden keine Veraenderungen an diesen Listener mehr gemeldet.
   *
   * @param listener der RecordChangeListener, der entfernt werden
   *        soll.
   */
  public void removeRecordChangeListener(RecordChangeListener listener)
  {
    myListeners.remove(listener);
  }

  /**
   * Produziert ein RecordChangeEvent vom Typ Record
   * Changed mit der uebergebenen Instanz von ValueSet.
   */
  public void fireRecordChanged(ValueSet newRecord)
  {
	fireRecordChange(new RecordChangeEvent(this, newRecord));
  }
  
  /**
   * Produziert ein RecordChangeEvent vom Typ Record
   * Changed mit der alten und der neuen Instanz von ValueSet.
   */
  public void fireRecordChanged(ValueSet oldRecord, ValueSet newRecord)
  {
	fireRecordChange(new RecordChangeEvent(this, oldRecord, newRecord));
  }

  /**
   * Produziert ein RecordChangeEvent vom Typ ALL_RECORDS_CHANGED.
   */
  public void fireAllRecordsChanged()
  {
    if (!myEditSession)
	{ 
      // Both records are null in this event.
      RecordChangeEvent event = new RecordChangeEvent(
    		this, null, null, RecordChangeEvent.ALL_RECORDS_CHANGED);
      RecordChangeListener listener = null;
      Iterator it = myListeners.iterator();
      while(it.hasNext())
      {
        listener = (RecordChangeListener)it.next();
        listener.allRecordsChanged(event);
      }
	}
    else myChanges++;
  }
}
