package velrilix.gui;

import java.awt.event.FocusEvent;

import javax.swing.UIManager;

/**
 * Text field for whole numbers within limits. Typing accepts only digits (and a leading minus if
 * the lower limit is negative) and no number above the upper limit (below the lower one if
 * negative). When the focus leaves, text that is no number within the limits is removed. Text set
 * by the program with setText is taken as it is.
 */
public class MIntegerField extends MCheckedField
{
	private int myMin = Integer.MIN_VALUE;
	private int myMax = Integer.MAX_VALUE;

	public MIntegerField()
	{
		super(4);
	}

	/********************************************************/

	public MIntegerField(int columns)
	{
		super(columns);
	}

	/********************************************************/

	/**
	 * @return true if the text can be the beginning of a number within the limits
	 */
	protected boolean isPossible(String text)
	{
		if (!text.matches(myMin < 0 ? "-?[0-9]*" : "[0-9]*"))
			return false;
		if (text.length() == 0 || text.equals("-"))
			return true;
		// More digits only take the number further away from zero.
		Long value = parse(text);
		return value != null && (value.longValue() >= 0 ? value.longValue() <= myMax : value.longValue() >= myMin);
	}

	/********************************************************/

	/**
	 * @return the number of the text, or null if it is none
	 */
	private static Long parse(String text)
	{
		// 18 digits always fit into a long.
		if (text == null || !text.matches("-?[0-9]{1,18}"))
			return null;
		return Long.valueOf(text);
	}

	/********************************************************/

	/**
	 * @return the number of the text if it is one within the limits, or null
	 */
	private Long parseWithinLimits(String text)
	{
		Long value = parse(text);
		return (value != null && value.longValue() >= myMin && value.longValue() <= myMax ? value : null);
	}

	/********************************************************/

	/**
	 * Set the lowest and highest number the user may enter.
	 */
	public void setLimits(int min, int max)
	{
		myMin = min;
		myMax = max;
	}

	/********************************************************/

	/**
	 * @return the number shown, or 0 if the field holds no number within the limits
	 */
	public int getIntValue()
	{
		Long value = parseWithinLimits(getText().trim());
		return (value != null ? value.intValue() : 0);
	}

	/********************************************************/

	public void setIntValue(int value)
	{
		setText(Integer.toString(value));
	}

	/********************************************************/

	protected void focusLostHook(FocusEvent e)
	{
		String text = getText().trim();
		if (text.length() > 0 && parseWithinLimits(text) == null)
		{
			UIManager.getLookAndFeel().provideErrorFeedback(this);
			setText(null);
		}
	}
}
