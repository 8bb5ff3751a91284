/*
 * Read-only panel that pairs a fixed caption with a second label spelling out a coded degree.
 */
package velrilix.form.input;

import java.awt.BorderLayout;

import javax.swing.JComponent;

import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * Diese Klasse wird nicht zur Eingabe, sondern nur zur Leseansicht gebraucht.
 */

public class ShowAim extends MPanel implements InputElement
{
    String myFieldName;
    MLabel myValueLabel;

    public ShowAim(String field,String display)
    {
        super(new BorderLayout(0,0));
        myFieldName = field;
        myValueLabel = new MLabel();
        add(new MLabel(display),BorderLayout.CENTER);
        add(myValueLabel,BorderLayout.EAST);
    }

    public void setValue(String value)
    {
        // Code "1" shows "eher" and code "2" shows "sehr". Every other value, null included, hides
        // the whole panel with its caption. The old label text stays in place until a valid code
        // arrives.
        if("1".equals(value))
        {
            myValueLabel.setText("eher");
            setVisible(true);
        }
        else if("2".equals(value))
        {
            myValueLabel.setText("sehr");
            setVisible(true);
        }
        else
        {
            setVisible(false);
        }
    }

    public String getValue()
    {
        // Display only, so no value is stored back.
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
