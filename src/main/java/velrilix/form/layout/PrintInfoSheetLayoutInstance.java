package velrilix.form.layout;

import velrilix.database.NameSet;
import velrilix.database.filter.Filter;
import velrilix.factory.FilterFactory;
import velrilix.view.filter.FilterView;

/**
 * Result of PrintInfoSheetLayout: the patient filter that chooses whose problem sheets are printed,
 * and its view. The filter is FilterFactory's "printInfoSheet" (a ComposedFilter of single-field
 * filters on the patient fields), so its settings are kept between runs.
 */
public class PrintInfoSheetLayoutInstance extends ConcreteLayoutInstance {
	private static final String FILTER_NAME = "printInfoSheet";

	private Filter myFilter;
	private FilterView myFilterView;

	public PrintInfoSheetLayoutInstance(NameSet patientFields) {
		super();
		myFilter = FilterFactory.createFilter(patientFields, FILTER_NAME);
		// The view is made once from this filter, so getFilter and getFilterView stay consistent.
		myFilterView = myFilter.createDefaultView();
	}

	public Filter getFilter() {
		return myFilter;
	}

	public FilterView getFilterView() {
		return myFilterView;
	}
}
