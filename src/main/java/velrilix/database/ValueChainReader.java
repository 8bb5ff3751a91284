package velrilix.database;

import java.util.Date;

/**
 * Interface um Objekten die Moeglichkeit zu geben,
 * sich eine Wertekette unterschiedlich hoher Daten zu
 * speichern und zum lesen wieder zu holen.
 */
public interface ValueChainReader
{

  /**
   * Each call consumes the next value, so reads must follow the order and types used when writing.
   */
  public String readString();

  public int readInt();

  public long readLong();

  public Date readDate();

  public boolean readBoolean();

  public NameSet readNames();
}
