package velrilix.form.input;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextField;

/** Automatic text field for B.M.I.
 */
public class InputBMI extends JTextField implements InputElement
{
	/** Value when missing */
	private static final double MISSING_VALUE=99.9;

	/** Field name of element managed */
	private String myFieldName;

	/** Value of element managed <i>Same as field value</i> */
	private double myValue;

	/** Buffer value that is displayed */
	private double myBMI;

	/** Elements to use in computation */
	private Vector myComputationElements;

	/** Constructor.
	 * @param field Name of field to which this graphic element is associated
	 */
	public InputBMI(String field)
	{
		super(4);

		// Create empty vector
		myComputationElements=new Vector();

		// Init fields
		myFieldName=field;
		// getValue reports 99.9 until the first recompute.
		myValue=MISSING_VALUE;

		// Always insensitive
		setDisabledTextColor(Color.black);
		setOpaque(false);
		// Disabled with black text, so the result is readable but never editable.
		setEnabled(false);
	}

	/** Attach element for computation.
	 * @param integer Integer to attach for computation
	 */
	public void attach(InputInteger integer)
	{
		myComputationElements.add(integer);
		// Recomputed on key release, when the typed character is already in the field.
		integer.addKeyListener(new KeyListener()
		{
			public void keyTyped(KeyEvent e)
			{ }

			public void keyPressed(KeyEvent e)
			{ }

			public void keyReleased(KeyEvent e)
			{ recompute(); }
		});
	}

	/** Recompute value and display. */
	private void recompute()
	{
		// Attach order matters. The first parseable value is divided by the square of the second
		// over 100: 70 and 175 give 70/3.0625 = 22.857..., shown as "22.8".
		int[] werte={999, 999};

		// Collect values, ignore those that are not numbers
		int i=0;
		Iterator elements=myComputationElements.iterator();
		while(elements.hasNext())
		{
			InputElement element=(InputElement)elements.next();

			try
			{
				// Unparseable fields keep their slot, which stays 999. A second value of 0
				// gives Infinity. More than two attached fields would overrun the two-slot array.
				int elementValue=Integer.parseInt(element.getValue());
				werte[i]=elementValue;
			}
				catch(NumberFormatException e)
			{ }
			i++;
		}

		// Compute result; 999 marks a missing value
		myBMI=werte[1]!=999 && werte[0]!=999 ? werte[0]/(werte[1]/100.0*(werte[1]/100.0)) : 999.0;

		// Redisplay
		redisplay();
	}

	/** Redisplay value */
	private void redisplay()
	{
		// Keeps full precision; only the displayed text is cut.
		myValue=myBMI;
		String text=Double.toString(myBMI);
		// Truncates, it does not round: 999.0 shows as "999.".
		setText(text.length()>4 ? text.substring(0, 4) : text);
	}

	/** Set a different value for this input component.
	 * @param value value list
	 */
	public void setValue(String value)
	{
		// The incoming value is ignored; the result always comes from the attached fields.
		recompute();
	}

	/** Get value for this input component.
	 *	@return value as encoded
	 */
	public String getValue()
	{ return Double.toString(myValue); }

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
	{ return null; }

	/** Turn edit mode on/off.
	 * @param edit turn editing on/off
	 */
	public void setEditMode(boolean edit)
	{}
}
