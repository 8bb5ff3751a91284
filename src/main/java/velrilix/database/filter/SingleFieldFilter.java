package velrilix.database.filter;

import velrilix.database.ValueChainReader;
import velrilix.database.ValueChainWriter;

/**
 * A filter that works on one field.
 */
public interface SingleFieldFilter extends Filter {

    /**
     * Get the field where this filter is working on.
     * The name may be used to identify the field in the SQL statement.
     *
     * @return name of field that this filter is based on
     */
    public String getFieldName();

    /**
     * Change the field where this filter is working on.
     *
     * @param field new field name that this filter is based on
     */
    public void setFieldName(final String field);

    /**
     * Get name of this filter (for internal use).
     *
     * @return filter's name
     */
    public String getPropertyName();

    /**
     * Set the name of this filter (for internal use).
     *
     * @param propertyName name of this filter
     */
    public void setPropertyName(final String propertyName);

    /**
     * Write this object to a value chain. Needed for persistent storage.
     *
     * @param out chain to write to
     */
    public void write(final ValueChainWriter out);

    /**
     * Read this object from a value chain. Needed for persistent storage.
     *
     * @param in chain to read from
     */
    public void read(final ValueChainReader in);

    /**
     * Get the description of this filter.
     * This will be displayed by a description label.
     *
     * @return description of this filter
     */
    public String getDescription();

    /**
     * Set the description of this filter.
     *
     * @param description new description fields
     */
    public void setDescription(final String description);

    /**
     * Return string that identifies the type of filter.
     *
     * @return class name and additional values
     */
    public String getFilterType();
}
