/*
 * Filters on one named field. apply tests each record's value in that field through the subclass's
 * check and sets failing records to null. write and read store the common settings in a value
 * chain and then hand over to the subclass's internalWrite and internalRead.
 */
package velrilix.database.filter;

import java.util.Vector;

import velrilix.database.ValueChainReader;
import velrilix.database.ValueChainWriter;
import velrilix.database.ValueSet;

/**
 * Klasse, die den SingleFieldFilter implementiert.
 * Es wird immer nur ein Feld betrachtet.
 */
public abstract class ConcreteSingleFieldFilter extends ConcreteFilter implements SingleFieldFilter
{
  private String myFieldName;
  private String myDescription;
  private String myPropertyName;
  /**
   * Starts true; it is only stored, read and written here and plays no part in filtering.
   */
  private boolean myLocked = true;


  public ConcreteSingleFieldFilter(String field, String desc)
  {
    super();
    myFieldName   = field;
    myDescription = desc;
    return;
  }

  public ConcreteSingleFieldFilter(String field)
  {
    this(field, null);
  }

  public ConcreteSingleFieldFilter()
  {
    this(null, null);
  }
  
  public String getPropertyName()
  {
    return myPropertyName;
  }
  
  public void setPropertyName(String name)
  {
    myPropertyName = name;
  }

  public String getDescription()
  {
    return myDescription;
  }

  public void setDescription(String desc)
  {
    // Compares references rather than contents, so an equal but distinct string still counts as a
    // change and notifies; setFieldName does the same.
    if (desc != myDescription)
    {
      myDescription = desc;
      fireFilterChanged();
    }
    return;
  }
  public String getFieldName()
  {
    return myFieldName;
  }

  public void setFieldName(String field)
  {
    if (field != myFieldName)
    {
      myFieldName = field;
      fireFilterChanged();
    }
  }

  public boolean isLocked()
  {
    return myLocked;
  }

  public void setLocked(boolean locked)
  {
    myLocked = locked;
  }

  /**
   * Hiermit wird ein uebergebener String auf Konformitaet mit dem Filter getestet.
   *
   * @param value String, der getestet werden soll.
   * @return True, wenn der Filter akzeptiert ist, false wenn nicht.
   * @see ConcreteSingleFieldFilter#apply(Vector)
   */
  abstract protected boolean check(String value);

  public void apply(Vector records)
  {
    if(records == null) return;
    int size = records.size();
    ValueSet record;
    int position;
    int i;
	for (i = 0 ; i < size ; i++)
	{
	  record = (ValueSet)records.elementAt(i);
      if (record != null)
	  {
       	// The field position is looked up once, from the name set of the first non-null record,
       	// and used for that record and every one after it. Records that are already null are
       	// skipped, and failing ones become null so that the indexes stay in place.
       	position = record.getNameSet().getIndex(myFieldName);
	    for ( ; i < size ; i++)
	    {
		  record = (ValueSet)records.elementAt(i);
		  if (record != null && !check(record.getValue(position)))
		  {
            records.setElementAt(null, i);
		  }
	    }
		return;
	  }
	}
    return;
  }

  abstract protected void internalWrite(ValueChainWriter out);

  abstract protected void internalRead(ValueChainReader in);

  /**
   * Writes the description, enabled and locked in this order before the subclass values, and read
   * must consume them in the same order.
   */
  public final void write(ValueChainWriter out)
  {
	out.writeString(myDescription);
    out.writeBoolean(isEnabled());
    out.writeBoolean(isLocked());
    internalWrite(out);
  }

  public final void read(ValueChainReader in)
  {
	// Collection mode folds the change notifications caused by the values read into at most one at
	// the end.
	setEventCollection(true);
    myDescription = in.readString();
    setEnabled(in.readBoolean());
    setLocked(in.readBoolean());
    internalRead(in);
    setEventCollection(false);
  }
}
