/*
 * Declares how a filter object toggles event collection, registers and removes listeners, and
 * announces changes to them.
 */
package velrilix.database.filter.event;

public interface FilterSubject
{
    public void setEventCollection(boolean collect);

	public void addFilterListener(FilterListener listener);
	public void removeFilterListener(FilterListener listener);
	public void fireFilterChanged();
}
