package velrilix.gui;

import java.awt.event.FocusEvent;

import javax.swing.UIManager;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Text field for whole numbers within limits. Typing accepts only digits (and a leading minus if
 * the lower limit is negative) and no number above the upper limit (below the lower one if
 * negative). When the focus leaves, text that is no number within the limits is removed. Text set
 * by the program with setText is taken as it is.
 */
public class MIntegerField extends MTextField
{
	private int myMin = Integer.MIN_VALUE;
	private int myMax = Integer.MAX_VALUE;
	/** true while setText runs, so the filter lets the text through */
	private boolean mySettingText;

	public MIntegerField()
	{
		super();
		init();
	}

	/********************************************************/

	public MIntegerField(int columns)
	{
		super(columns);
		init();
	}

	/********************************************************/

	private void init()
	{
		// The filter belongs to the document, so a field sharing it (setDocument) is checked too.
		((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter()
		{
			public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException
			{
				replace(fb, offset, 0, text, attr);
			}

			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attr) throws BadLocationException
			{
				String old = fb.getDocument().getText(0, fb.getDocument().getLength());
				String result = old.substring(0, offset) + (text != null ? text : "") + old.substring(offset + length);
				if (mySettingText || isPossible(result))
					fb.replace(offset, length, text, attr);
				else
					UIManager.getLookAndFeel().provideErrorFeedback(MIntegerField.this);
			}
		});
	}

	/********************************************************/

	/**
	 * @return true if the text can be the beginning of a number within the limits
	 */
	private boolean isPossible(String text)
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
		Long value = parse(getText().trim());
		if (value == null || value.longValue() < myMin || value.longValue() > myMax)
			return 0;
		return value.intValue();
	}

	/********************************************************/

	public void setIntValue(int value)
	{
		setText(Integer.toString(value));
	}

	/********************************************************/

	public void setText(String text)
	{
		mySettingText = true;
		try
		{
			super.setText(text);
		}
		finally
		{
			mySettingText = false;
		}
	}

	/********************************************************/

	protected void focusLostHook(FocusEvent e)
	{
		String text = getText().trim();
		if (text.length() == 0)
			return;
		Long value = parse(text);
		if (value == null || value.longValue() < myMin || value.longValue() > myMax)
		{
			UIManager.getLookAndFeel().provideErrorFeedback(this);
			setText(null);
		}
	}
}
