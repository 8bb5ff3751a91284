/*
 * Holds the controls behind the Addk patient list. These are a table of admission number and
 * names, a composed filter over four patient fields with its view, a "show" button, and the
 * folder, separator and header-row choices for the export file. The show button is re-enabled
 * whenever the filter reports a change and disabled when pressed, so it is clickable only while
 * the filter has changed since the last press. The export settings round-trip through a Properties
 * object. The class never fills the table itself; other code reaches it and the filter through the
 * getters.
 */
package velrilix.form.layout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.DateFilter;
import velrilix.database.filter.Filter;
import velrilix.database.filter.InstituteFilter;
import velrilix.database.filter.IntegerFilter;
import velrilix.database.filter.SingleFieldFilter;
import velrilix.database.filter.event.FilterListener;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MSelectFolder;
import velrilix.gui.MSelectSeparator;
import velrilix.gui.MValueSetTable;
import velrilix.view.filter.FilterView;

public class PrintAddkLayoutInstance extends ConcreteLayoutInstance implements FilterListener, ActionListener
{

	/**
	 * FIELD_NAMES and COLUMN_NAMES pair up by index, so the column for aufn_nr is titled
	 * Aufnahmenummer. Both arrays must keep the same length and order.
	 */
	private static final String[] FIELD_NAMES = { "aufn_nr", "nachname", "vorname" };
	private static final String[] COLUMN_NAMES = { "Aufnahmenummer", "Nachname", "Vorname" };

	private JButton myShowButton = MGuiStyleFactory.createCustomButton("Anzeigen");
	private FilterView myFilterView;
	private ComposedFilter myFilter;
	private MValueSetTable myTable;
	private JComponent myTableView;
	private JCheckBox mySelectHeadline;
	private MSelectSeparator mySelectSeparator;
	private MSelectFolder mySelectFolder;

	/**
	 * All four filters are added before createDefaultView, so the view covers every one of them.
	 * Only the institute filter starts enabled.
	 */
	public PrintAddkLayoutInstance()
	{
		SingleFieldFilter sff;

		mySelectHeadline = new JCheckBox();
		mySelectSeparator = new MSelectSeparator();
		mySelectFolder = new MSelectFolder("data/export/");
		myFilter = new ComposedFilter();
		sff = new InstituteFilter("patienten.instituts_nr"); sff.setEnabled(true);sff.setDescription("Institutsnummer");
		myFilter.addFilter(sff);
		sff = new IntegerFilter("patienten.aufn_nr",0); sff.setEnabled(false); sff.setDescription("Aufnahmenummer");
		myFilter.addFilter(sff);
		sff = new DateFilter("patienten.aufn_datum"); sff.setEnabled(false); sff.setDescription("Aufnahmedatum");
		myFilter.addFilter(sff);
		sff = new IntegerFilter("patienten.zimmer_nr",0); sff.setEnabled(false); sff.setDescription("Zimmernummer");
		myFilter.addFilter(sff);
		myFilterView = myFilter.createDefaultView();
		myFilter.addFilterListener(this);
		myShowButton.addActionListener(this);
		myTable = new MValueSetTable(FIELD_NAMES, COLUMN_NAMES);
		myTableView = new JScrollPane(myTable);
		// Tab is the separator until setFileLayoutFromProperties replaces it.
		mySelectSeparator.setSeparator("\t");
	}

	public JButton getShowButton() {
		return myShowButton;
	}

	public JComponent getFilterView() {
		return myFilterView.getComponent();
	}

	public JComponent getTableView() {
		return myTableView;
	}

	public JComponent getSelectHeadline()
	{ return mySelectHeadline; }

	public JComponent getSelectSeparator() {
		return mySelectSeparator;
	}

	public JComponent getSelectFolder()	{
		return mySelectFolder;
	}

	public MValueSetTable getTable() { return myTable; }

	public Filter getFilter() {	return myFilter; }

	public String getSelectedFolder()
	{ return mySelectFolder.getFolder(); }


	/**
	 * A missing field_headline key yields null, and "yes".equalsIgnoreCase(null) is false, so the
	 * box ends up unchecked. Any casing of yes, such as YES, checks it.
	 */
	public void setFileLayoutFromProperties(Properties prop)
	{
		mySelectHeadline.setSelected("yes".equalsIgnoreCase(prop.getProperty("field_headline")));
		mySelectSeparator.setSeparator(prop.getProperty("field_separator"));
		mySelectFolder.setFolder(prop.getProperty("source"));
	}

	/**
	 * The folder is saved as an absolute path, so the default data/export/ is written resolved
	 * against the current working directory.
	 */
	public void setFileLayoutIntoProperties(Properties prop)
	{
		prop.setProperty("field_headline",mySelectHeadline.isSelected() ? "yes" : "no");
		prop.setProperty("field_separator",mySelectSeparator.getSeparator());
		File f = new File(mySelectFolder.getFolder());
		prop.setProperty("source", f.getAbsolutePath());
	}

	public void filterChanged(Filter cause)
	{ myShowButton.setEnabled(true); }

	/**
	 * This listener is registered on the show button in the constructor. A click therefore greys
	 * the button out until the next filter change.
	 */
	public void actionPerformed(ActionEvent e)
	{ myShowButton.setEnabled(false); }
}
