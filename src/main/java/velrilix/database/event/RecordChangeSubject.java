package velrilix.database.event;

import velrilix.database.ValueSet;

/**
 * Source of record change events. In ConcreteRecordChangeSubject each fire method calls all
 * listeners synchronously, or only counts the event while event collection is switched on.
 */
public interface RecordChangeSubject
{

  /**
   * Fuegt einen RecordChangeListener in die Liste ein.
   *
   * @param listener der RecordChangeListener, der hinzugefuegt werden
   *        soll.
   */
  public void addRecordChangeListener(RecordChangeListener listener);

  /**
   * Entfernt einen RecordChangeListener von der Liste. Damit
   * werden keine Veraenderungen an diesen Listener mehr gemeldet.
   *
   * @param listener der RecordChangeListener, der entfernt werden
   *        soll.
   */
  public void removeRecordChangeListener(RecordChangeListener listener);

  /**
   * Produziert ein RecordChangeEvent vom Typ Record Changed
   */
  public void fireRecordChanged(ValueSet newRecord);
  
  /**
   * Produziert ein RecordChangeEvent vom Typ Record Changed
   * und verwendet dabei eine alte und neue Instanz.
   */
  public void fireRecordChanged(ValueSet oldRecord, ValueSet newRecord);

  /**
   * Produziert ein RecordChangeEvent vom Typ ALL_RECORDS_CHANGED.
   */
  public void fireAllRecordsChanged();
  
}
