/*
 * Collects the names of missing tables in one exception: the message begins with a header line,
 * each addMissing appends a newline and a name, and myMissing counts them.
 */
package velrilix.database;

public final class MissingTablesException extends Exception {
	private String myMessage;
	private int myMissing;

	public MissingTablesException(String tableName) {
		super();
		myMessage = "There are missing tables:\n" + tableName;
		myMissing = 1;
	}
	public MissingTablesException() {
		super();
		myMessage = "There are missing tables:";
		myMissing = 0;
	}

	public void addMissing(String tableName) {
		myMessage += "\n" + tableName;
		myMissing++;
	}

	public String getMessage() {
		return myMessage;
	}
}
