package velrilix.database.filter;

import velrilix.database.ValueChainReader;
import velrilix.database.ValueChainWriter;
import velrilix.view.filter.FilterView;

public class TextFilter extends ConcreteSingleFieldFilter {

    public final static String TYPE = "Text";

    public final static int OPTION_EQUALS = 0;

    public final static int OPTION_PATTERN = 1;

    public final static int OPTION_BEGINS = 2;

    private int myOption;

    private String myPattern;

    public TextFilter(final String field) {
        super(field);
        myOption = OPTION_EQUALS;
        myPattern = "*";
    }

    public void setOption(final int option) {
        if (option != myOption) {
            myOption = option;
            fireFilterChanged();
        }
    }

    public void setPattern(final String pattern) {
        if (!pattern.equals(myPattern)) {
            myPattern = pattern;
            fireFilterChanged();
        }
    }

    public int getOption() {
        return myOption;
    }

    public String getPattern() {
        return myPattern;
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
            buf.append("='");
            buf.append(quoteLiteral(myPattern));
            buf.append("'");
            break;
        case OPTION_PATTERN:
            buf.append(" LIKE '");
            buf.append(quoteLiteral(myPattern));
            buf.append("'");
            break;
        case OPTION_BEGINS:
            buf.append(" LIKE '");
            buf.append(quoteLiteral(myPattern));
            buf.append("%'");
            break;
        default:
            // nothing
            break;
        }

        return buf.toString();
    }

    /**
     * Doubles every single quote so the text stays inside an SQL string literal.
     *
     * @param value text to put between single quotes
     * @return text with single quotes doubled
     */
    private static String quoteLiteral(final String value) {
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }

    @Override
    protected boolean check(final String value) {
        return true;
    }

    /**
     * Writes all values to an object.
     *
     * @param out where to write to
     */
    protected void internalWrite(final ValueChainWriter out) {
        // write fixed values
        out.writeInt(myOption);
        out.writeString(myPattern);
    }

    /**
     * Read values from an object.
     *
     * @param in where to read from
     */
    protected void internalRead(final ValueChainReader in) {
        myOption = in.readInt();
        myPattern = in.readString();
    }

}
