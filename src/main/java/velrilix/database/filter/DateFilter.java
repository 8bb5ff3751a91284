/*
 * Tests one date field in two ways that follow the same settings. produceWhere builds a WHERE
 * condition for the database, and check tests a value already loaded, for apply in the base class.
 * The option picks which settings apply: today, a period counted back from now, a point date with
 * a comparison, or a from/until range. Setters notify listeners only when a value changes, and
 * internalWrite and internalRead store all settings in a fixed order.
 */
package velrilix.database.filter;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import velrilix.Configuration;
import velrilix.database.ValueChainReader;
import velrilix.database.ValueChainWriter;
import velrilix.view.filter.DateFilterView;
import velrilix.view.filter.FilterView;

/**
 * Ein Filter, der ein Datumsfeld testen kann.
 */
public class DateFilter extends ConcreteSingleFieldFilter
{
  
  public static final String TYPE = "Date";
  
  /**
   * Selects which group of settings below produceWhere and check use.
   */
  public static final int OPTION_TODAY  = 0;
  public static final int OPTION_PERIOD = 1;
  public static final int OPTION_POINT  = 2;
  public static final int OPTION_BOUNDS = 3;
  
  public static final int PERIOD_UNIT_DAYS   = 0; 	
  public static final int PERIOD_UNIT_WEEKS  = 1; 	
  public static final int PERIOD_UNIT_MONTHS = 2; 	
  public static final int PERIOD_UNIT_YEARS  = 3; 	

  public static final int PERIOD_TYPE_MIN    = 0; 	
  public static final int PERIOD_TYPE_EXACT  = 1; 	
  public static final int PERIOD_TYPE_MAX    = 2; 	

  public static final int POINT_BEFORE       = 0; 	
  public static final int POINT_BEFORE_AT    = 1; 	
  /**
   * The AT_ aliases share their values with the _AT names, so either spelling selects the same
   * case.
   */
  public static final int POINT_AT_BEFORE    = POINT_BEFORE_AT;
  public static final int POINT_AT           = 2; 	
  public static final int POINT_AFTER_AT     = 3; 	
  public static final int POINT_AT_AFTER     = POINT_AFTER_AT;
  public static final int POINT_AFTER        = 4; 	 	


  /**
   * Only the settings of the current option take effect; the others stay stored and are still
   * written and read.
   */
  private int myOption;  

  private int myPeriodType;
  private int myPeriodUnit;
  private int myPeriodLength;

  private int myPointType;
  private Date myPointDate;
  
  private Date myBoundsFrom;
  private Date myBoundsUntil;
    
  /**
   * Starts disabled, so it gives no condition until it is enabled; the preset period is 3 months
   * with PERIOD_TYPE_MIN.
   */
  public DateFilter(String field)
  {
    super(field);
    setEnabled(false);

    myOption = OPTION_TODAY;
    
    myPeriodType = PERIOD_TYPE_MIN;
    myPeriodUnit = PERIOD_UNIT_MONTHS;
    myPeriodLength = 3;
    
    myPointType = POINT_BEFORE;
    myPointDate = null;
    
    myBoundsFrom  = null;
    myBoundsUntil = null;
    
    return;
  }

  public FilterView createDefaultView()
  {
    return new DateFilterView(this);
  }

  public void setOption(int option)
  {
    if (myOption != option)
    {
      myOption = option;
      fireFilterChanged();
    }
  }
  
  public int getOption()
  {
    return myOption;
  }

  public void setPeriodType(int type)
  {
    if (myPeriodType != type)
    {
      myPeriodType = type;
      fireFilterChanged();
    }
  }

  public int getPeriodType()
  {
    return myPeriodType;
  }

  public void setPeriodUnit(int unit)
  {
    if (myPeriodUnit != unit)
    {
      myPeriodUnit = unit;
      fireFilterChanged();
    }
  }

  public int getPeriodUnit()
  {
    return myPeriodUnit;
  }

  public void setPeriodLength(int length)
  {
    if (myPeriodLength != length)
    {
      myPeriodLength = length;
      fireFilterChanged();
    }
  }

  public int getPeriodLength()
  {
    return myPeriodLength;
  }


  public void setPointType(int type)
  {
    if (myPointType != type)
    {
      myPointType = type;
      fireFilterChanged();
    }
  }

  public int getPointType()
  {
   return myPointType;
  }


  public void setPointDate(Date date)
  {
    // Notifies whenever no date was set before, even if the new one is null too; an equal date is
    // not reported again.
    if (myPointDate == null || !myPointDate.equals(date))
    {
      myPointDate = date;
      fireFilterChanged();
    }
  }

  public Date getPointDate()
  {
    return myPointDate;
  }


