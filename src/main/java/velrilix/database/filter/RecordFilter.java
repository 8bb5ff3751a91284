package velrilix.database.filter;

import java.util.Vector;

import velrilix.view.filter.FilterView;

/**
 * Filters a recordset on SQL parameters.
 * This filter only works with the database, so you cannot use it in the
 * function 'apply'.
 */
public class RecordFilter extends ConcreteFilter {

	/**
	 * Current storage object.
	 */
	protected String myWhere;

	/**
	 * Current storage object.
	 */
	protected String myOrder;

	/**
	 * Creates a filter with initial values.
	 *
	 * @param where	SQL statement without 'WHERE' keyword, may be null
	 * @param order	SQL statement without 'ORDER BY' keyword, may be null
	 */
	public RecordFilter(final String where, final String order) {
		myWhere = where;
		myOrder = order;
	}

	/**
	 * Creates a filter with initial values.
	 *
	 * @param where	SQL statement without 'WHERE' keyword, may be null
	 */
	public RecordFilter(final String where) {
		this(where, null);
	}

	/**
	 * Create a filter object, leaving where and order open.
	 */
	public RecordFilter() {
		this(null, null);
	}

	/**
	 * Appends a WHERE statement to the existing, with an AND between them.
	 *
	 * @param clause clause to append
	 */
	protected void appendWhere(final String clause) {
		myWhere = myWhere == null ? clause : myWhere + " AND " + clause;
		fireFilterChanged();
	}

	/**
	 * Appends where clause just like "name=value".
	 * Both values are expected to be valid SQL and document fields must be
	 * encapsulated by the caller.
	 *
	 * @param name name of field to match on
	 * @param value value to compare field to
	 */
	public void whereEquals(final String name, final String value) {
		appendWhere(name + "=" + value);
	}

	/**
	 * Appends where clause just like "name>value".
	 * Both values are expected to be valid SQL and document fields must be
	 * encapsulated by the caller.
	 *
	 * @param name name of field to match on
	 * @param value value to compare field to
	 */
	public void whereGreater(final String name, final String value) {
		appendWhere(name + ">" + value);
	}

	/**
	 * Appends where clause just like "name<value".
	 * Both values are expected to be valid SQL and document fields must be
	 * encapsulated by the caller.
	 *
	 * @param name name of field to match on
	 * @param value value to compare field to
	 */
	public void whereLesser(final String name, final String value) {
		appendWhere(name + "<" + value);
	}

	/**
	 * Produces the WHERE clause for SQL statement. This is the Where clause
	 * without the WHERE word.
	 * @return the values that must go behind "WHERE" or null if not filtered
	 */
	protected String produceWhere() {
		return myWhere;

	}

	/**
	 * Produces the ORDER BY clause for SQL statement. This is the Order By
	 * clause without the ORDER BY keywords.
	 * @return the values that must go behind "ORDER BY"
	 */
	protected String produceOrder() {
		return myOrder;
	}

	public FilterView createDefaultView() {
		return null;
	}

	/**
	 * Does nothing, but throw a message.
	 *
	 * @param records ignored
	 */
	public void apply(final Vector records) {
		throw new IllegalArgumentException("cannot apply");
	}

}
