package velrilix.database.filter.event;

import velrilix.database.filter.Filter;

/**
 * Is told when a filter it listens to changes.
 */
public interface FilterListener {
	public void filterChanged(Filter cause);
}
