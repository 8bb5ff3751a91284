/*
 * A text field form element that keeps an optional default value out of sight. A value equal to
 * the default is shown as an empty field, an empty field reads back as the default, and printing
 * leaves the default out. A quick component is created on first request and shares this field's
 * document, so both fields show and edit the same text.
 */
package velrilix.form.input;

import java.awt.Graphics;

import javax.swing.JComponent;

import velrilix.gui.MTextField;

/**
 * Diese Klasse kann verwendet werden um als Inputfeld in einem
 * Formular zu dienen.
 */

public class InputText extends MTextField implements InputElement
{
    private boolean   editable;
    private String    myFieldName;
    private String    myDefault;
    private MTextField myQuick = null;

    public InputText(String field,String def,boolean edit)
    {
        editable    = edit;
        myFieldName = field;
        myDefault   = def;
    }

    public InputText(String field)
    {
        this(field,null,true);
    }

    private MTextField createQuick()
    {
        MTextField quick = new MTextField();
        // Sharing the document keeps both fields in step, but the column count is copied only
        // once, at creation.
        quick.setDocument(getDocument());
        quick.setColumns(getColumns());
        return quick;
    }

    public void setValue(String value)
    {
        // With default "0", setValue("0") leaves the field empty and getValue() then returns "0".
        // Any other value is shown as given.
        if(myDefault == null)
            setText(value);
        else
            setText((myDefault.equals(value)) ? null : value);
    }

    public String getValue()
    {
        return( (getText() == null || getText().length() == 0) ? myDefault : getText());
    }

    public String getFieldName()
    {
        return( myFieldName );
    }

    public JComponent getComponent()
    {
        return( (JComponent)this );
    }

    public JComponent getQuickComponent()
    {
        if(myQuick == null)
            myQuick = createQuick();
        return( myQuick );
    }

    @Override
    public boolean isEditable()
    {
        return( editable );
    }

    public void setEditMode(boolean edit)
    {
        // A field is enabled and opaque only when it was created editable and edit mode is on.
        boolean newMode = editable && edit;
        super.setEnabled(newMode);
        super.setOpaque (newMode);
        if(myQuick != null)
        {
            myQuick.setEnabled(newMode);
            myQuick.setOpaque (newMode);
        }
    }

    @Override
    public void print(Graphics g)
    {
        String text = ((myDefault != null && myDefault.equals(getText())) ? null : getText());
        MTextField.print(g,getWidth(),text,getFont(),getHorizontalAlignment());
    }

}
