package velrilix.database.filter;

import velrilix.database.ValueChainReader;
import velrilix.database.ValueChainWriter;
import velrilix.view.filter.FilterView;
import velrilix.view.filter.ProblemAreaFilterView;

/**
 * Filters a bit field for a problem area stage
 */
public class ProblemAreaFilter extends ConcreteSingleFieldFilter {

    public final static String TYPE = "Area";

    /**
     * Matches records that have something in the given problem area.
     */
    public final static int OPTION_EXISTS = 0;

    /**
     * Matches records that are requested (data stage).
     */
    public final static int OPTION_REQUESTED = 1;

    /**
     * Matches records that are printed (based on data stage).
     */
    public final static int OPTION_PRINTED = 2;

    /**
     * Matches records that are entered (based on data stage).
     */
    public final static int OPTION_ENTERED = 3;

    /**
     * Current storage object.
     */
    private int myOption;

    /**
     * Current storage object.
     */
    private boolean myRebuild;

    /**
     * Current storage object.
     */
    private String myWhere;

    public ProblemAreaFilter(final String field, final int option) {
        super(field);
        myOption = option;
        myRebuild = true;
        myWhere = null;
    }

    public ProblemAreaFilter(final String field) {
        this(field, 1); // requested
    }

    public int getOption() {
        return myOption;
    }

    public void setOption(final int option) {
        if (option != myOption) {
            myOption = option;
            myRebuild = true;
            fireFilterChanged();
        }
    }

    public void setFieldName(final String field) {
        myRebuild = true;
        super.setFieldName(field);
    }

    protected String produceWhere() {

        if (myRebuild) {
            StringBuffer result = new StringBuffer("(BITAND(");
            result.append(super.getFieldName());
            result.append(", ");
            switch (myOption) {
            case OPTION_EXISTS:
                result.append("1"); // any comment
                break;
            case OPTION_REQUESTED:
                result.append("2"); // data request
                break;
            case OPTION_PRINTED:
                result.append("4"); // data printed
                break;
            case OPTION_ENTERED:
                result.append("8"); // data entered
                break;
            default: // cannot happen
                break;
            }
            result.append(") > 0)");
            myWhere = result.toString();
            myRebuild = false;
        }

        return myWhere;
    }

    protected boolean check(final String value) {
        return true;
    }

    public FilterView createDefaultView() {
        return new ProblemAreaFilterView(this);
    }

    /**
     * Writes all values to an object.
     *
     * @param out where to write to
     */
    protected void internalWrite(final ValueChainWriter out) {

        // write our values

        out.writeInt(myOption);
    }

    /**
     * Read values from an object.
     *
     * @param in where to read from
     */
    protected void internalRead(final ValueChainReader in) {
        // read our values
        setOption(in.readInt());
        myRebuild = true;
    }

    public String getFilterType() {
        return TYPE;
    }

}
