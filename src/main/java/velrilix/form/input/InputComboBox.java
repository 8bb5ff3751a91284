package velrilix.form.input;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextField;

import velrilix.gui.MComboBox;

/** Generic combo box.
 * <br>NOTE<br>Quick list and combo box are displayed together <u>and</u> are thoroughly sync'ed.
 * Be sure to update both lists when the items in either one change.
 */
public class InputComboBox implements InputElement, ActionListener
{
	/** Is combo box editable */
	private boolean myEditable;

	/** Field name of element managed */
	private String myFieldName;

	/** Values in combo box */
	private Vector myRealValues;


	/** Create combo box with DL/LTI
	 *	@param field Field name
	 *	@return Combo box as specified
	 */
	public static InputComboBox createAb2aBox(String field)
	{
		// Index 0 is the no-value entry; setValue falls back to it for any unmatched value.
		InputComboBox box=new InputComboBox(field, true);
		box.addValue("", "9");
		box.addValue("ständig", "1");
		box.addValue("überwiegend", "2");
		box.addValue("zeitweise", "3");
		return box;
	}

	/** Create combo box with characters
	 *	@param field Field name
	 *	@param charList List of characters to add to box, one entry per character.
	 *	@param noValue Return value for no axis given
	 *	@return Combo box as specified
	 */
	public static InputComboBox createCharacterBox(String field, String charList, String noValue)
	{
		InputComboBox box=new InputComboBox(field, true);
		// charList "ABC" gives the entries "", "A", "B", "C", with noValue stored for the empty
		// entry.
		box.addValue("", noValue);
		for(int i=0; i<charList.length(); i++)
		{
			String c=""+charList.charAt(i);
			box.addValue(c, c);
		}
		return box;
	}

	/** Create combo box for LDST
	 *	@param field Field name
	 *	@return Combo box as specified
	 */
	public static InputComboBox createAb2dxzBox(String field)
	{
		InputComboBox box=new InputComboBox(field, true);
		// Index 0 shows a single space rather than an empty label.
		box.addValue(" ", "9");
		box.addValue("R", "1");
		box.addValue("L", "2");
		box.addValue("B", "3");
		return box;
	}

	public static InputComboBox createAb2dxsBox(String field)
	{
		InputComboBox box=new InputComboBox(field, true);
		box.addValue("", "9");
		box.addValue("A", "1");
		box.addValue("V", "2");
		box.addValue("Z", "3");
		box.addValue("G", "4");
		return box;
	}

	/** Create combo box for COOPERATION
	 * @param field Field name
	 * @return Combo box as specified
	 */
	public static InputComboBox createCooperationMotivation(String field)
	{
		InputComboBox box=new InputComboBox(field, true);

		box.addValue("9 ?", "9");
		box.addValue("1 Schlecht", "1");
		box.addValue("2 Fraglich", "2");
		box.addValue("3 Gut", "3");
		box.addValue("8 Keine Aussage", "8");

		return box;
	}

	/** Create combo box for the 'ab/1/va' manual page.
	 * @param field Field name
	 * @return Combo box as specified
	 */
	public static InputComboBox create_ab1va(String field)
	{
		InputComboBox box=new InputComboBox(field, true);

		box.addValue("9 ?", "9");
		box.addValue("1 HV", "1");
		box.addValue("2 AHB", "2");
		box.addValue("3 Eilv.", "3");
		box.addValue("4 K-Be.", "4");
		box.addValue("5 Gut", "5");
		box.addValue("6 Schul", "6");
		box.addValue("7 Andere", "7");

		return box;
	}

	/** Create combo box for the 'ab/1/ba' manual page.
	 * @param field Field name
	 * @return Combo box as specified
	 */
	public static InputComboBox create_ab1ba(String field)
	{
		InputComboBox box=new InputComboBox(field, true);

		box.addValue("9 ?", "9");
		box.addValue("1 stat", "1");
		box.addValue("2 teil", "2");
		box.addValue("3 ambu", "3");

		return box;
	}

