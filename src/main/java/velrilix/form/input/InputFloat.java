package velrilix.form.input;

import java.awt.Graphics;

import javax.swing.JComponent;

import velrilix.gui.MDoubleField;
import velrilix.gui.MTextField;

/** Generic floating point input field.
 */
public class InputFloat extends velrilix.gui.MDoubleField implements InputElement
{
	/** Is this field editable */
	private boolean editable;

	/** Field name of element managed */
	private String myFieldName;

	/** Value considered "No Value" */
	private String myDefaultValue;


	/** Actual text field for quick list */
	MDoubleField myQuick=new MDoubleField();

	/** Constructor.
	 * @param fieldName Name of field to which this graphic element is associated
	 * @param init Value assigned to the new field
	 * @param defaultValue The value that is considered NOVALUE
	 * @param edit Turn editing for this field on or off
	 */
	public InputFloat(String fieldName, String init, String defaultValue, boolean edit)
	{
		// Constructor
		super("0.0##");
		// Set default number of columns
		super.setColumns(4);
		// Set alignment of text field
		setHorizontalAlignment(RIGHT);
		// Enable high speed writing of text field
		setDoubleBuffered(true);

		editable=edit;
		myFieldName=fieldName;
		// The default stands for "no value" in both directions: setValue blanks it and getValue
		// returns it for an empty field.
		myDefaultValue=defaultValue;

		// Link quick list to input field
		myQuick.setDocument(getDocument());
		// Sharing the document keeps both fields' text identical; the quick field gets the 4
		// columns set above.
		myQuick.setColumns(getColumns());
	}

	/** Constructor.
	 * @param field Name of field to which this graphic element is associated
	 * @param defaultValue The value that is considered NOVALUE
	 */
	public InputFloat(String field, String defaultValue)
	{ this(field, null, defaultValue, true); }

	/** Constructor.
	 * @param field Name of field to which this graphic element is associated
	 */
	public InputFloat(String field)
	{ this(field, null, null, true); }

	/** Set a different value for this input component.
	 * @param value value list
	 */
	public void setValue(String value)
	{
		// Null, the default, or unparseable text all leave the field empty. With default "-1",
		// setValue("-1") empties the field and getValue then returns "-1".
		if(value!=null && !value.equals(myDefaultValue))
		{
			try
			{
				double d=Double.parseDouble(value);
				setDouble(d);
			}
				catch(NumberFormatException e)
			{ super.setText(null); }
		}
		else
			setText(null);
	}

	/** Get value for this input component.
	 *	@return value as encoded;
	 *			in case of a null value, the default value is returned
	 */
	public String getValue()
	{
		double d=getDouble();
		// Written with Double.toString, independent of the display pattern; 2.5 gives "2.5". With
		// a null default, an empty field returns null.
		return (Double.isNaN(d) ? myDefaultValue : Double.toString(d));
	}

	/** Get field name of input component.
	 * @return field name
	 */
	public String getFieldName()
	{ return myFieldName; }

	/** Check if this is editable
	 * @return true=field can be edited
	 */
	public boolean isEditable()
	{ return editable; }

	/** Turn edit mode on/off.
	 * @param edit turn editing on/off
	 */
	public void setEditMode(boolean edit)
	{
		setEnabled(edit && editable);
		// The quick field always follows the main field.
		myQuick.setEnabled(edit && editable);
	}

	/** Get component associated with this input element.
	 * @return component as used in GUI
	 */
	public JComponent getComponent()
	{ return (JComponent)this; }

	/** Get component as displayed in quick list.
	 * @return component associated with this input element, as used in Quick List
	 */
	public JComponent getQuickComponent()
	{ return myQuick; }

	/** Print field but display only explicitly defined values.
	 * @param g Graphics context to print on
	 */
	public void print(Graphics g)
	{
		String value=getValue();
		// The default value prints as blank; with a null default, the value is always printed.
		if(myDefaultValue!=null && myDefaultValue.equals(value))
			 MTextField.print(g, getWidth(), null, getFont(), RIGHT);
		else
			MTextField.print(g, getWidth(), getValue(), getFont(), RIGHT);
	}

	public void printAll(Graphics g)
	{
		// Routed through print so the default is blanked here too.
		print(g);
	}
}
