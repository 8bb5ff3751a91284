/*
 * Caches the records of a RecordSource under a Filter and passes changes on to its own listeners.
 * It registers with both the source and the filter; a record change, a whole-table change or a
 * filter change each re-query the source with the current filter before notifying. setSource swaps
 * both registrations and then loads at once.
 */
package velrilix.database;

import java.util.Vector;

import velrilix.database.event.ConcreteRecordChangeSubject;
import velrilix.database.event.RecordChangeEvent;
import velrilix.database.event.RecordChangeListener;
import velrilix.database.filter.Filter;
import velrilix.database.filter.event.FilterListener;

public class TableBuffer extends ConcreteRecordChangeSubject implements RecordChangeListener, FilterListener {
	private RecordSource mySource = null;
	private Vector myRecords = null;
	private Filter myFilter = null;

	public TableBuffer(RecordSource source, Filter filter) {
		setSource(source,filter);
	}
	/**
	 * Leaves source, filter and records null until setSource is called.
	 */
	public TableBuffer() {
	}


	public RecordSource getSource() {
		return mySource;
	}
	/**
	 * Detaches from the old source before attaching to the new one, so the old source's changes no
	 * longer trigger reloads here.
	 */
	private void setInternalSource(RecordSource source) {
		if (mySource != null)
			mySource.removeRecordChangeListener(this);
		mySource = source;
		if (mySource != null)
			mySource.addRecordChangeListener(this);
	}
	private void setInternalFilter(Filter f) {
		if (myFilter != null)
			myFilter.removeFilterListener(this);
		myFilter = f;
		if (myFilter != null)
			myFilter.addFilterListener(this);
	}
	public void setSource(RecordSource source, Filter filter) {
		setInternalFilter(filter);
		setInternalSource(source);
		// Reload happens only after both the filter and the source are in place, so the first
		// query uses the new pair.
		recordChanged(null); // simulieren einer Veränderung der Tabelle -> Nachladen der Datensätze
	}


	public Vector getRecords() {
		return myRecords;
	}
	public Filter getFilter() {
		return myFilter;
	}


	private void reload() {
		myRecords = mySource.getRecords(myFilter);
	}
	public void recordChanged(RecordChangeEvent e) {
		// Neuladen der DB-Daten
		reload();
		// Passes the incoming event on unchanged, which is null when called from setSource.
		fireRecordChange(e);
	}
	public void allRecordsChanged(RecordChangeEvent e) {
		reload();
		// Replaces the incoming event with a new one whose source is this buffer.
		fireRecordChange(new RecordChangeEvent(this,null));
	}
	public void filterChanged(Filter cause) {
		reload();
		fireAllRecordsChanged();
	}
}
