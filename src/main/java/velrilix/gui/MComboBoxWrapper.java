package velrilix.gui;

/**
 * An item of a combo box that stands for a value but shows a text: the box displays the text
 * (toString), the program reads the value.
 */
public class MComboBoxWrapper
{
	/** the value this item stands for */
	public final String value;
	/** the text shown in the box */
	private final String myText;

	/********************************************************/

	public MComboBoxWrapper(String value, String text)
	{
		this.value = value;
		myText = text;
	}

	/********************************************************/

	public String toString()
	{
		return myText;
	}
}
