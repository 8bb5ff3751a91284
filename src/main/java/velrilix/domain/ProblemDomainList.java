/*
 * Keeps one static list of problem domains, shared by the whole class, and searches it. Lookups
 * return the first match in insertion order, or null when the argument is null or nothing matches.
 * Area lookups scan every area of every domain.
 */
package velrilix.domain;

import java.util.Iterator;
import java.util.Vector;

public abstract class ProblemDomainList
{
    private static Vector myDomains = new Vector();

    /**
     * Creating any subclass instance replaces the shared list with an empty one, discarding every
     * domain added before.
     */
    public ProblemDomainList(int index)
    {
        myDomains = new Vector();
    }

    public static void add(ProblemDomain domain)
    {
        myDomains.add(domain);
    }

    public static Vector getProblemDomains()
    {
        return myDomains;
    }

    public static int getProblemDomainNumber()
    {
        return (myDomains!=null)?myDomains.size():0;
    }

    /**
     * Sums the area counts of all registered domains.
     */
    public static int getProblemAreaNumber()
    {
		int number = 0;
       	Iterator domains = myDomains.iterator();
        while ( domains.hasNext())
	        number += ((ProblemDomain) domains.next()).getProblemAreaNumber();
		
        return number;
    }

    public static ProblemDomain getProblemDomainByName(String name)
    {
        if (name==null) return null;

        Iterator domains = myDomains.iterator();
        while ( domains.hasNext() )
        {
            ProblemDomain domain = (ProblemDomain)domains.next();
            if (name.equals(domain.getName())) return domain;
        }

        return null;
    }

    public static ProblemDomain getProblemDomainByCode(String code)
    {
        if (code==null) return null;

        Iterator domains = myDomains.iterator();
        while ( domains.hasNext() )
        {
            ProblemDomain domain = (ProblemDomain)domains.next();
            if (code.equals(domain.getCode())) return domain;
        }

        return null;
    }

    /**
     * Scans the domains in order and, within each, its areas, and returns the first area whose
     * field name equals the argument.
     */
    public static ProblemArea getProblemAreaByFieldName(String fieldName)
    {
        if (fieldName==null) return null;

        Iterator domains = myDomains.iterator();
        while ( domains.hasNext() )
        {
            Iterator areas = ((ProblemDomain)domains.next()).getProblemAreas().iterator();
            while ( areas.hasNext() )
            {
                ProblemArea area = (ProblemArea) areas.next();
                if (fieldName.equals(area.getFieldName())) return area;
            }
        }

        return null;
    }
}