  public void setBoundsFrom(Date date)
  {
    if (myBoundsFrom == null || !myBoundsFrom.equals(date))
    {
      myBoundsFrom = date;
      fireFilterChanged();
    }
  }

  public Date getBoundsFrom()
  {
    return myBoundsFrom;
  }

  public void setBoundsUntil(Date date)
  {
    if (myBoundsUntil == null || !myBoundsUntil.equals(date))
    {
      myBoundsUntil = date;
      fireFilterChanged();
    }
  }

  public Date getBoundsUntil()
  {
    return myBoundsUntil;
  }
  
  public void setBounds(Date from, Date until)
  {
    // Sets both limits with a single notification, which fires unless both old limits are set and
    // equal to the new ones.
    if (myBoundsFrom == null || myBoundsUntil == null ||
        !myBoundsFrom.equals(from) || !myBoundsUntil.equals(until))
    {
      myBoundsFrom = from;
      myBoundsUntil = until;
      fireFilterChanged();
    }
  }

  /**
   * Erzeugt die WHERE-Bedingung fuer das Datumsfeld entsprechend
   * der gewaehlten Option.
   */
  protected String produceWhere()
  {
    // Works from the current time including the time of day, while check below starts from
    // midnight.
    Calendar currentTime = Calendar.getInstance();

    Date time = null;
    String operation = null;

    switch (myOption)
	{
	  case OPTION_TODAY:
		// How much of the current moment the condition keeps depends on
		// Configuration.FORMAT_DATE_DATABASE.
		time = currentTime.getTime();
		operation = "=";
		break;
	  case OPTION_PERIOD:
		// Moves now back by the period; e.g. length 2 in weeks subtracts 14 days, and an unknown
		// unit leaves now unchanged.
		switch (myPeriodUnit)
		{
		  case PERIOD_UNIT_DAYS:
		    currentTime.add(Calendar.DAY_OF_MONTH, -myPeriodLength);
		    break;
		  case PERIOD_UNIT_WEEKS:
		    currentTime.add(Calendar.DAY_OF_MONTH, -(myPeriodLength * 7));
		    break;
		  case PERIOD_UNIT_MONTHS:
		    currentTime.add(Calendar.MONTH, -myPeriodLength);
		    break;
		  case PERIOD_UNIT_YEARS:
		    currentTime.add(Calendar.YEAR, -myPeriodLength);
		    break;
		}
		time = currentTime.getTime();
		switch (myPeriodType)
		{
		  // MIN keeps values earlier than the date moved back and MAX keeps later ones; e.g. 3 months
		  // with MIN gives field < the date 3 months back.
		  case PERIOD_TYPE_MIN:
			operation = "<";
			break;
		  case PERIOD_TYPE_EXACT:
			operation = "=";
			break;
		  case PERIOD_TYPE_MAX:
			operation = ">";
			break;
		}
		break;
	  case OPTION_POINT:
		// With no point date, time stays null and no condition is produced.
		time = myPointDate;
		switch (myPointType)
		{
		  case POINT_BEFORE:
			operation = "<";
			break;
		  case POINT_BEFORE_AT:
			operation = "<=";
			break;
		  case POINT_AT:
			operation = "=";
			break;
		  case POINT_AFTER_AT:
			operation = ">=";
			break;
		  case POINT_AFTER:
			operation = ">";
			break;
		}
		break;
	  case OPTION_BOUNDS:
		time = myBoundsFrom;
		// The lower limit is strict here; the upper limit is added further below.
		operation = ">";
		break;
	}

    // Result shape: the field, the operator, then the date in Configuration.FORMAT_DATE_DATABASE
    // inside single quotes. A date not entered sets no limit, as in check, and with none there is
    // no condition.
    StringBuffer result = new StringBuffer();
    
    if (time != null)
    {
      result.append(getFieldName());
      result.append(operation);
      result.append("'");
      result.append(Configuration.FORMAT_DATE_DATABASE.format(time));
      result.append("'");
    }

    // Only the bounds option has a second limit; e.g. with both dates set the result is
    // field>'from' AND field<'until'.
    if (myOption == OPTION_BOUNDS && myBoundsUntil != null)
    {
      if (time != null)
        result.append(" AND ");
      result.append(getFieldName());
      result.append("<'");
      result.append(Configuration.FORMAT_DATE_DATABASE.format(myBoundsUntil));
      result.append("'");
    }
    return result.length() > 0 ? result.toString() : null;
  }

  protected void internalWrite(ValueChainWriter out)
  {
	// Eight values in a fixed order that internalRead must read back the same way.
	out.writeInt(myOption);
	out.writeInt(myPeriodType);
	out.writeInt(myPeriodUnit);
	out.writeInt(myPeriodLength);
	out.writeInt(myPointType);
	out.writeDate(myPointDate);
	out.writeDate(myBoundsFrom);
	out.writeDate(myBoundsUntil);
  }

