/*
 * Restricts a number field to the configured institute number, both as an SQL equality clause and
 * as an in-memory string check; it stores nothing of its own.
 */
package velrilix.database.filter;

import velrilix.Configuration;
import velrilix.database.ValueChainReader;
import velrilix.database.ValueChainWriter;
import velrilix.view.filter.FilterView;
import velrilix.view.filter.InstituteFilterView;

/**
 * Filters a number field for an institute number
 */
public class InstituteFilter extends ConcreteSingleFieldFilter {

    public final static String TYPE = "Institute";

    public InstituteFilter(final String field) {
        super(field);
    }

    /**
     * Configuration is read on each call, so field "INST" with institute 42 gives "INST=42".
     */
    protected String produceWhere() {
        StringBuffer result = new StringBuffer(getFieldName());
        result.append("=");
        result.append(Integer.toString(Configuration.getInstituteNumber()));
        return result.toString();
    }

    public FilterView createDefaultView() {
        return new InstituteFilterView(this);
    }

    /**
     * The match value comes from Configuration, so nothing is stored.
     */
    protected void internalWrite(final ValueChainWriter out) {
        // no values
    }

    protected void internalRead(final ValueChainReader in) {
        // no values
    }

    /**
     * Text that is null or not a number makes parseInt throw, which counts as no match.
     */
    protected boolean check(final String value) {
        try {
            int val = Integer.parseInt(value);
            return val == Configuration.getInstituteNumber();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public String getFilterType() {
        return TYPE;
    }
}
