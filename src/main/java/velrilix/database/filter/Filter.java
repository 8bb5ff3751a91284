package velrilix.database.filter;

import java.util.Vector;

import velrilix.database.filter.event.FilterSubject;
import velrilix.view.filter.FilterView;

/**
 * Holds information about a filter. This information is used to filter records
 * out of a recordset.
 */
public interface Filter extends FilterSubject {

    /**
     * Change the enabled state of this filter
     * @param enabled true will make filter active, false disables
     */
    void setEnabled(boolean enabled);

    /**
     * Get the enabled state of this filter
     * @return true when filter is active
     */
    boolean isEnabled();

    /**
     * Produces the WHERE clause for SQL statement. This is the Where clause
     * without the WHERE word.
     * @return the values that must go behind "WHERE", null if not filtered
     */
    String getWhere();

    /**
     * Produces the ORDER BY clause for SQL statement. This is the Order By
     * clause without the ORDER BY keywords.
     * @return the values that must go behind "ORDER BY", null in not filtered
     */
    String getOrder();

    /**
     * Create a default view for this filter.
     *
     * @return a view or null
     */
    FilterView createDefaultView();

    /**
     * Try to filter out records without using SQL.
     * Implementation of this method is not necessarily, but can speedup the
     * filter.
     * The list is changed by removing non-matching records in the list.
     *
     * @param records a list of Record objects.
     *
     * @throws IllegalArgumentException when not implemented
     */
    void apply(Vector records);

}
