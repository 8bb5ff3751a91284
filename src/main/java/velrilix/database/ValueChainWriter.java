package velrilix.database;

import java.util.Date;

/**
 * Interface um Objekten die Moeglichkeit zu geben,
 * sich eine Wertekette unterschiedlich hoher Daten zu
 * speichern und zum lesen wieder zu holen.
 */
public interface ValueChainWriter
{

  /**
   * Each call appends exactly one value; the matching reader calls must come in the same order.
   */
  public void writeString(String value);

  public void writeInt(int value);

  public void writeLong(long value);

  public void writeDate(Date value);

  public void writeBoolean(boolean value);

  public void writeNames(NameSet value);
}
