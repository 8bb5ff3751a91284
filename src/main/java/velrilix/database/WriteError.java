/*
 * Stores a type code, a record and a message given at construction and returns them unchanged
 * through its getters. Nothing checks that the code is one of the constants below, and the shorter
 * constructors leave the omitted record or message null.
 */
package velrilix.database;

/**
 * Diese Klasse repraesentiert einen Fehler, der bei
 * DB-Schreibvorgaengen auftreten kann.
 */
public class WriteError
{
  
  public static final int SUCCESS           = 0;
  public static final int SQL_EXCEPTION     = 1;
  public static final int MULTIPLE_RECORDS  = 2;
  public static final int NO_RECORDS        = 3;
  public static final int RECORD_MODIFIED   = 4;
  public static final int NO_CONNECTION     = 5;
  public static final int INVALID_TABLE     = 6;
  
  private int myType;
  /**
   * Kept as the reference passed in, not cloned.
   */
  private ValueSet myCurrentRecord;
  private String myMessage;
  
  public WriteError(int type, ValueSet current, String message)
  {
    myType = type;
    myCurrentRecord = current;
    myMessage = message;
  }
  
  public WriteError(int type, ValueSet current)
  {
    this(type, current, null);
  }
  
  public WriteError(int type, String message)
  {
    this(type, null, message);
  }
  
  public WriteError(int type)
  {
    this(type, null, null);
  }
  
  public int getType() {
    return myType;
  }
  
  public ValueSet getCurrentRecord() {
    return myCurrentRecord;
  }
  
  public String getMessage() {
    return myMessage;
  }
}
