package velrilix.form;

import velrilix.database.ValueSet;

/**
 * Represents a single table row with its data and edit state.
 */
class TableLine {
  public static final int STATE_NORMAL = 0;
  public static final int STATE_DELETED = 1;
  public static final int STATE_NEW = 2;

  /**
   * Row added in this session and then marked for deletion.
   */
  public static final int STATE_NEW_DELETED = 3;

  public int myState;

  public ValueSet myData;

  public TableLine(final ValueSet data, final int state) {
    myData = data;
    myState = state;
  }

}
