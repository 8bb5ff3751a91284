/*
 * Element with no component of its own. It shows or hides a component supplied by the caller,
 * depending on whether the field value contains a given code.
 */
package velrilix.form.input;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Eine Komponente wird angezeigt, wenn der Wert den Code enthält, sonst
 * versteckt.
 */

public class ShowComponentOnDomain implements InputElement
{
    private String myFieldName;
    private String myCode;
    private JComponent myComponent;

    public ShowComponentOnDomain(String field,String code,JComponent control)
    {
        myFieldName = field;
        myCode      = code;
        myComponent = control;
    }

    public void setValue(String value)
    {
        // This is a plain substring test, so code "A" also matches the value "BAC". A null value
        // hides the component.
        boolean visible = (value != null && value.indexOf(myCode) >= 0);
        myComponent.setVisible(visible);
        myComponent.revalidate();
        // A hidden component gets a zero minimum size, so layouts that respect minimum sizes leave
        // it no room. A visible one asks for its preferred size.
        myComponent.setMinimumSize(visible ? myComponent.getPreferredSize() : new Dimension(0,0));
    }

    public String getValue()
    {
        return(null);
    }

    public String getFieldName()
    {
        return(myFieldName);
    }

    public JComponent getComponent()
    {
        return( null );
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