  protected void internalRead(ValueChainReader in)
  {
    // Fields are set directly, bypassing the setters, and then a single change is reported; inside
    // read() this merges with the others.
    myOption = in.readInt();
	myPeriodType = in.readInt();
	myPeriodUnit = in.readInt();
	myPeriodLength = in.readInt();
	myPointType = in.readInt();
	myPointDate = in.readDate();
	myBoundsFrom = in.readDate();
	myBoundsUntil = in.readDate();
    fireFilterChanged();
  }

  protected boolean check(String value)
  {
	Date testDate = null;
    try
    {
	  // Values are parsed with the default DateFormat instance, and any value it cannot parse
	  // fails the filter.
	  testDate = DateFormat.getInstance().parse(value);
    }
    catch (ParseException pe)
    {
	  return false;
	}

	Date minimum = null;
	Date maximum = null;
	Calendar time = Calendar.getInstance();
	// The time of day is zeroed, so the current day starts at midnight.
	time.set(Calendar.HOUR_OF_DAY, 0);
	time.set(Calendar.MINUTE, 0);
	time.set(Calendar.SECOND, 0);
	time.set(Calendar.MILLISECOND, 0);
  
	switch (myOption)
	{
      // Today runs from this midnight to the next, both included by the checks at the end.
      case OPTION_TODAY:
		minimum = time.getTime();
		time.add(Calendar.DAY_OF_MONTH, 1);
		maximum = time.getTime();
	    break;
      case OPTION_PERIOD:
		switch (myPeriodUnit)
		{
		  case PERIOD_UNIT_DAYS:
		    time.add(Calendar.DAY_OF_MONTH, -myPeriodLength);
		    break;
		  case PERIOD_UNIT_WEEKS:
		    time.add(Calendar.DAY_OF_MONTH, -(myPeriodLength * 7));
		    break;
		  case PERIOD_UNIT_MONTHS:
		    time.add(Calendar.MONTH, -myPeriodLength);
		    break;
		  case PERIOD_UNIT_YEARS:
		    time.add(Calendar.YEAR, -myPeriodLength);
		    break;
		}
		switch (myPeriodType)
		{
		  // MIN keeps dates up to the moved-back midnight, MAX keeps dates from it on, and EXACT
		  // keeps that whole day; e.g. length 3 in months on the 15th of May gives midnight of the
		  // 15th of February.
		  case PERIOD_TYPE_MIN:
			maximum = time.getTime();
			break;
		  case PERIOD_TYPE_EXACT:
			minimum = time.getTime();
			time.add(Calendar.DAY_OF_MONTH, 1);
			maximum = time.getTime();
		    break;
		  case PERIOD_TYPE_MAX:
			minimum = time.getTime();
			break;
		}
		break;
      case OPTION_POINT:
		// Without a point date no limit is set, so every parsable value passes.
		if (myPointDate == null) break;
		// setTime replaces the midnight computed above with the point date, whose hour is then set
		// to 0.
		time.setTime(myPointDate);
		time.set(Calendar.HOUR_OF_DAY, 0);
		switch (myPointType)
		{
		  // BEFORE and BEFORE_AT test against the point date itself, BEFORE strictly. The AFTER
		  // variants start at the point date with its hour zeroed; AFTER is strict as well.
		  case POINT_BEFORE:
			if (!testDate.before(myPointDate)) return false;
			maximum = myPointDate;
		    break;
		  case POINT_BEFORE_AT:
			maximum = myPointDate;
		    break;
		  case POINT_AT:
			// The day runs from the point date itself to one day after the point date with its
			// hour zeroed.
			minimum = myPointDate;
		    time.add(Calendar.DAY_OF_MONTH, 1);
		    maximum = time.getTime();
		    break;
          case POINT_AFTER_AT:
		    minimum = time.getTime();
		    break;
		  case POINT_AFTER:
			if (!testDate.after(myPointDate)) return false;
			minimum = time.getTime();
		    break;
		}
		break;
      case OPTION_BOUNDS:
		// The bounds themselves are excluded, so the range is open at both ends; a null bound
		// leaves that side unlimited.
		if (testDate.equals(myBoundsFrom) || testDate.equals(myBoundsUntil)) return false;
        minimum = myBoundsFrom;
		maximum = myBoundsUntil;
		break;
	}
	
	// Both limits are inclusive here, since before and after are strict; strict options exclude
	// equal dates above. A null limit means no limit on that side.
	if (minimum != null && testDate.before(minimum)) return false;
	if (maximum != null && testDate.after(maximum)) return false;
   
	return true;
  }

  public String getFilterType()
  {
    return TYPE;
  }
}
