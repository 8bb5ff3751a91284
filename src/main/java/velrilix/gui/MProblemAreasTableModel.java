/*
 * Table model that lists patients as rows and every problem area of every problem domain as
 * columns, with the patient's name in column 0. The constructor flattens the domains' areas once
 * into two parallel arrays. setData swaps in the patient list and rebuilds the table structure.
 * Cells after column 0 hold the patient's state for that area's field name, so table column c maps
 * to array index c-1.
 */
package velrilix.gui;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import velrilix.database.NameSet;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.patient.Patient;

class MProblemAreasTableModel extends AbstractTableModel
{
	private Vector myPatients = new Vector();
	private String[] myAreaNames;
	private ProblemArea[] myAreas;
	/**
	 * Fixed when the model is created; the flattening loop needs the areas across all domains to
	 * total exactly this count, since more would overrun the arrays and fewer would leave null
	 * entries.
	 */
	private int columns = ProblemDomainList.getProblemAreaNumber();

	/***********************************************************************/

	public MProblemAreasTableModel (NameSet patientFields)
	{
		myAreaNames = new String [columns];
		myAreas = new ProblemArea [columns];
		Iterator domains = ProblemDomainList.getProblemDomains().iterator();
		ProblemDomain domain;
		ProblemArea area;
		int index = 0;
		while (domains.hasNext())
		{
			domain = (ProblemDomain) domains.next();
			Iterator areas = domain.getProblemAreas().iterator();
			while (areas.hasNext())
			{
				area = (ProblemArea) areas.next();
				myAreas [index] = area;
				myAreaNames [index] = area.getFieldName();
				index++;
			}
		}
	}

	/***********************************************************************/

	public void setData (Vector data)
	{
		myPatients = data;
		fireTableStructureChanged();
	}

	/***********************************************************************/

	public ProblemArea getProblemArea (int column)
	{
		return (column==0 ? null : myAreas [column-1]);
	}

	/***********************************************************************/

	public String getColumnName (int index)
	{
		return (index==0 ? "Patient" : myAreaNames[index-1].toUpperCase ());
	}

	/***********************************************************************/

	public int getRowCount()
	{
		return myPatients.size();
	}

	/***********************************************************************/

	public int getColumnCount()
	{
		return columns + 1;
	}

	/***********************************************************************/

	public Object getValueAt (int row, int column)
	{
		Patient p = (Patient) myPatients.elementAt (row);
		// With two areas, column 2 reads the state for myAreaNames[1], which is the second area in
		// domain iteration order.
		return (column==0 ? (p.getValue ("nachname") + ", " + p.getValue("vorname")) : p.getState(myAreaNames[column-1]));
	}

}
