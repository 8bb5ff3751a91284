/*
 * Element with no display and no stored value of its own. It turns the value it receives into a
 * choice of translation field on the ShowScore passed in.
 */
package velrilix.form.input;

import javax.swing.JComponent;

/**
 * Schreibt über den {@link ShowScore} ins eine oder andere Translationfeld.
 * Sehr minimalistisch.
 */

public class SetIresField implements InputElement
{
    private static final String FIELD_DEFAULT  = "andere";
    private static final String FIELD_DIABETES = "diabetes";
    private static final String FIELD_TUMOR    = "tumor";

    String myFieldName;
    ShowScore myShowScore;

    public SetIresField(String field,ShowScore show)
    {
        myFieldName = field;
        myShowScore = show;
    }

    public void setValue(String value)
    {
        // A value containing "D" picks the diabetes field even when it also contains "T". Without
        // either letter the default field is used.
        String field = FIELD_DEFAULT;
        if(value.indexOf("D") >= 0)
            field = FIELD_DIABETES;
        else if(value.indexOf("T") >= 0)
            field = FIELD_TUMOR;
        myShowScore.setTranslationField(field);
    }

    public String getValue()
    {
        // Nothing is written back, because this element only forwards the choice.
        return(null);
    }

    public String getFieldName()
    {
        return myFieldName;
    }

    public JComponent getComponent()
    {
        return(null);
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
