package velrilix.database.filter;

import java.util.Iterator;
import java.util.Vector;

import velrilix.database.filter.event.FilterListener;
import velrilix.view.filter.ComposedFilterView;
import velrilix.view.filter.FilterView;

/**
 * Ein Filter, der aus mehreren anderen zusammengesetzt ist. Die
 * WHERE-Bedingungen der Teilfilter werden mit AND verknuepft, die
 * Sortierungen mit Komma aneinandergehaengt. Aendert sich einer der
 * Teilfilter, so meldet dieser Filter seinerseits eine Aenderung.
 * Ist der Filter nicht enabled, so liefert er keine Bedingung.
 */
public class ComposedFilter extends ConcreteFilter implements FilterListener
{
  private Vector myFilters;
  private String myWhere = null;
  private String myOrder = null;

  /**
   * Cached results of internalUpdate. myUpToDate is cleared whenever the list or a subfilter
   * changes.
   */
  private boolean myUpToDate = false;
  
  public ComposedFilter()
  {
    super();

    myFilters = new Vector();

    // An empty composed filter starts disabled and so yields no condition. Adding to an empty list
    // enables it again.
    setEnabled(false);

    return;
  }

  /**
   * This is the live list. Changing it directly skips listener registration and cache
   * invalidation.
   */
  public Vector getFilters()
  {
    return myFilters;
  }
  
  public void addFilter(Filter filter)
  {
    if (myFilters.isEmpty()) setEnabled(true);
    if (filter != null)
    {
      // Listening to the subfilter lets its changes clear the cache through filterChanged.
      filter.addFilterListener(this);
      myFilters.add(filter);
      myUpToDate = false;

      fireFilterChanged();
    }
    return;
  }

  public void removeFilter(Filter filter)
  {
    if (filter != null)
    {
      filter.removeFilterListener(this);
      myFilters.remove(filter);
      myUpToDate = false;

      fireFilterChanged();
    }
    return;
  }

  private void internalUpdate()
  {
    if (!myUpToDate)
    {
      boolean whereStarted = false;
      boolean orderStarted = false;
      StringBuffer myWhereBuffer = new StringBuffer();
      StringBuffer myOrderBuffer = new StringBuffer();
      String where;
      String order;
      Filter f;
      Iterator filters = myFilters.iterator();
      while (filters.hasNext())
      {
        f = (Filter)filters.next();
        where = f.getWhere();
        if (where != null)
        {
          // Subfilters returning null are skipped and the rest joined without parentheses, e.g.
          // "a>1" and "b<2" give "a>1 AND b<2", and orders "x" and "y" give "x,y".
          if (whereStarted) myWhereBuffer.append(" AND ");
          myWhereBuffer.append(where);
          whereStarted = true;
        }
        order = f.getOrder();
        if (order != null)
        {
          if (orderStarted) myOrderBuffer.append(",");
          myOrderBuffer.append(order);
          orderStarted = true;
        }
      }
      // Null rather than an empty string when no subfilter contributed.
      myWhere = whereStarted ? myWhereBuffer.toString() : null;
      myOrder = orderStarted ? myOrderBuffer.toString() : null;
      myUpToDate = true;
    }
  }

  protected String produceWhere()
  {
    if (isEnabled())
    {
      internalUpdate();
      return myWhere;
    }
    else return null;
  }

  protected String produceOrder()
  {
    if (isEnabled())
    {
      internalUpdate();
      return myOrder;
    }
    else return null;
  }
  
  /**
   * Wenn irgendeiner der hinzugefuegten Filter seine
   * Filterbedingung geaendert hat, so folgt dieser Filter ihm gleich,
   * d.h. fuehrt seinerseits ein fireFilterChanged aus.
   *
   * @param changed meldet den Filter, dessen Bedingung sich geaendert
   *        hat.
   */
  public void filterChanged(Filter changed)
  {
    myUpToDate = false;
    fireFilterChanged();
    return;
  }

  /**
   * Erzeugt eine ComposedFilterView fuer diesen Filter.
   */
  public FilterView createDefaultView()
  {
    return new ComposedFilterView(this);
  }
  
  /**
   * Wendet alle Teilfilter auf die uebergebenen Datensaetze an,
   * sofern der Filter enabled ist. Datensaetze, die dem Test nicht
   * standhalten, werden von den Teilfiltern auf null gesetzt, damit
   * sich die Positionen der anderen nicht verschieben.
   *
   * @param records die Datensaetze, die gefiltert werden sollen.
   */
  public void apply(Vector records)
  {
    // Each subfilter nulls the records it rejects, so a record survives only if every subfilter
    // accepts it.
    if (isEnabled())
    {
	  Filter f = null;
	  Iterator filters = myFilters.iterator();
	  while (filters.hasNext())
	  {
		f = (Filter)filters.next();
		f.apply(records);
	  }
    }
    return;
  }

  public void dispose()
  {
    // Detaches from all subfilters; no change event is fired.
    Iterator filters = myFilters.iterator();
    while (filters.hasNext())
    {
      ((Filter)filters.next()).removeFilterListener(this);
    }
    myFilters.removeAllElements();
    return;
  }

  
}
