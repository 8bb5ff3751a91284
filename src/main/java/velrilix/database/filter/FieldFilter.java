package velrilix.database.filter;

import velrilix.database.ValueChainReader;
import velrilix.database.ValueChainWriter;
import velrilix.view.filter.FilterView;

/**
 * A filter that compares a field to a match value.
 */
public class FieldFilter extends ConcreteSingleFieldFilter {

    public final static String TYPE = "Field";

    /**
     * Value in field equals match.
     */
    public final static int OPTION_EQUALS = 0;

    /**
     * Value in field does not equal match.
     */
    public final static int OPTION_EQUALSNOT = 1;

    /**
     * Current storage object.
     */
    private int myOption;

    /**
     * Current storage object.
     */
    private String myMatch;

    /**
     * Create a new filter.
     * @param field name of field where filter applies to
     * @param option initial option
     * @param match initial match
     */
    public FieldFilter(final String field, final int option,
                       final String match) {
        super(field);
        myOption = option;
        myMatch = match;
    }

    /**
     * Create a new filter.
     * @param field name of field where filter applies to
     */
    public FieldFilter(final String field) {
        this(field, OPTION_EQUALS, null);
    }

    /**
     * Change filter option.
     * @param option new filter option (one of: OPTION_XXX)
     */
    public void setOption(final int option) {
        if (option != myOption) {
            myOption = option;
            fireFilterChanged();
        }
    }

    /**
     * Change match field.
     * @param match new value to match to
     */
    public void setMatchField(final String match) {
        if (!match.equals(myMatch)) {
            myMatch = match;
            fireFilterChanged();
        }
    }

    /**
     * Get filter option.
     * @return current option (one of: OPTION_XXX)
     */
    public int getOption() {
        return myOption;
    }

    /**
     * Get value used to filter a field.
     * @return match value
     */
    public String getMatchField() {
        return myMatch;
    }

    public String getFilterType() {
        return TYPE;
    }

    public FilterView createDefaultView() {
        return null;
    }

    /**
     * Produce the WHERE clause.
     *
     * @return what to put behind WHERE
     */
    protected String produceWhere() {
        StringBuffer buf = new StringBuffer(getFieldName());
        switch (myOption) {
        case OPTION_EQUALS:
            buf.append("=");
            buf.append(myMatch);
            break;
        case OPTION_EQUALSNOT:
            buf.append("!=");
            buf.append(myMatch);
            break;
        default:
            // nothing to do
            break;
        }

        return buf.toString();
    }

    protected boolean check(final String value) {
        return true;
    }

    protected void internalWrite(final ValueChainWriter out) {
        out.writeInt(myOption);
        out.writeString(myMatch);
    }

    protected void internalRead(final ValueChainReader in) {
        myOption = in.readInt();
        myMatch = in.readString();
    }
}
