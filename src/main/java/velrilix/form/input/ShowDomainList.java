/*
 * Read-only panel that lists, under a bold heading, the names of all problem domains whose code
 * occurs in the field value, one per row.
 */
package velrilix.form.input;

import java.awt.GridLayout;
import java.util.Iterator;

import javax.swing.JComponent;

import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * Diese Klasse zeigt die Namen der Problembereiche an, deren Codes im
 * Feldwert enthalten sind.
 */

public class ShowDomainList extends MPanel implements InputElement
{
	String myFieldName;

	public ShowDomainList(String field)
	{
		super(new GridLayout(0,1,0,0));
		myFieldName  = field;

	}

	/**
	 * Baut die Liste der Problembereiche neu auf.
	 */

	public void setValue(String value)
	{
		String code;
		ProblemDomain domain;
		Iterator domains;

		// Each call clears and rebuilds the panel, so no entries from an earlier value remain.
		// With a null value only the heading is shown.
		removeAll();
		add(new BoldText("Problembereiche:"));
		domains = ProblemDomainList.getProblemDomains().iterator();
		while(domains.hasNext())
		{
			domain = (ProblemDomain)domains.next();
			code   = domain.getCode();
			// Domains appear in the order ProblemDomainList returns them and are matched by
			// substring.
			if(value != null && value.indexOf(code) >= 0)
				add(new MLabel(domain.getName()));
		}

	}


	public String getValue()
	{
		return( null );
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
