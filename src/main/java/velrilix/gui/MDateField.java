package velrilix.gui;

import java.awt.event.FocusEvent;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import velrilix.Configuration;

/**
 * Text field for a date in the display format of Configuration (FORMAT_DATE_DISPLAY). Text that is
 * no valid date in that format reads back as no date (null). Dates are written with a four digit
 * year, so a date read back is the date written; typed two digit years are read as that format
 * reads them.
 */
public class MDateField extends MTextField
{
	/** reads typed text, strictly */
	private DateFormat myParseFormat;
	/** writes dates, with the year in full */
	private DateFormat myFormat;

	public MDateField()
	{
		this(0);
	}

	/********************************************************/

	public MDateField(int columns)
	{
		super(columns);
		// Own copies: DateFormat is not thread safe and the shared one must stay unchanged.
		myParseFormat = (DateFormat) Configuration.FORMAT_DATE_DISPLAY.clone();
		myParseFormat.setLenient(false);
		myFormat = myParseFormat;
		if (myParseFormat instanceof SimpleDateFormat)
		{
			String pattern = ((SimpleDateFormat) myParseFormat).toPattern();
			// A short year such as "yy" would read "35" back in another century.
			if (pattern.indexOf("yyy") < 0)
				myFormat = new SimpleDateFormat(pattern.replaceAll("y+", "yyyy"));
		}
	}

	/********************************************************/

	/**
	 * @return the date shown, or null if the field holds no valid date
	 */
	public Date getDate()
	{
		String text = getText().trim();
		if (text.length() == 0)
			return null;
		ParsePosition position = new ParsePosition(0);
		Date date = myParseFormat.parse(text, position);
		// The whole text must be the date, not only its beginning.
		return (position.getIndex() == text.length() ? date : null);
	}

	/********************************************************/

	/**
	 * Show a date; null empties the field.
	 */
	public void setDate(Date date)
	{
		setText(date != null ? myFormat.format(date) : null);
	}

	/********************************************************/

	protected void focusLostHook(FocusEvent e)
	{
		// A valid date is shown again in full, e.g. "1.2.03" as "01.02.2003"; other text stays for
		// the user to correct.
		Date date = getDate();
		if (date != null)
			setDate(date);
	}
}
