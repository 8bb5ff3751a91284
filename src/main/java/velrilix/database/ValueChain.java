/*
 * Keeps an ordered list of strings that works both as a writer and as a reader. Each typed write
 * appends one string, and each typed read converts the string at a cursor and moves the cursor on.
 * intoString joins the list with a separator, and fromString splits such a string back into the
 * list and rewinds the cursor, so values come back in the order they were written. Numbers and
 * dates are stored as decimal text, and booleans as yes or no.
 */
package velrilix.database;

import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Diese Klasse repraesentiert einen Wertestring aus
 * hintereinander folgenden Daten. Die Daten werden
 * nach einem vorgegebenen Muster eingelesen.
 * Als Trennzeichen wird standardmaessig der Doppelpunkt
 * verwendet.
 */
public class ValueChain implements ValueChainReader, ValueChainWriter
{

  private Vector myValues      = new Vector();
  /**
   * Index of the next value to read; only fromString resets it, and writes leave it unchanged.
   */
  private int    readIndex     = 0;

  public  static final String DEFAULT_SEPARATOR = ":";
  public  static final String DEFAULT_LIST_SEPARATOR = ",";


  public ValueChain()
  {
  }

  public ValueChain(String vals)
  {
    fromString(vals);
  }

  //
  // read functions
  //
  
  public String readString()
  {
    return (readIndex < myValues.size()) ?
      (String)myValues.elementAt(readIndex++) : null;
  }

  public int readInt()
  {
    int result = 0;
    try
    {
      // Past the end readString gives null, which parseInt rejects like any other non-number, so
      // the result is 0.
      result = Integer.parseInt(readString());
    }
    catch (NumberFormatException e) { }
    return result;
  }

  public long readLong()
  {
    long result = 0;
    try
    {
      result = Long.parseLong(readString());
    }
    catch (NumberFormatException e) { }
    return result;
  }

  public Date readDate()
  {
    // A missing or unparsable value reads as 0, the epoch, which is also what writeDate stores for
    // null.
    return new Date(readLong());
  }

  public boolean readBoolean()
  {
    return "yes".equalsIgnoreCase(readString());
  }

  public NameSet readNames()
  {
    return new NameSet(readString(), DEFAULT_LIST_SEPARATOR);
  }

  //
  // write functions
  //

  public void writeString(String value)
  {
    myValues.add(value);
  }

  public void writeInt(int value)
  {
    writeString(Integer.toString(value));
  }

  public void writeLong(long value)
  {
    writeString(Long.toString(value));
  }

  public void writeDate(Date value)
  {
    writeLong(value != null ? value.getTime() : 0L);
  }

  public void writeBoolean(boolean value)
  {
    writeString(value ? "yes" : "no");
  }
  
  public void writeNames(NameSet value)
  {
    writeString(value != null ? value.getSeparatedNames(DEFAULT_LIST_SEPARATOR) : "");
  }



  //
  // intern
  //

  public String intoString(String separator)
  {
    StringBuffer buf = new StringBuffer("");
    Iterator values = myValues.iterator();
    if (values.hasNext())
    {
      buf.append((String)values.next());
    }
    while (values.hasNext())
    {
      buf.append(separator);
      buf.append((String)values.next());
    }
    return buf.toString();
  }

  public String intoString()
  {
    return intoString(DEFAULT_SEPARATOR);
  }

  public void fromString(String values, String delim)
  {
    StringTokenizer tok = new StringTokenizer(values, delim, true);
    myValues.removeAllElements();
    String current = "";
    while (tok.hasMoreTokens())
    {
      String token = tok.nextToken();
      // Delimiters come back as tokens, so an empty value between two of them is kept: "a::b"
      // yields a, empty, b.
      if (delim.indexOf(token) >= 0)
      {
        myValues.add(current);
        current = "";
      }
      else
      {
        current = token;
      }
    }
    // The last value is added after the loop, so "a:" yields a and an empty value, while an empty
    // string yields no values at all.
    if (values.length() > 0)
    {
      myValues.add(current);
    }
    readIndex = 0;
  }

  public void fromString(String values)
  {
    fromString(values, DEFAULT_SEPARATOR);
  }
}
