package velrilix.form.input;

import javax.swing.JComponent;

/**	Generic input element.
 *	<br>
 *	Important Note:<br>
 *	The JComponents returned by {@link #getComponent()} and {@link #getQuickComponent()}
 *	must be assigned to their respective panels at construction time or removeAll()
 *	must be invoked to remove them.
*/
public interface InputElement
{
	/** Set a different value for this input component.
	 * @param value value as encoded
	 */
	public void setValue(String value);

	/** Get value for this input component.
	 *	@return value as encoded
	 */
	public String getValue();

	/** Get field name of input component.
	 * @return field name
	 */
	public String getFieldName();

	/** Determine the associated JComponent. This is used i.e. for focus judging.
	 * @return component associated with this input element, as used in GUI
	 */
	public JComponent getComponent();

	/** Get component as displayed in quick list.
	 * @return component associated with this input element, as used in Quick List
	 */
	public JComponent getQuickComponent();

	/** Check if this editable
	 * @return true=field can be edited
	 */
	public boolean isEditable();

	/** Set edit mode (input fields only).
	 * @param edit edit mode
	 */
	public void setEditMode(boolean edit);
}
