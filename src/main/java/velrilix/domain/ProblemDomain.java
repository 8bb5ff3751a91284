/*
 * Names a problem domain by name and code and holds its areas in insertion order. add() also
 * points each area back at this domain, and toString returns the name for display.
 */
package velrilix.domain;

import java.util.Vector;

public class ProblemDomain
{
    private static final String FIELD_DOMAINCODES = "problembereiche";

    protected String myName;
    protected String myCode;
    protected Vector myAreas;

    public ProblemDomain(String name, String code)
    {
        myName = name;
        myCode = code;
        myAreas = new Vector();
    }

    public void add(ProblemArea area)
    {
        myAreas.add(area);
        area.setProblemDomain(this);
    }

    public String getCode()
    {
        return myCode;
    }

    public String getName()
    {
        return myName;
    }

    public Vector getProblemAreas()
    {
        return myAreas;
    }


    public int getProblemAreaNumber()
    {
        return (myAreas!=null)?myAreas.size():0;
    }

    @Override
    public String toString()
    {
        return myName;
    }

}
