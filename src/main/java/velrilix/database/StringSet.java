/*
 * Holds one string value per position of a NameSet, so a row can be addressed by index or by name
 * through that shared NameSet. Booleans are stored as "Y" or "N" and ints as decimal strings.
 * getSeparatedValues renders each value as a quoted SQL literal or as NULL.
 */
package velrilix.database;

public class StringSet implements ValueSet {
   public static final String
      TRUE = "Y";
   public static final String
   	  FALSE = "N";
   protected String[] myValues = null;
   protected NameSet myNames = null;

   public StringSet(NameSet names) {
      myNames = names;
      // The value array is sized once from the NameSet, so the two stay aligned position by
      // position.
      myValues = new String[myNames.getNameNumber()];
   }
   public void setValue(int index, String value) {
      if (index >= 0 && index < myValues.length)
         myValues[index] = value;
   }
   public void setValue(String name, String value) {
      // An unknown name resolves to -1, which the index setter ignores, so the call does nothing.
      setValue(myNames.getIndex(name),value);
   }
   /**
    * Copies by position for as many values as this set holds, so both sets are expected to share a
    * layout; a null argument leaves this set unchanged.
    */
   public void setValues(ValueSet values) {
      if (values != null)
         for(int i = 0; i < getValueNumber(); i++)
            setValue(i,values.getValue(i));
   }
   public String getValue(int index) {
      return (index >= 0 && index < myValues.length) ? myValues[index] : null;
   }
   public String getValue(String name) {
      return getValue(myNames.getIndex(name));
   }
   public int getValueNumber() {
      return myValues.length;
   }
   public NameSet getNameSet() {
      return myNames;
   }
   /**
    * The copy shares the same NameSet and receives the same string references; since strings are
    * immutable, later setValue calls on either set do not affect the other.
    */
   public ValueSet getClone() {
      StringSet newSet = myNames.createStringSet();
      for(int i = 0; i < myValues.length; i++)
          newSet.setValue(i,myValues[i]);
      return (ValueSet) newSet;
   }

   /**
    * yes.equals(...) makes a null value count as false; a null yes throws.
    */
   public boolean getBoolean(int index, String yes) {
   	  return yes.equals(getValue(index));
   }
   public boolean getBoolean(String name, String yes) {
       return yes.equals(getValue(name));
   }
   public boolean getBoolean(int index) {
   	  return TRUE.equals(getValue(index));
   }
   public boolean getBoolean(String name) {
      return TRUE.equals(getValue(name));
   }

   public void setValue(int index, int value) {
      setValue(index,Integer.toString(value));
   }
   public void setValue(String name, int value) {
      setValue(name, Integer.toString(value));
   }
   public void setValue(int index, boolean value) {
   	  setValue(index, value ? TRUE : FALSE);
   }
   public void setValue(String name, boolean value) {
      setValue(name, value ? TRUE : FALSE);
   }
	  
   protected String getSeparatedValue(int index) {
      // A null value becomes unquoted NULL; any other value is wrapped in single quotes after
      // escaping.
      return (myValues[index] != null) ? "'" + quoteLiteral(myValues[index]) + "'" : "NULL";
   }
   /**
    * Doubles each single quote and leaves every other character unchanged; for example, a'b
    * becomes a''b, which is then wrapped as 'a''b'.
    */
   private static String quoteLiteral(String value) {
      StringBuffer result = new StringBuffer(value.length() + 8);
      for(int i = 0; i < value.length(); i++) {
         char c = value.charAt(i);
         if (c == '\'')
            result.append('\'');
         result.append(c);
      }
      return result.toString();
   }
   /**
    * The first value is appended before the loop so the separator falls only between values; for
    * example, "x" and null give 'x',NULL.
    */
   public String getSeparatedValues(String separator) {
      StringBuffer list = new StringBuffer(getSeparatedValue(0));
      for(int index = 1; index < myValues.length; index++) {
         list.append(separator);
         list.append(getSeparatedValue(index));
      }
      return list.toString();
   }
   public String getSeparatedValues() {
   	  return getSeparatedValues(",");
   }
   public String toString() {
   	  return getSeparatedValues(",");
   }
}
