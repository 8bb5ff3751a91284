package velrilix.gui;

import java.awt.event.FocusEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;


/**
 * Text field for a decimal number. Numbers are shown with a DecimalFormat pattern and the decimal
 * separator of the default locale; typing accepts digits, a leading minus and one separator, where
 * ',' and '.' both count. An empty field, or text that is no number, reads as NaN.
 */
public class MDoubleField extends MCheckedField
{
	/** the pattern used when none is given */
	private static final String DEFAULT_PATTERN = "0.0##";
	/** a whole number, a number with decimals, or decimals only, after ',' was made '.' */
	private static final String NUMBER = "-?([0-9]+\\.?[0-9]*|\\.[0-9]+)";

	private DecimalFormat myFormat;

	public MDoubleField()
	{
		this(DEFAULT_PATTERN);
	}

	/********************************************************/

	/**
	 * @param pattern the DecimalFormat pattern for showing numbers, e.g. "0.0##"
	 */
	public MDoubleField(String pattern)
	{
		super(0);
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		// A plain '-', since some locales use another sign that would not read back.
		symbols.setMinusSign('-');
		myFormat = new DecimalFormat(pattern, symbols);
		myFormat.setGroupingUsed(false);
	}

	/********************************************************/

	protected boolean isPossible(String text)
	{
		return text.matches("-?[0-9]*[.,]?[0-9]*");
	}

	/********************************************************/

	/**
	 * @return the number shown, or NaN if the field holds none
	 */
	public double getDouble()
	{
		String text = getText().trim().replace(myFormat.getDecimalFormatSymbols().getDecimalSeparator(), '.').replace(',', '.');
		return text.matches(NUMBER) ? Double.parseDouble(text) : Double.NaN;
	}

	/********************************************************/

	/**
	 * Show a number in the field's pattern; NaN empties the field.
	 */
	public void setDouble(double value)
	{
		setText(Double.isNaN(value) ? null : myFormat.format(value));
	}

	/********************************************************/

	protected void focusLostHook(FocusEvent e)
	{
		// Typed text is shown again in the pattern; a lone "-" or "," is removed.
		setDouble(getDouble());
	}
}
