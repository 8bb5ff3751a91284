package velrilix.database;

/**
 * Klasse, die einige Name-Wert-Paare in einer Auswahl zusammenfaesst.
 * Dabei sind die eigentlichen Werte (Values) nur Strings, es handelt
 * sich also um keine generische Klasse.
 */
public interface ValueSet
{

  
	/**
	 * Values are addressed by position or by name; getNameSet supplies the names that map to
	 * positions.
	 */
	public void setValue(int idx, String val);

  public void setValue(String name, String val);

  public void setValues(ValueSet other);


  public String getValue(int idx);

  public String getValue(String name);


  public int getValueNumber();


  public NameSet getNameSet();


  public ValueSet getClone();
}
