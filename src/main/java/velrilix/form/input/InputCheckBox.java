package velrilix.form.input;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

import velrilix.gui.MCheckBox;

/** Generic checkbox.
 */
public class InputCheckBox extends velrilix.gui.MCheckBox implements InputElement, ActionListener
{
	/** Box width */
	private static final int BOX_WIDTH=10;

	/** Box height */
	private static final int BOX_HEIGHT=10;

	/** Minimum size for smaller box */
	private static final Dimension MINIMUM_SIZE=new Dimension(BOX_WIDTH+2, BOX_HEIGHT+2);

	/** Field value when true */
	private static final String sqlYes="Y";

	/** Field value when false */
	private static final String sqlNo="N";

	/** Value display in quick list if true */
	private static final String quickYes="1";

	/** Value display in quick list if false */
	private static final String quickNo="0";

	/** Is this field editable */
	private boolean myIsEditable;

	/** Field name of element managed */
	private String myFieldName;

	/** Value when ON */
	private String myOnValue;

	/** Value when OFF */
	private String myOffValue;


	/** Create a new check box
	 * @param field Field name
	 * @param text Text or null if no text
	 * @param align Horizontal alignment (left, centered, right)
	 */
	public static InputCheckBox createDefault(String field, String text, int align)
	{
		InputCheckBox box=InputCheckBox.createDefault(field, text);
		box.setHorizontalAlignment(align);
		return box;
	}

	/** Create a new check box
	 * @param field Field name
	 * @param text Text or null if no text
	 */
	public static InputCheckBox createDefault(String field, String text)
	{
		// On "Y", off "N", initial null, so the box starts unchecked and editable.
		return new InputCheckBox(field, "Y", "N", null, true, text);
	}

	/** Create a new check box
	 * @param field Field name
	 * @param align Horizontal alignment (left, centered, right)
	 */
	public static InputCheckBox createDefault(String field, int align)
	{
		return createDefault(field, null, align);
	}

	/** Create a new check box
	 * @param field Field name
	 */
	public static InputCheckBox createDefault(String field)
	{
		return createDefault(field, null);
	}

	/** Create a new thin check box
	 * @param field Field name
	 */
	public static InputCheckBox createThinDefault(String field)
	{
		InputCheckBox box=createDefault(field);
		// The minimum size is 12 by 12, the box plus a 2 pixel margin.
		box.setMinimumSize(MINIMUM_SIZE);
		return box;
	}

	/** Create a new thin check box
	 * @param field Field name
	 * @param text Text or null if no text
	 */
	public static InputCheckBox createThinDefault(String field, String text)
	{
		InputCheckBox box=createDefault(field, text);
		box.setMinimumSize(MINIMUM_SIZE);
		// Text is placed above the box.
		box.setVerticalTextPosition(TOP);
		return box;
	}

	/** Component for quick list */
	private MCheckBox myQuick=new MCheckBox();


	/** Constructor.
	 * @param field Name of field associated with this element
	 * @param vOn Value if field is ON
	 * @param vOff Value if field is OFF
	 * @param init Value assigned to the new field
	 * @param edit true=Element is editable
	 * @param text Text to display
	 */
	public InputCheckBox(String field, String vOn, String vOff, String init, boolean edit, String text)
	{
		// Remember settings
		myIsEditable=edit;
		myFieldName=field;
		myOnValue=vOn;
		// setValue(String) checks only on an exact match with vOn. Null, vOff or anything else
		// unchecks, so "y" reads back as "N"; vOn must be non-null. getValue returns only vOn or
		// vOff.
		myOffValue=vOff;

		// Set text value
		setText(text);

		// Other properties
		setDoubleBuffered(true);
		setOpaque(false);

		// Action events from this box carry the field name as their command.
		setActionCommand(myFieldName);

		// Set edit mode
		setEditMode(myIsEditable);

		// Set value
		setValue(init);
		// Share selection state with quick list component
		myQuick.setModel(getModel());
	}

	public InputCheckBox(String field, String vOn, String vOff, String init, boolean edit)
	{
		// Variant without text.
		this(field, vOn, vOff, init, edit, null);
	}

	public InputCheckBox(String field, String vOn, String vOff, String text)
	{
		// Variant that is editable and starts unchecked.
		this(field, vOn, vOff, null, true, text);
	}

	/** Allow editing of field.
	 * @param edit Turn editing on or off
	 */
	public void allowEdit(boolean edit)
	{ myIsEditable=edit; }

	/** Set a different value for this input component.
	 * @param value value
	 */
	public void setValue(boolean value)
	{ getModel().setSelected(value); }

	/** Set a different value for this input component.
	 * @param value value list
	 */
	public void setValue(String value)
	{ getModel().setSelected(myOnValue.equals(value)); }

	/** Get value for this input component.
	 *	@return value as encoded
	 */
	public String getValue()
	{ return getModel().isSelected() ? myOnValue : myOffValue; }

	/** Get field name of input component.
	 * @return field name
	 */
	public String getFieldName()
	{ return myFieldName; }

	/** Get component to display in GUI
	 */
	public JComponent getComponent()
	{ return this; }

	/** Get component to display in Quick List
	 */
	public JComponent getQuickComponent()
	{ return myQuick; }

	/** Check if this element is editable.
	 * @return true=field can be edited
	 */
	public boolean isEditable()
	{ return myIsEditable; }

	/** Turn edit mode on/off.
	 * @param edit turn editing on/off
	 */
	public void setEditMode(boolean edit)
	{
		// Also runs from the constructor; myQuick already exists because field initializers run
		// before the constructor body. A later allowEdit only takes effect at the next setEditMode
		// call. The quick box shares the model, so value changes reach it without extra code.
		boolean newEdit=edit && myIsEditable;
		setEnabled(newEdit);
		myQuick.setEnabled(newEdit);
	}

	/** Actions performed.
	 * @param e Event to be processed
	 */
	public void actionPerformed(ActionEvent e)
	{ }
}
