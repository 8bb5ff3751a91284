package velrilix.gui;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import velrilix.database.NameSet;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemDomainList;

/**
 * Table of patients (rows) and the state of each of their problem areas (columns), see
 * MProblemAreasTableModel. The columns of neighbouring problem domains are coloured alternately.
 */
public class MProblemAreasTable extends JTable
{
	private static final int NAME_WIDTH = 180;
	private static final int AREA_WIDTH = 50;

	private MProblemAreasTableModel myModel;
	/** renderers for the area columns, one per colour level */
	private TableCellRenderer[] myRenderers = { new MProblemAreasTableRenderer(0), new MProblemAreasTableRenderer(1) };

	/**
	 * @param patientFields the fields of the patient records
	 */
	public MProblemAreasTable(NameSet patientFields)
	{
		super(new MProblemAreasTableModel(patientFields));
		myModel = (MProblemAreasTableModel) getModel();
		setBackground(MGuiStyleFactory.COLOR_LIST_ENABLED_BG);
		// Many areas would be squeezed to nothing; the scroll pane scrolls sideways instead.
		setAutoResizeMode(AUTO_RESIZE_OFF);
		setColumnWidths();
	}

	/********************************************************/

	/**
	 * Show these patients.
	 *
	 * @param patients a Vector of Patient
	 */
	public void setPatients(Vector patients)
	{
		myModel.setData(patients != null ? patients : new Vector());
		// The model announces a new structure, so the columns were made anew.
		setColumnWidths();
	}

	/********************************************************/

	private void setColumnWidths()
	{
		for (int i = 0; i < getColumnModel().getColumnCount(); i++)
			getColumnModel().getColumn(i).setPreferredWidth(i == 0 ? NAME_WIDTH : AREA_WIDTH);
	}

	/********************************************************/

	public TableCellRenderer getCellRenderer(int row, int column)
	{
		ProblemArea area = myModel.getProblemArea(convertColumnIndexToModel(column));
		if (area == null)
			return super.getCellRenderer(row, column);
		int domain = ProblemDomainList.getProblemDomains().indexOf(area.getDomain());
		return myRenderers[Math.max(domain, 0) % myRenderers.length];
	}
}
