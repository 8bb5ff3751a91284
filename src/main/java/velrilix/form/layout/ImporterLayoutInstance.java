/*
 * Creates and owns the widgets of an import form: source and target database selectors, source and
 * target table combo boxes, a replacement-strategy control and a filter panel. Layouts fetch the
 * components through the getSelect getters and getFilterPanel to place them. After the user has
 * chosen, the import reads the selections through the value getters, each of which passes through
 * to its widget.
 */
package velrilix.form.layout;

import java.awt.GridLayout;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import velrilix.gui.MComboBox;
import velrilix.gui.MReplacementStrategy;
import velrilix.gui.SelectDatabase;

public class ImporterLayoutInstance extends ConcreteLayoutInstance {
	private SelectDatabase mySelectSourceDatabase;
	private SelectDatabase mySelectTargetDatabase;
	private JComboBox mySelectTargetTable;
	private JComboBox mySelectSourceTable;
	private MReplacementStrategy myStrategy;
	private JPanel myFilterPanel;

	public ImporterLayoutInstance() {
		super();
		// Both database selectors get 0 as their first argument; only the boolean differs, true
		// for the source and false for the target.
		mySelectSourceDatabase = new SelectDatabase(0, true);
		mySelectTargetDatabase = new SelectDatabase(0, false);
		mySelectTargetTable = new MComboBox();
		mySelectSourceTable = new MComboBox();
		myStrategy = new MReplacementStrategy();
		// A one-by-one GridLayout with no gaps, so a single filter component put into the panel
		// fills all of it.
		myFilterPanel = new JPanel(new GridLayout(1, 1, 0, 0));
	}

	public SelectDatabase getSelectSourceDatabase() { return mySelectSourceDatabase; }
	public SelectDatabase getSelectTargetDatabase() { return mySelectTargetDatabase; }
	public JComboBox getSelectTargetName() { return mySelectTargetTable; }
	public JComboBox getSelectSourceName() { return mySelectSourceTable; }
	public JComponent getSelectStrategy() { return myStrategy; }
	public JPanel getFilterPanel() { return myFilterPanel; }
	
	public Properties getSourceDatabase() { return mySelectSourceDatabase.getSelectedConnectionProperties(); }
	public Properties getTargetDatabase() { return mySelectTargetDatabase.getSelectedConnectionProperties(); }
	public boolean getCheckSourceDatabase() { return mySelectSourceDatabase.getCheckStructure(); }
	public boolean getCheckTargetDatabase() { return mySelectTargetDatabase.getCheckStructure(); }
	/**
	 * Casts the selected item to String, so these combo boxes must hold strings; with nothing
	 * selected the result is null.
	 */
	public String getTargetName() { return (String)(mySelectTargetTable.getSelectedItem()); }
	public String getSourceName() { return (String)(mySelectSourceTable.getSelectedItem()); }
	public int getStrategy() { return myStrategy.getReplacementStrategy(); }
}
