/*
 * Checked RecordNumberException subtype that getSecureRecord may throw; it is told apart from
 * MultipleRecordsException only by type.
 */
package velrilix.database;

public class NoRecordsException extends RecordNumberException {
	public NoRecordsException() {
		super();
	}
	public NoRecordsException(String s) {
		super(s);
	}
}
