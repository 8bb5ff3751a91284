/*
 * A combo box for choosing a field separator. It shows padded labels, with a readable name for
 * tab, and maps the selected index back into a parallel array of the real separator strings. Both
 * arrays must keep the same length and order, since an index into one is used on the other.
 */
package velrilix.gui;

public class MSelectSeparator extends MComboBox
{
	private final static String[] POSSIBLE_SEPARATORS = {",",";","\t",":","|","!","/","\\"};
	private final static String[] POSSIBLE_SEPARATOR_VIEWS = {" , "," ; "," [Tab] "," : "," | "," ! "," / "," \\ "};
	private static final int DEFAULT_SEPARATOR = 0;

	public MSelectSeparator (int separatorIndex)
	{
		for (int i=0; i<POSSIBLE_SEPARATOR_VIEWS.length; i++)
			addItem (POSSIBLE_SEPARATOR_VIEWS[i]);
		setSelectedIndex (separatorIndex);
	}

	/*****************************************************************************************************************/

	public MSelectSeparator ()
	{
		this (DEFAULT_SEPARATOR);
	}

	/*****************************************************************************************************************/

	public void setSeparator (int index)
	{
		if (index>=0 && index<POSSIBLE_SEPARATORS.length)
			setSelectedIndex (index);
	}

	/*****************************************************************************************************************/

	public void setSeparator (String separator)
	{
		// An unknown separator leaves the selection as it was, just as the index setter ignores
		// values outside the array.
		for (int i=0; i<POSSIBLE_SEPARATORS.length; i++)
			if (POSSIBLE_SEPARATORS [i].equals (separator))
				setSelectedIndex (i);
	}

	/*****************************************************************************************************************/

	public String getSeparator()
	{
		// For example, index 2 shows " [Tab] " and returns "\t".
		return POSSIBLE_SEPARATORS[getSelectedIndex()];
	}

	/*****************************************************************************************************************/

	public int getSeparatorIndex()
	{
		return getSelectedIndex();
	}
}