	/** Actual text field */
	private MComboBox myBox=new MComboBox();

	/** Actual quick text field for associated text field */
	private MComboBox myQuick=new MComboBox();

	/** Non-Editable text field */
	private JTextField myText=null;

	/** Block this from re-syncing value */
	boolean allowSync=true;

	/** Constructor.
	 * @param field Name of field associated with this element
	 * @param edit true=Element is editable
	 */
	public InputComboBox(String field, boolean edit)
	{
		// Remember settings
		myEditable=edit;
		myFieldName=field;
		// Position i holds the stored value of item i in both boxes; addValue keeps the three
		// lists aligned.
		myRealValues=new Vector();

		// Listen to combo box
		myBox.addActionListener(this);
		// Both boxes report to actionPerformed, which mirrors each selection into the other.
		myQuick.addActionListener(this);

		// Display non-editable value
		if(!myEditable)
		{
			// Create text field
			myText=new JTextField();
			// Read-only mode shows this disabled text field instead of the box, with black text.
			myText.setOpaque(false);
			myText.setDisabledTextColor(Color.black);
			myText.setDoubleBuffered(true);
			myText.setEnabled(false);
			myText.setEditable(false);
		}
	}

	/** Add value to combo box.
	 * @param visible Text displayed to user
	 * @param value Value to process
	 */
	public void addValue(String visible, String value)
	{
		// Add entries only through here; adding items to a box directly breaks the index mapping
		// in getValue.
		myRealValues.add(value);
		myBox.addItem(visible);
		myQuick.addItem(visible);
	}

	/** Set a different value for this input component.
	 * @param value value list
	 */
	public void setValue(String value)
	{
		// Needs at least one added value. The search starts at 1, so index 0 is chosen only as the
		// fallback; with duplicate values the first match wins.
		myBox.setSelectedIndex(0);
		for(int i=1; i<myRealValues.size(); i++)
			if(((String)myRealValues.elementAt(i)).equals(value))
			{
				myBox.setSelectedIndex(i);
				break;
			}
		// Display value
		if(myText!=null)
			myText.setText((String)myBox.getSelectedItem());
	}

	/** Get value for this input component.
	 *	@return value as encoded
	 */
	public String getValue()
	{ return (String)myRealValues.elementAt(myBox.getSelectedIndex()); }

	/** Get field name of input component.
	 * @return field name
	 */
	public String getFieldName()
	{ return myFieldName; }

	/** Get component to display in GUI
	 */
	public JComponent getComponent()
	{ return myEditable ? (JComponent)myBox : (JComponent)myText; }

	/** Get component to display in quick list
	 */
	public JComponent getQuickComponent()
	{ return myQuick; }

	/** Check if this element is editable.
	 * @return true=field can be edited
	 */
	public boolean isEditable()
	{ return myEditable; }

	/** Turn edit mode on/off.
	 * @param edit turn editing on/off
	 */
	public void setEditMode(boolean edit)
	{
		// Editing is possible only if the box was created editable.
		edit=(edit && myEditable);
		myBox.setEnabled(edit);
		myQuick.setEnabled(edit);
	}

	/** Check if this element is focus traversable.
	 * @return true=is traversable
	 */
	public boolean isFocusTraversable()
	{
		// Focus follows the enabled state of the main box.
		return myBox.isEnabled();
	}

	/** Handle combo box actions.
	 * @param e Event to be processed
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Setting the other box's selection fires its own action event; the flag stops that event
		// from syncing back again.
		if(allowSync)
		{
			allowSync=false;
			// Sync is by displayed text, so with duplicate labels the other box selects the first
			// matching item.
			if(e.getSource()==myBox)
				myQuick.setSelectedItem(myBox.getSelectedItem());
			if(e.getSource()==myQuick)
				myBox.setSelectedItem(myQuick.getSelectedItem());
			allowSync=true;
		}
	}
}
