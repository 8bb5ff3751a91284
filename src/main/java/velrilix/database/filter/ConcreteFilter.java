/*
 * Base for filters that keeps the enabled flag and the listener list and notifies the listeners of
 * changes. Subclasses supply the WHERE text through produceWhere and optionally the ORDER text
 * through produceOrder, and getWhere and getOrder call these only while enabled. While event
 * collection is on, notifications are counted instead of sent.
 */
package velrilix.database.filter;

import java.util.Iterator;
import java.util.Vector;

import velrilix.database.filter.event.FilterListener;

/**
 * Implementiert einen einfach aufgebauten Filter. Dieser Filter
 * verwaltet die Aktivitaet und den WHERE-String.
 * Dementsprechend folgt die Meldung bei einer Veraenderung von _aktiv_.
 */

public abstract class ConcreteFilter implements Filter
{

  protected Vector myListeners = new Vector();
  private boolean myIsEnabled = true;

  private boolean collecting = false;
  private int events = 0;
  
  /**
   * Leaving collection mode sends one notification if any were held back; e.g. three changes while
   * collecting give one filterChanged call.
   */
  public void setEventCollection(boolean collect)
  {
	collecting = collect;
	if (!collecting && events > 0)
    {
      fireFilterChanged();
      events = 0;
	}
  }  
  
  public void addFilterListener(FilterListener l)
  {
    myListeners.add(l);
    return;
  }

  public void removeFilterListener(FilterListener l)
  {
    myListeners.remove(l);
    return;
  }

  public void fireFilterChanged()
  {
    if(!collecting)
    {
      Iterator i = myListeners.iterator();
      while(i.hasNext())
      {
        ((FilterListener)i.next()).filterChanged(this);
      }
    }
    else events++; 
    return;
  }

  public final void setEnabled(boolean enabled)
  {
    // Notifies only on an actual change, so setting the same value twice fires once.
    if (enabled != myIsEnabled)
    {
      myIsEnabled = enabled;
      fireFilterChanged();
    }
    return;
  }

  public final boolean isEnabled()
  {
    return myIsEnabled;
  }

  abstract protected String produceWhere();

  public final String getWhere()
  {
    return myIsEnabled ? produceWhere() : null;
  }

  protected String produceOrder()
  {
    return null;
  }

  public final String getOrder()
  {
    return myIsEnabled ? produceOrder() : null;
  }
}
