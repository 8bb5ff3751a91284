/*
 * Checked base type of both record-count exceptions, so callers can catch them together.
 */
package velrilix.database;

public class RecordNumberException extends Exception {
	public RecordNumberException() {
		super();
	}
	public RecordNumberException(String s) {
		super(s);
	}
}
