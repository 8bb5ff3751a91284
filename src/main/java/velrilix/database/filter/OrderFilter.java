package velrilix.database.filter;

import velrilix.database.NameSet;
import velrilix.database.ValueChainReader;
import velrilix.database.ValueChainWriter;
import velrilix.view.filter.FilterView;
import velrilix.view.filter.OrderFilterView;

/**
 * A filter that defines the order of a recordset.
 * This filter is called to get the ORDER BY for the recordset
 */
public class OrderFilter extends ConcreteSingleFieldFilter {

    /**
     * Name of this filter.
     */
    public final static String TYPE = "Order";

    /**
     * Do not order.
     */
    public final static int NONE = 0;

    /**
     * Order from lesser to greater.
     */
    public final static int UP = 1;

    /**
     * Order from greater to lesser.
     */
    public final static int DOWN = 2;

    /**
     * Current storage object.
     */
    private int myOrdering;

    /**
     * Current storage object.
     */
    private String myOrderField;

    /**
     * Current storage object.
     */
    private NameSet myFields;

    /**
     * Current storage object.
     */
    private NameSet myDescriptions;

    /**
     * Create a filter with default values.
     *
     * @param field field name to order on
     * @param ordering initial value
     */
    public OrderFilter(final String field, final int ordering) {
        super(field);
        myOrdering = ordering;
        myOrderField = field;
    }

    /**
     * Create a filter with default values.
     *
     * @param field field name to order on
     */
    public OrderFilter(final String field) {
        this(field, NONE);
    }

    /**
     * Set method for ordering value.
     *
     * @param ordering new value (one of NONE, UP, DOWN)
     */
    public void setOrdering(final int ordering) {
        if (ordering != myOrdering) {
            myOrdering = ordering;
            fireFilterChanged();
        }
    }

    /**
     * Get method for ordering value.
     *
     * @return ordering value (one of NONE, UP, DOWN)
     */
    public int getOrdering() {
        return myOrdering;
    }

    /**
     * Change the field where we order on.
     *
     * @param field name of new field to order on
     */
    public void setOrderField(final String field) {
        if (field != myOrderField) {
            myOrderField = field;
            fireFilterChanged();
        }
    }

    /**
     * Get the field name of field where we order on.
     *
     * @return name of field
     */
    public String getOrderField() {
        return myOrderField;
    }

    /**
     * Get a list of all fields where you can sort on.
     *
     * @return list of field names
     */
    public NameSet getPossibleFields() {
        return myFields;
    }

    /**
     * Get a list of all fields where you can sort on, including descriptions.
     *
     * @return list of field names descriptions (in locale)
     */
    public NameSet getPossibleFieldDescriptions() {
        return myDescriptions;
    }

    /**
     * Create the SQL statement.
     * Meant to be an internal method.
     */
    protected String produceWhere() {
        return null;
    }

    /**
     * Creates the SQL statement.
     *
     * @return the field name with ordering value
     */
    protected String produceOrder() {
        StringBuffer clause = new StringBuffer(getOrderField());
        switch (myOrdering) {
        case UP:
            clause.append(" ASC");
            break;
        case DOWN:
            clause.append(" DESC");
            break;
        default: // NONE
            break;
        }

        return clause.toString();
    }

    public FilterView createDefaultView() {
        return new OrderFilterView(this);
    }

    /**
     * Does nothing.
     */
    protected boolean check(final String value) {
        return true;
    }

    /**
     * Writes all values to an object.
     *
     * @param out where to write to
     */
    protected void internalWrite(final ValueChainWriter out) {
        // write our values
        out.writeInt(myOrdering);
        out.writeString(getOrderField());
        out.writeNames(myFields);
        out.writeNames(myDescriptions);
    }

    /**
     * Read values from an object.
     *
     * @param in where to read from
     */
    protected void internalRead(final ValueChainReader in) {
        // read our values
        myOrdering = in.readInt();
        myOrderField = in.readString();
        myFields = in.readNames();
        myDescriptions = in.readNames();

        fireFilterChanged(); // it has changed
    }

    public String getFilterType() {
        return TYPE;
    }
}
