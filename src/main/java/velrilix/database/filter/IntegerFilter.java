package velrilix.database.filter;

import velrilix.database.ValueChainReader;
import velrilix.database.ValueChainWriter;
import velrilix.view.filter.FilterView;
import velrilix.view.filter.IntegerFilterView;

/**
 * Filters a number field for things like:
 * <ul>
 *  <li>'x' is lesser than 5</li>
 *  <li>'x' is equal to 5</li>
 *  <li>'x' is greater than 5</li>
 *  <li>'x' is between 5 and 9</li>
 * </ul>
 */
public class IntegerFilter extends ConcreteSingleFieldFilter {

    /**
     * Name of this filter.
     */
    public final static String TYPE = "Integer";

    /**
     * Filter on another value (lesser, equal, greater).
     */
    public final static int OPTION_COMPARE = 0;

    /**
     * Filter on a range (from .. to).
     */
    public final static int OPTION_BETWEEN = 1;

    /**
     * When compare the value to another value, compare for lesser values.
     */
    public final static int COMPARE_LESSER = 0;

    /**
     * When compare the value to another value, compare for equal values.
     */
    public final static int COMPARE_EQUALS = 1;

    /**
     * When compare the value to another value, compare for greater values.
     */
    public final static int COMPARE_GREATER = 2;

    /**
     * Current storage object.
     */
    private int myOption = OPTION_COMPARE;

    /**
     * Current storage object.
     */
    private int myCompareType = COMPARE_EQUALS;

    /**
     * Current storage object.
     */
    private int myCompare;

    /**
     * Current storage object.
     */
    private int myBetweenFrom;

    /**
     * Current storage object.
     */
    private int myBetweenTo;

    /**
     * Current storage object.
     */
    private boolean myRebuild;

    /**
     * Current storage object.
     */
    private String myWhere;

    /**
     * Create a filter with default values.
     *
     * @param field field name to use
     * @param value initial value
     */
    public IntegerFilter(final String field, final int value) {
        super(field);

        myCompare = value;
        myBetweenFrom = value;
        myBetweenTo = value + 1;

        myRebuild = true; // build the SQL on next request
        myWhere = null;
    }

    public IntegerFilter(final String field) {
        this(field, 0);
    }

    /**
     * Get method for option.
     *
     * @return current option (one of OPTION_XXX)
     */
    public int getOption() {
        return myOption;
    }

    /**
     * Set method for option.
     *
     * @param option new option (one of OPTION_XXX)
     */
    public void setOption(final int option) {
        if (option != myOption) {
            myOption = option;
            myRebuild = true;
            fireFilterChanged();
        }
    }

    /**
     * Set method for comparison value.
     *
     * @param compare new value
     */
    public void setCompare(final int compare) {
        if (compare != myCompare) {
            myCompare = compare;
            myRebuild = true;
            fireFilterChanged();
        }
    }

    /**
     * Get method for comparison value.
     *
     * @return compare value
     */
    public int getCompare() {
        return myCompare;
    }

    /**
     * Set the type of comparison to make (lesser, equal, greater).
     *
     * @param compareType new type (one of COMPARE_XXX constants)
     */
    public void setCompareType(final int compareType) {
        if (compareType != myCompareType) {
            myCompareType = compareType;
            myRebuild = true;
            fireFilterChanged();
        }
    }

    /**
     * Get the type of comparison that is used (lesser, equal, greater).
     *
     * @return compare type (one of COMPARE_XXX constants)
     */
    public int getCompareType() {
        return myCompareType;
    }

    /**
     * Set the from of the between comparison.
     *
     * @param from start value that field should be greater or equal
     */
    public void setBetweenFrom(final int from) {
        if (from != myBetweenFrom) {
            myBetweenFrom = from;
            myRebuild = true;
            fireFilterChanged();
        }
    }

    /**
     * Get the start value for values that should match this filter.
     *
     * @return start value
     */
    public int getBetweenFrom() {
        return myBetweenFrom;
    }

    /**
     * Set the to of the between comparison.
     *
     * @param to end value that field should be lesser or equal
     */
    public void setBetweenTo(final int to) {
        if (to != myBetweenTo) {
            myBetweenTo = to;
            myRebuild = true;
            fireFilterChanged();
        }
    }

    /**
     * Get the end value for values that should match this filter.
     *
     * @return end value
     */
    public int getBetweenTo() {
        return myBetweenTo;
    }

    /**
     * A new field name rebuilds the cached clause, as in ProblemAreaFilter.
     */
    public void setFieldName(final String field) {
        myRebuild = true;
        super.setFieldName(field);
    }

    /**
     * Create the SQL statement.
     * Meant to be an internal method.
     */
    protected String produceWhere() {
        if (myRebuild) {
            StringBuffer result = new StringBuffer();
            switch (myOption) {
            case OPTION_COMPARE:
                result.append(getFieldName());
                switch (myCompareType) {
                case COMPARE_LESSER:
                    result.append("<");
                    break;
                case COMPARE_EQUALS:
                    result.append("=");
                    break;
                case COMPARE_GREATER:
                    result.append(">");
                    break;
                default: // cannot be reached
                    break;
                }
                result.append(Integer.toString(myCompare));
                break;
            case OPTION_BETWEEN:
                result.append("(");
                result.append(getFieldName());
                result.append(">=");
                result.append(Integer.toString(myBetweenFrom));
                result.append(" AND ");
                result.append(getFieldName());
                result.append("<=");
                result.append(Integer.toString(myBetweenTo));
                result.append(")");
                break;
            default: // cannot happen
                break;
            }
            myWhere = result.toString();
            myRebuild = false;
        }

        return myWhere;
    }

    public FilterView createDefaultView() {
        return new IntegerFilterView(this);
    }

    /**
     * Writes all values to an object.
     *
     * @param out where to write to
     */
    protected void internalWrite(final ValueChainWriter out) {

        // write our values

        out.writeInt(myOption);
        out.writeInt(myCompare);
        out.writeInt(myCompareType);
        out.writeInt(myBetweenFrom);
        out.writeInt(myBetweenTo);
    }

    /**
     * Read values from an object.
     *
     * @param in where to read from
     */
    protected void internalRead(final ValueChainReader in) {

        // read our values

        myOption = in.readInt();
        myCompare = in.readInt();
        myCompareType = in.readInt();
        myBetweenFrom = in.readInt();
        myBetweenTo = in.readInt();

        myRebuild = true;
        fireFilterChanged();
    }

    /**
     * Checks whether a value matches this filter.
     */
    protected boolean check(final String value) {
        try {
            int val = Integer.parseInt(value);
            switch (myOption) {
            case OPTION_COMPARE:
                switch (myCompareType) {
                case COMPARE_LESSER:
                    return val < myCompare;
                case COMPARE_EQUALS:
                    return val == myCompare;
                case COMPARE_GREATER:
                    return val > myCompare;
                default:  // not possible
                    return false;
                }
            case OPTION_BETWEEN:
                return val >= myBetweenFrom && val <= myBetweenTo;
            default: // not possible
                return false;
            }
        } catch (NumberFormatException e) {
            return false; // not a number, therefor it matches not
        }
    }

    public String getFilterType() {
        return TYPE;
    }
}
