/*
 * Read-only label that converts a date from the database format in Configuration into the display
 * format.
 */
package velrilix.form.input;

import java.awt.Font;
import java.text.ParseException;
import java.util.Date;

import javax.swing.JComponent;

import velrilix.Configuration;
import velrilix.gui.MLabel;

/**
 * Zeigt ein Datum aus der Datenbank im Anzeigeformat an. Nur lesend.
 */

public class ShowDate extends MLabel implements InputElement
{
	private static final int DEFAULT_ALIGN = LEFT;
	private static final Font DEFAULT_FONT = null;

	String myFieldName;

	public ShowDate(String fieldName,int align,Font f)
	{
		myFieldName  = fieldName;
		setHorizontalAlignment(align);
		// A null font, as DEFAULT_FONT gives, keeps the label's current font.
		if(f != null)
			setFont(f);
	}

	public ShowDate(String fieldName,int align)
	{
		this(fieldName,align,DEFAULT_FONT);
	}

	public ShowDate(String fieldName,Font f)
	{
		this(fieldName,DEFAULT_ALIGN,f);
	}

	public ShowDate(String fieldName)
	{
		this(fieldName,DEFAULT_ALIGN,DEFAULT_FONT);
	}

	// Der Wert kommt im Datenbankformat und wird ins Anzeigeformat umgewandelt.

	public void setValue(String value)
	{
		try
		{
			// A null value clears the label. Text that the database format cannot parse is shown
			// as an error message instead of a date.
			if(value != null)
			{
				Date showDate = Configuration.FORMAT_DATE_DATABASE.parse(value);
				setText(Configuration.FORMAT_DATE_DISPLAY.format(showDate));
			}
			else
			{
				setText(null);
			}
		}
		catch (ParseException e)
		{
			setText("Parse error: " + value + " not a valid date");
		}
	}

	public String getValue()
	{
		// Returns the displayed text, so after setValue this is the display format or the error
		// message, not the database string.
		return( getText() );
	}

	public String getFieldName()
	{
		return( myFieldName );
	}

	public JComponent getComponent()
	{
		return( this );
	}

    public JComponent getQuickComponent()
    {
        return(null);
    }

    public boolean isEditable()
	{
		return( false );
	}

	public void setEditMode(boolean edit)
	{
	}
}
