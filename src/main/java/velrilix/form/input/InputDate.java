package velrilix.form.input;

import java.text.ParseException;
import java.util.Date;

import javax.swing.JComponent;

import velrilix.Configuration;
import velrilix.gui.MDateField;

/** Generic date input field.
*/
public class InputDate extends MDateField implements InputElement
{
	/** Is this field editable */
	private boolean editable;

	/** Field name of element managed */
	private String myFieldName;

	/** Quick list element */
	private MDateField myQuick=null;

	/** Constructor.
	 * @param fieldName Name of field to which this graphic element is associated
	 * @param init Value assigned to the new field
	 * @param edit Turn editing for this field on or off
	 */
	public InputDate(String fieldName, String init, boolean edit)
	{
		// Ten columns wide.
		super(10);

		// Set before setValue; the constructor never calls setEditMode, so the enabled state stays
		// at the field's default until something else calls it.
		editable=edit;
		myFieldName=fieldName;

		// Set initial value
		setValue(init);
	}

	/** Constructor - Use default value.
	 * @param field Name of field to which this graphic element is associated
	 */
	public InputDate(String field)
	{ this(field, null, true); }

	/** Set a different value for this input component.
	 * @param value value list
	 */
	public void setValue(String value)
	{
		// A null or unparseable string leaves the field without a date.
		Date myValue=null;

		// Assign date
		try
		{ myValue=(value!=null ? Configuration.FORMAT_DATE_DATABASE.parse(value) : null); }
			catch(ParseException e)
		{ myValue=null; }

		// Store date
		setDate(myValue);
	}

	/** Get value for this input component.
	 *	@return value as encoded
	 */
	public String getValue()
	{
		Date myValue=getDate();
		// The date is written in the same database format that setValue parses. An empty date
		// returns null.
		return (myValue!=null ? Configuration.FORMAT_DATE_DATABASE.format(myValue) : null);
	}

	/** Get field name of input component.
	 * @return field name
	 */
	public String getFieldName()
	{ return myFieldName; }

	/** Get component to display in GUI
	 */
	public JComponent getComponent()
	{ return this; }

	/** Get component to display in quick list
	 */
	public JComponent getQuickComponent()
	{
		// Created on first request and shares the document, so both fields always show the same
		// text. The enabled state is copied once; setEditMode keeps it current afterwards.
		if(myQuick==null)
		{
			myQuick=new MDateField(10);
			myQuick.setDocument(getDocument());
			myQuick.setEnabled(isEnabled());
		}
		return myQuick;
	}

	/** Check if this element is editable.
	 * @return true=field can be edited
	 */
	public boolean isEditable()
	{ return editable; }

	/** Turn edit mode on/off.
	 * @param edit turn editing on/off
	 */
	public void setEditMode(boolean edit)
	{
		// Editing is possible only if the field was created editable.
		edit=(edit && editable);
		setEnabled(edit);
		if(myQuick!=null)
			myQuick.setEnabled(edit);
	}
}
