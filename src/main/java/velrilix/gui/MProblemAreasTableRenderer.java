/*
 * Renders one problem-area state cell as a centred label with letter codes and a tooltip. A
 * non-negative colour level picks the background from the brown array for existing areas and from
 * the grey array otherwise; a negative level leaves the background unchanged. The same label is
 * returned for every cell, so each call must reset its text and foreground.
 */
package velrilix.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import velrilix.Configuration;
import velrilix.domain.ProblemAreaState;

class MProblemAreasTableRenderer extends JLabel implements TableCellRenderer
{
	private int myColorLevel;

	/******************************************************************/

	public MProblemAreasTableRenderer (int colorLevel)
	{
		setOpaque (true);
		setHorizontalAlignment (SwingConstants.CENTER);
		myColorLevel = colorLevel;
	}

	/***********************************************************************/

	public Component getTableCellRendererComponent (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		ProblemAreaState area = (ProblemAreaState) value;
		setForeground (java.awt.Color.black);
		if (myColorLevel >= 0 && area!=null)
			setBackground (area.isExisting() ? MGuiStyleFactory.COLOR_BROWN_ARRAY[myColorLevel] : MGuiStyleFactory.COLOR_GREY_ARRAY[myColorLevel]);
		// A null cell value shows the literal text "null" instead of being left blank.
		if (area!=null)
		{
			if (area.isExisting())
			{
				String text = "";
				String tooltext = "";
				if (area.isRequested())
				{
					text = "A";
					tooltext = "Angefordert ";
					// A request held by another user is shown in red and flagged in the tooltip; a
					// stored user number of 0 is excluded from this check.
					if (area.getUserNumber()!=Configuration.getUserNumber() && area.getUserNumber()!=0)
					{
						setForeground (java.awt.Color.red);
						tooltext += "(gesperrt)";
					}
				}
				// Entered takes precedence over printed, so an area that is requested and entered
				// reads "AE" and never "AED".
				if (area.isEntered())
				{
					text += "E";
					tooltext += "Eingegeben ";
				}
				else if (area.isPrinted())
				{
					text += "D";
					tooltext += "Gedruckt ";
				}
				setText (text);
				setToolTipText (tooltext);
			}
			else
			{
				setText (null);
				setToolTipText (null);
			}
		}
		else
		{
			setText ("null");
			setToolTipText ("problem area is 'null'?");
		}
		return this;
	}
}
