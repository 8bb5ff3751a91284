package velrilix.gui;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.UIManager;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Text field for an ICD-10 code: a letter, two digits and optionally a point with one or two
 * digits, e.g. "F32" or "E11.90". Letters are typed in upper case and only text that can begin a
 * code is accepted. An incomplete code is shown red when the focus leaves. Text set by the program
 * with setText is taken as it is.
 */
public class MICD10Field extends MTextField
{
	/** a complete code */
	private static final Pattern CODE = Pattern.compile("[A-Z][0-9]{2}(\\.[0-9]{1,2})?");
	/** columns for the longest code */
	private static final int COLUMNS = 6;

	/** true while setText runs, so the filter lets the text through */
	private boolean mySettingText;

	/**
	 * Check a code.
	 *
	 * @param code the code
	 * @param complete true: the code must be complete; false: it need only be the beginning of a
	 *                 code (the empty text included)
	 * @return true if the code passes
	 */
	public static boolean checkICD10(String code, boolean complete)
	{
		if (code == null)
			return false;
		Matcher matcher = CODE.matcher(code);
		if (matcher.matches())
			return true;
		// A failed match that ran into the end of the text could still be completed.
		return !complete && matcher.hitEnd();
	}

	/********************************************************/

	public MICD10Field()
	{
		super(COLUMNS);
		((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter()
		{
			public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException
			{
				replace(fb, offset, 0, text, attr);
			}

			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attr) throws BadLocationException
			{
				if (!mySettingText && text != null)
				{
					text = text.toUpperCase(Locale.ROOT);
					String old = fb.getDocument().getText(0, fb.getDocument().getLength());
					if (!checkICD10(old.substring(0, offset) + text + old.substring(offset + length), false))
					{
						UIManager.getLookAndFeel().provideErrorFeedback(MICD10Field.this);
						return;
					}
				}
				fb.replace(offset, length, text, attr);
			}
		});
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
		markInvalid();
	}

	/********************************************************/

	protected void focusLostHook(FocusEvent e)
	{
		markInvalid();
	}

	/********************************************************/

	/**
	 * Show text that is no complete code in red.
	 */
	private void markInvalid()
	{
		String text = getText();
		setForeground(text.length() == 0 || checkICD10(text, true) ? Color.black : Color.red);
	}
}
