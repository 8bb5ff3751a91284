package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.gui.MICD10Field;

/** Input field for ICD-10 codes.
 */
public class InputICD10 extends MICD10Field implements InputElement
{
	/** Field name of element managed */
	private String myFieldName;

	/** No-Value for this field */
	private String myNoValue;

	/** Actual text field for quick list */
	private MICD10Field myQuick=null;

	/** Constructor.
	 * @param field Name of field associated with this component
	 * @param noValue Value that is returned as "no value"
	 */
	public InputICD10(String field, String noValue)
	{
		super();

		myFieldName=field;
		// noValue must be non-null, since setValue compares against it; setValue(noValue) empties
		// the field.
		myNoValue=noValue;
	}

	/** Get value for this input component.
	 *	@return value as encoded
	 */
	public String getValue()
	{
		String icd10=getText();
		// Text is returned only if it is non-empty and passes checkICD10; anything else reads back
		// as noValue.
		return icd10!=null && icd10.length()!=0 && MICD10Field.checkICD10(icd10, true) ? icd10 : myNoValue;
	}

	/** Set a different value for this input component.
	 * @param value value list
	 */
	public void setValue(String value)
	{ setText(myNoValue.equals(value) ? null : value); }

	/** Get field name of input component.
	 * @return field name
	 */
	public String getFieldName()
	{ return myFieldName; }

	/** Get component associated with this input element.
	 * @return component as used in GUI
	 */
	public JComponent getComponent()
	{ return this; }

	/** Get component as displayed in quick list.
	 * @return component associated with this input element, as used in Quick List
	 */
	public JComponent getQuickComponent()
	{
		if(myQuick==null)
		{
			myQuick=new MICD10Field();
			// Shares the document, so both fields show the same code. Enabled and opaque are
			// copied once; setEditMode keeps them current.
			myQuick.setDocument(getDocument());
			myQuick.setColumns(getColumns());
			myQuick.setEnabled(isEnabled());
			myQuick.setOpaque(isOpaque());
		}
		return myQuick;
	}

	/** Set edit mode (input fields only).
	 * @param edit edit mode
	 */
	public void setEditMode(boolean edit)
	{
		// There is no editable flag here, so edit mode always applies. It also toggles opacity, so
		// disabled fields draw transparent.
		setEnabled(edit);
		setOpaque(edit);

		if(myQuick!=null)
		{
			myQuick.setEnabled(edit);
			myQuick.setOpaque(edit);
		}
	}
}
