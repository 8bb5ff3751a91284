package velrilix.database;

/**
 * A table of the database lacks a column of its description; the message is that column as table.column.
 */
public final class MissingColumnException extends Exception {
	public MissingColumnException(String column) {
		super(column);
	}
}
