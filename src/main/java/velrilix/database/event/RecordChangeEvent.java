package velrilix.database.event;

import java.util.EventObject;

import velrilix.database.ValueSet;

/**
 * Ein Ereignis, das auch gleich zur Uebergabe von Daten dient.
 */
public class RecordChangeEvent extends EventObject
{
  
  /**
   * Flag, das eine Veraenderung der aktuellen Daten anzeigt.
   */
  public static int RECORD_CHANGED        = 0;
  /**
   * Flag, das das Entfernen eines Datensatzes anzeigt.
   */
  public static int RECORD_REMOVED        = 1;
  /**
   * Flag, das eine Veraenderung aller Daten anzeigt.
   */
  public static int ALL_RECORDS_CHANGED   = 2;
  /**
   * Die alten Daten. Kann null sein.
   */
  private ValueSet myOldRecord;
  /**
   * Die neuen Daten. Kann null sein.
   */
  private ValueSet myNewRecord;
  /**
   * Typ der Veraenderung.
   */
  private int myChangeType;
  
  /**
   * Erzeugt ein Ereignis, das Daten uebergibt.
   *
   * @param source die Quelle des Ereignisses.
   * @param oldRecord die alten Daten.
   * @param newRecord die neuen Daten.
   * @param type der Typ der Veraenderung.
   */
  public RecordChangeEvent(RecordChangeSubject source, ValueSet oldRecord, ValueSet newRecord, int type)
  {
    // The source is kept by EventObject and returned by getSource.
    super(source);
	myNewRecord = newRecord;
	myOldRecord = oldRecord;
	// getChangeType is compared against the constants above; ConcreteRecordChangeSubject sends
	// ALL_RECORDS_CHANGED with both records null.
	myChangeType = type;
  }
  
  public RecordChangeEvent(RecordChangeSubject source, ValueSet newRecord)
  {
	// Single-record form: no old record, type RECORD_CHANGED.
	this(source, null, newRecord, RECORD_CHANGED);
  }

  public RecordChangeEvent(RecordChangeSubject source, ValueSet oldRecord, ValueSet newRecord)
  {
	// Neither shortcut sets RECORD_REMOVED or ALL_RECORDS_CHANGED; those need the four-argument
	// constructor.
	this(source, oldRecord, newRecord, RECORD_CHANGED);
  }

  /**
   * @return Die alten Daten.
   */
  public ValueSet getOldRecord()
  {
    return myOldRecord;
  }

  /**
   * @return Die neuen Daten.
   */
  public ValueSet getNewRecord()
  {
	return myNewRecord;
  }
  
  /**
   * Gibt den Typ der Veraenderung zurueck.
   */
  public int getChangeType()
  {
	return myChangeType;  
  }

}
