package velrilix.gui;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text field for an ICD-10 code: a letter, two digits and optionally a point with one or two
 * digits, e.g. "F32" or "E11.90". Letters are typed in upper case and only text that can begin a
 * code is accepted. An incomplete code is shown red when the focus leaves. Text set by the program
 * with setText is taken as it is.
 */
public class MICD10Field extends MCheckedField
{
	/** a complete code */
	private static final Pattern CODE = Pattern.compile("[A-Z][0-9]{2}(\\.[0-9]{1,2})?");
	/** columns for the longest code */
	private static final int COLUMNS = 6;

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
	}

	/********************************************************/

	protected String typed(String text)
	{
		return text != null ? text.toUpperCase(Locale.ROOT) : null;
	}

	/********************************************************/

	protected boolean isPossible(String text)
	{
		return checkICD10(text, false);
	}

	/********************************************************/

	public void setText(String text)
	{
		super.setText(text);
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
