/*
 * Represents one problem domain under a patient node, holding the patient record as its user
 * object together with the domain itself. Its view list has one slot per problem area of the
 * domain, and each slot is filled on first request with that area's form. Every request then hands
 * the patient record to each form. PatientTreeView compares these nodes by their domain to keep a
 * patient's children in step with the domains in use.
 */
package velrilix.view.treeview;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import velrilix.database.ValueSet;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemDomain;
import velrilix.factory.IconFactory;
import velrilix.view.flexibletree.FlexibleTreeNode;
import velrilix.view.pluginview.PluginView;
import velrilix.view.pluginview.PluginViewSource;

//////////////////////////////////////////////////////////////////////////////
// class ProblemDomainTreeNode
//////////////////////////////////////////////////////////////////////////////
/**
 * This class implements a tree node for problem domains with a doubled
 * reference to the domain and the patient whose subdomain of problemperception
 * it represents. It offers domain problem views from its domains.
 */
public class ProblemDomainTreeNode extends DefaultMutableTreeNode
                           implements FlexibleTreeNode, PluginViewSource
{

	protected static Icon theIcon =
	  IconFactory.getIcon("problemDomain");

    private ProblemDomain myDomain;

	private PluginView[] myViews;

	public ProblemDomainTreeNode( ValueSet thePatient, ProblemDomain theDomain)
	{
		super(thePatient);

		this.myDomain = theDomain;
		// The domain must not be null here, and the slot count is taken once from it at
		// construction.
		this.myViews = new PluginView[this.myDomain.getProblemAreaNumber()];
	}

	public boolean isFlexible()
	{ return true; }

	public Icon getIcon(boolean expanded, boolean leaf)
	{ return ProblemDomainTreeNode.theIcon; }

	public String getText()
	{
		return
			( this.myDomain != null
			? this.myDomain.getName()
			: "ProblemDomainTreeNode.getText() : domain is null!"
			);
	}

	public PluginView[] getViews ( )
	{
		int i;
        ValueSet patient = (ValueSet) getUserObject();
		Vector areas;

		if (this.myViews != null)
		{
			areas = this.myDomain.getProblemAreas();

			// the area forms are created lazily on first request
			for (i = 0; i < this.myViews.length; i++)
			{
				if (this.myViews[i] == null)
				{
					// Slot i takes the form of area i, so the area list needs at least as many
					// entries as there are slots; the same form object is reused on every later
					// call.
					this.myViews[i] = ( (ProblemArea)
                      areas.elementAt(i)
                    ).getForm();
				}

				this.myViews[i].setData(patient);
			}
		}

        return this.myViews;
    }


	public int getViewNumber ( )
	{ return (this.myViews != null ? this.myViews.length: 0); }

	public ProblemDomain getDomain ( )
	{ return this.myDomain; }

    @Override
    public String toString ( )
    {
        return
          this.myDomain != null
          ? this.myDomain.getName()
          : "ProblemDomainTreeNode.toString() : domain is null";
    }
}
