package velrilix.view.filter;

import javax.swing.JComponent;

import velrilix.database.filter.Filter;

/**
 * A component that shows and edits a filter.
 */
public interface FilterView {
	public Filter getFilter();
	public JComponent getComponent();
}
