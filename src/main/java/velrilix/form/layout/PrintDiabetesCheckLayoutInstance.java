/*
 * Holds the controls behind the DiabetesCheck patient list. These are a three-column table, a
 * composed filter over institute number, admission number, admission date and room number, a
 * "show" button, and the export folder, separator and header-row choices. The filter and the
 * button form a small cycle: any filter change enables the button, and pressing it disables it
 * again. The export choices are read from and written to a Properties object under the keys
 * field_headline, field_separator and source. Filling the table is left to other code, which gets
 * the table and filter through the getters.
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

public class PrintDiabetesCheckLayoutInstance extends ConcreteLayoutInstance implements FilterListener, ActionListener
{

	/**
	 * The entries are matched by position: field aufn_nr appears under the title Aufnahmenummer.
	 * The two arrays must stay aligned.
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
	 * The default view is created only after all four filters exist, so it shows each of them. The
	 * institute filter starts enabled and the other three start off.
	 */
	public PrintDiabetesCheckLayoutInstance()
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
		// The tab set here holds until properties are loaded.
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

	public JComponent getSelectFolder()
	{
		return mySelectFolder;
	}

	public MValueSetTable getTable()
	{ return myTable; }

	public Filter getFilter()
	{ return myFilter; }

	public String getSelectedFolder()
	{ return mySelectFolder.getFolder(); }


	/**
	 * The checkbox is ticked only when field_headline equals yes in any case. An absent key gives
	 * null, for which equalsIgnoreCase returns false.
	 */
	public void setFileLayoutFromProperties(Properties prop)
	{
		mySelectHeadline.setSelected("yes".equalsIgnoreCase(prop.getProperty("field_headline")));
		mySelectSeparator.setSeparator(prop.getProperty("field_separator"));
		mySelectFolder.setFolder(prop.getProperty("source"));
	}

	/**
	 * getAbsolutePath resolves a relative folder such as data/export/ against the working
	 * directory before it is stored.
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
	 * The constructor adds this listener to the show button, so pressing it disables the button
	 * until filterChanged runs.
	 */
	public void actionPerformed(ActionEvent e)
	{ myShowButton.setEnabled(false); }
}
