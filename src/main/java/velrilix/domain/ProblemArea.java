/*
 * Describes one problem area by name, table, field name and time value. ProblemDomain.add sets its
 * owning domain through the package-private setter. The form is fetched lazily from the plugin
 * view factory, keyed by the field name.
 */
package velrilix.domain;

import velrilix.factory.PluginViewFactory;
import velrilix.form.ProblemAreaForm;

public class ProblemArea
{
    private String        myName;
    private String myTableName;
    private String        myFieldName;
    private ProblemDomain myDomain;
    private int           myTimeStamp;
    private ProblemAreaForm myForm;

    public ProblemArea(String table, String name, String field, int time)
    {
        myName = name;
        myFieldName = field;
        myDomain = null; // Problem Domain wird automatisch gesetzt
        myTimeStamp = time;
        myForm = null;
        myTableName = table;
    }

    /**
     * Package-private, so only code in this package, such as ProblemDomain.add, links an area to
     * its domain.
     */
    void setProblemDomain(ProblemDomain domain)
    {
        myDomain = domain;
    }

	public void setForm(ProblemAreaForm form){
		myForm = form;
	}

    public String getName()
    {
        return myName;
    }

    public String getTableName()
    {
        return myTableName;
    }
    
    public String getFieldName()
    {
        return myFieldName;
    }

    public ProblemDomain getDomain()
    {
        return myDomain;
    }

    public int getTime()
    {
        return myTimeStamp;
    }

    /**
     * Synchronized so that concurrent first calls cannot fetch the view twice. The lookup result
     * must be a ProblemAreaForm, or the cast throws ClassCastException.
     */
    public synchronized ProblemAreaForm getForm()
    {
        if (myForm == null)
        	myForm = (ProblemAreaForm)PluginViewFactory.getPluginView(myFieldName);

        return myForm;
    }  
}
