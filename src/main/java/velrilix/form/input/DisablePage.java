package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.form.layout.GridBagSectionLayout;

/** Element disabling input components.
 */
public class DisablePage implements InputElement
{
	/** Field name of element managed */
	private String myFieldName;

	/** Componente managed */
	private GridBagSectionLayout myElement;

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
	public DisablePage(String field, GridBagSectionLayout handle, String value, boolean hideOnNull)
	{
		myFieldName=field;
		myElement=handle;
		myEnableValue=value;
		// Stored inverted, matching EnableInput and DisableInput.
		myShowOnNull=!hideOnNull;
	}

	/** Set a different value for this input component.
	 * @param value value list
	 */
	public void setValue(String value)
	{
		// The value is not inspected: every call, null included, removes all components from the
		// section layout. The section stays empty until something adds components again.
		myElement.removeAll();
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
