/*
 * Checked RecordNumberException subtype that getSecureRecord may throw; it is told apart from
 * NoRecordsException only by type.
 */
package velrilix.database;

public class MultipleRecordsException extends RecordNumberException {
	public MultipleRecordsException() {
		super();
	}
	public MultipleRecordsException(String s) {
		super(s);
	}
}
