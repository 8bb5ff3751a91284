/*
 * A vertical panel of four grouped radio buttons for choosing how imported records handle
 * duplicates, starting on the never-replace option. getReplacementStrategy turns the selected
 * button into a number.
 */
package velrilix.gui;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class MReplacementStrategy extends JPanel
{
	private JRadioButton myStrategyNever = new JRadioButton ("Niemals ersetzen, nur hinzufügen");
	private JRadioButton myStrategyAsk = new JRadioButton ("Bei doppelten Datensätzen nachfragen, ob ersetzt werden soll");
	private JRadioButton myStrategyAlways = new JRadioButton ("Alle doppelten Datensätze automatisch ersetzen (ohne zu fragen!)");
	private JRadioButton myStrategyAll = new JRadioButton ("Ganzen Tabelleninhalt ersetzen (Alle Datensätze werden vorher gelöscht!)");

	public MReplacementStrategy()
	{
		super();
		setLayout (new BoxLayout (this, BoxLayout.Y_AXIS));
		ButtonGroup myGroup = new ButtonGroup();
		myGroup.add (myStrategyNever);
		myGroup.add (myStrategyAsk);
		myGroup.add (myStrategyAlways);
		myGroup.add (myStrategyAll);
		myStrategyNever.setSelected (true);
		add (myStrategyNever);
		add (myStrategyAsk);
		add (myStrategyAlways);
		add (myStrategyAll);
	}

	/*************************************************************************/

	/* 0 never replace, 1 ask at conflict, 2 always replace, 3 replace complete table */
	public int getReplacementStrategy()
	{
		// The result stays -1 only when no button is selected; the group allows at most one
		// selection, so at most one check matches.
		int result = -1;
		if (myStrategyNever.isSelected())
			result = 0;
		if (myStrategyAsk.isSelected())
			result = 1;
		if (myStrategyAlways.isSelected())
			result = 2;
		if (myStrategyAll.isSelected())
			result = 3;
		return result;
	}
}
