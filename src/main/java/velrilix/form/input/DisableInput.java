package velrilix.form.input;

import javax.swing.JComponent;

/** Element disabling input components.
 */
public class DisableInput implements InputElement
{
	/** Field name of element managed */
	private String myFieldName;

	/** Componente managed */
	private InputElement myElement;

	/** Componente managed */
	private JComponent mySecondElement;

	/** Value that triggers enabling */
	private String myEnableValue;

	/** Value that makes field visible */
	private boolean myShowOnNull;

	/** Create new element
	 * @param field Field name
	 * @param handle Handle to a component in GUI that will be enabled
	 * @param value Value that must be present in the associated field to trigger enabling an insensitive field
	 * @param hideOnNull Value that will cause the field to disappear if the enabling field has value null
	 */
	public DisableInput(String field, InputElement handle, JComponent handleToo, String value, boolean hideOnNull)
	{
		myFieldName=field;
		myElement=handle;
		mySecondElement=handleToo;
		myEnableValue=value;
		// Stored inverted so setValue can use it directly as the visibility for a null value.
		myShowOnNull=!hideOnNull;
	}

	/**
	 * Variant without a second component; setValue skips it.
	 */
	public DisableInput(String field, InputElement handle, String value, boolean hideOnNull)
	{
		this(field, handle, null, value, hideOnNull);
	}

	/** Set a different value for this input component.
	 * @param value value list
	 */
	public void setValue(String value)
	{
		// Inverse of EnableInput: hidden only when the value equals myEnableValue. With enable
		// value "1", "1" hides and "2" shows; null uses myShowOnNull. myEnableValue must be
		// non-null once a non-null value arrives.
		boolean visible=(value!=null) ? !(myEnableValue.equals(value)) : myShowOnNull;
		// The handle must return non-null components from both getters, so elements without a
		// quick component cannot be passed here.
		myElement.getComponent().setVisible(visible);
		myElement.getQuickComponent().setVisible(visible);
		if(mySecondElement!=null)
			mySecondElement.setVisible(visible);
	}

	/** Get value for this input component.
	 *	@return value as encoded
	 */
	public String getValue()
	{ return null; }

	/** Get field name of input component.
	 * @return field name
	 */
	public String getFieldName()
	{ return myFieldName; }

	/** Get component to display in GUI
	 */
	public JComponent getComponent()
	{ return null; }

	/** Get component to display in Quick List
	 */
	public JComponent getQuickComponent()
	{ return null; }

	/** Check if this element is editable.
	 * @return true=field can be edited
	 */
	public boolean isEditable()
	{ return false; }

	/** Turn edit mode on/off.
	 * @param edit turn editing on/off
	 */
	public void setEditMode(boolean edit)
	{ }

}
