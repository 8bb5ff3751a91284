/*
 * Ordered list of column names, each position with an optional alias, plus a hash index from name
 * to position. Names come either from the size constructor followed by setName, or from a
 * delimited string; setName keeps the index in step with the array. getSeparatedNames prefers the
 * alias over the name when building a column list. StringSet shares a NameSet so that values can
 * be looked up by name.
 */
package velrilix.database;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class NameSet {
	// IMPLEMENTATION
	//   A list of names records the names of a resultset
	//   Names of one resultset have a set order

	protected String[] myNames;
	protected String[] myAliases;
	/**
	 * Maps each name to its Integer position; setSize replaces it together with both arrays.
	 */
	protected Hashtable nameToIndex = null;

	public NameSet(int size) {
		super();
		setSize(size);
	}
	/**
	 * Tokens become names in order; delimiters are not returned, so "a,,b" yields two names, a at
	 * 0 and b at 1, and a null list yields an empty set.
	 */
	public NameSet(String nameList,String delim) {
		super();
		if (nameList != null) {
			StringTokenizer tokenizer = new StringTokenizer(nameList,delim,false);
			setSize(tokenizer.countTokens());
			int index = 0;
			while(tokenizer.hasMoreTokens()) {
				setName(index,tokenizer.nextToken());
				index++;
			}
		} else
			setSize(0);
	}
	public NameSet(String nameList) {
		this(nameList,",;|\n\r\t\f");
	}
	private void setSize(int size) {
		myNames        = new String[size];
		myAliases      = new String[size];
		nameToIndex    = new Hashtable(2*size);
	}
	/**
	 * Indexes outside the set are ignored; the old name's mapping is removed first so it no longer
	 * resolves, and if two positions share a name the index keeps the one set last. Hashtable
	 * rejects a null key, so a null name throws.
	 */
	public void setName(int index, String name) {
		if (index >= 0 && index < myNames.length) {
			if (myNames[index] != null)
				nameToIndex.remove(myNames[index]);
			myNames[index] = name;
			nameToIndex.put(myNames[index],new Integer(index));
		}
	}
	public String getAlias(int index) {
		return (index >= 0 && index < myAliases.length) ? myAliases[index] : null;
	}
	public String getAlias(String name) {
		return getAlias(getIndex(name));
	}
	public void setAlias(int index, String alias) {
		if (index >= 0 && index < myNames.length)
			myAliases[index] = alias;
	}
	public String getName(int index) {
		return (index >= 0 && index < myNames.length) ? myNames[index] : null;
	}
	/**
	 * Returns -1 for a null or unknown name, which getAlias and getName then turn into null.
	 */
	public int getIndex(String name) {
		int result = -1;
		if (name != null) {
			Integer index = (Integer) nameToIndex.get(name);
			if (index != null)
				result = index.intValue();
		}
		return result;
	}
	public int getNameNumber() {
		return myNames.length;
	}
	public StringSet createStringSet() {
		return new StringSet(this);
	}
	public ValueSet createValueSet() {
		return (ValueSet) new StringSet(this);
	}
	/**
	 * Example: names a and b with alias "t.a" at position 0 give "t.a,b"; an empty set gives "".
	 */
	public String getSeparatedNames(String separator) {
		if (myNames.length == 0)
			return "";
		StringBuffer list = new StringBuffer(myAliases[0] != null ? myAliases[0] : myNames[0]);
		for(int i = 1; i < myNames.length; i++) {
			list.append(separator);
			list.append(myAliases[i] != null ? myAliases[i] : myNames[i]);
		}
		return list.toString();
	}
	public String getSeparatedNames() {
		return getSeparatedNames(",");
	}
	public String toString() {
		return getSeparatedNames();
	}
}
