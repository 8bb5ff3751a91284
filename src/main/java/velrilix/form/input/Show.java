/*
 * Read-only label that shows a field value, or a substitute text given at construction when the
 * value is null. Constructors without a substitute use null, so those labels hide whenever the
 * value is null.
 */
package velrilix.form.input;

import java.awt.Font;

import javax.swing.JComponent;

import velrilix.gui.MLabel;

/**
 * Diese Klasse kann informale Texte in ein Formular bringen. Das Label wird
 * niemals bearbeitet und ist unsichtbar, solange weder Wert noch Ersatzwert
 * vorhanden ist.
 */

public class Show extends MLabel implements InputElement
{
	private static final int DEFAULT_ALIGN = LEFT;
    /**
     * A null font makes the main constructor keep the label's current font.
     */
    private static final Font DEFAULT_FONT = null;
    private static final String DEFAULT_NULL = null;

	private String myFieldName;
	private String myNullValue;

	public Show(String field,String nullValue,int align,Font f)
	{
		myFieldName  = field;
        myNullValue  = nullValue;
        setHorizontalAlignment(align);
        if(f != null)
            setFont(f);
    }

    public Show(String field,int align,Font f)
    {
        this(field,DEFAULT_NULL,align,f);
    }

    public Show(String field,int align)
    {
        this(field,align,DEFAULT_FONT);
    }

	public Show(String field,Font f)
	{
		this(field,DEFAULT_ALIGN,f);
	}

    public Show(String field)
    {
        this(field,DEFAULT_ALIGN,DEFAULT_FONT);
    }

    public Show(String field,String nullValue)
    {
        this(field,nullValue,DEFAULT_ALIGN,DEFAULT_FONT);
    }

	public void setValue(String value)
	{
		setText((value != null)? value : myNullValue);
		// The label is visible when there is something to show, meaning either a value or a
		// substitute.
		setVisible((value != null) || (myNullValue != null));
	}

	public String getValue()
	{
		// Both branches yield the current label text, so after setValue(null) this returns the
		// substitute.
		return( (getText() != myNullValue) ? getText() : myNullValue );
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
