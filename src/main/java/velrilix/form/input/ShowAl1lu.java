/*
 * Read-only label that turns a coded answer into text built from the name given at construction,
 * and hides itself when there is nothing to report.
 */
package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.gui.MLabel;

/**
 * Diese Klasse zeigt eine Antwort als Text mit dem übergebenen Namen an.
 * Bei 0 oder ohne Wert bleibt sie unsichtbar.
 */

public class ShowAl1lu extends MLabel implements InputElement
{
    private String myFieldName;
    private String myName;

    public ShowAl1lu(String field,String name)
    {
        myFieldName = field;
        myName      = name;
    }

    public void setValue(String value)
    {
        // Codes 8 and 9 are checked first so that each gets its own text. Any other non-null value
        // except "0" shows the bare name, so "5" shows just the name.
        if("8".equals(value))
        {
            setText(myName+" unklar  ");
            setVisible(true);
        }
        else if("9".equals(value))
        {
            setText(myName+": ??  ");
            setVisible(true);
        }
        else if((value != null) && (!"0".equals(value)))
        {
            setText(myName);
            setVisible(true);
        }
        else
        {
            setVisible(false);
        }
    }

    public String getValue()
    {
        // Display only, so nothing is written back.
        return ( null );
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
        return( null );
    }

    public boolean isEditable()
    {
        return( false );
    }

    public void setEditMode(boolean edit)
    {
    }
}
