/*
 * Read-only label that maps answer codes to text. Each visible text starts with the name, followed
 * either by a fixed word for codes 1, 8 and 9 or by the caller's texts for codes 2 and 3.
 */
package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.gui.MLabel;

/**
 * Diese Klasse zeigt eine Antwort als Text mit dem übergebenen Namen und
 * den übergebenen Texten für die Werte 2 und 3 an. Bei anderen Werten
 * bleibt sie unsichtbar.
 */

public class ShowAo1v extends MLabel implements InputElement
{
    private String myFieldName;
    private String myName;
    private String myText2;
    private String myText3;

    public ShowAo1v(String field,String name,String text2,String text3)
    {
        myFieldName = field;
        myName = name;
        myText2 = text2;
        myText3 = text3;
    }

    public void setValue(String value)
    {
        // With name "X" and text2 "leicht", code "2" shows "X: leicht  ". Any code outside 1, 2,
        // 3, 8 and 9, null included, hides the label and leaves its old text in place.
        if("1".equals(value))
        {
            setText(myName+": klinisch  ");
            setVisible(true);
        }
        else if("2".equals(value))
        {
            setText(myName+": "+myText2+"  ");
            setVisible(true);
        }
        else if("3".equals(value))
        {
            setText(myName+": "+myText3+"  ");
            setVisible(true);
        }
        else if("8".equals(value))
        {
            setText(myName+": unklar  ");
            setVisible(true);
        }
        else if("9".equals(value))
        {
            setText(myName+": ??  ");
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
