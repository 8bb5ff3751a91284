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

/**
 * Layout instance with a patient filter, a table of matching values and the
 * file layout settings
 */
public class DeletePatientLayoutInstance2 extends ConcreteLayoutInstance
		implements FilterListener, ActionListener {
	/**
	 * Paired by index: FIELD_NAMES[i] is shown under COLUMN_NAMES[i], so both arrays must stay the
	 * same length and order.
	 */
	private static final String FIELD_NAMES[] = { "aufn_nr", "nachname", "vorname" };
	private static final String COLUMN_NAMES[] = { "Aufnahmenummer", "Nachname", "Vorname" };
	
	/**
	 * Button to show the values matching the filter
	 */
	private JButton myShowButton;
	
	/**
	 * The filters can be specified with this view
	 */
	private FilterView myFilterView;
	/**
	 * Composition of all filters to select the values
	 */
	private ComposedFilter myFilter;
	private MValueSetTable myTable;
	private JComponent myTableView;
	
	/**
	 * Components for the file layout
	 */
	private JCheckBox mySelectHeadline;
	private MSelectSeparator mySelectSeparator;
	private MSelectFolder mySelectFolder;

	/**
	 * Creates a new instance of this layout
	 */
	public DeletePatientLayoutInstance2() {
		super();
		mySelectHeadline = new JCheckBox();
		mySelectSeparator = new MSelectSeparator();
		mySelectFolder = new MSelectFolder("data/export/");

		myShowButton = MGuiStyleFactory.createCustomButton("Anzeigen");

		myFilter = new ComposedFilter();
		// Only the institute filter is active at first. The others stay off until enabled in the
		// filter view.
		SingleFieldFilter sff = new InstituteFilter("patienten.instituts_nr");
		sff.setEnabled(true);
		sff.setDescription("Institutsnummer");
		myFilter.addFilter(sff);
		sff = new IntegerFilter("patienten.aufn_nr", 0);
		sff.setEnabled(false);
		sff.setDescription("Aufnahmenummer");
		myFilter.addFilter(sff);
		sff = new DateFilter("patienten.aufn_datum");
		sff.setEnabled(false);
		sff.setDescription("Aufnahmedatum");
		myFilter.addFilter(sff);
		sff = new IntegerFilter("patienten.zimmer_nr", 0);
		sff.setEnabled(false);
		sff.setDescription("Zimmernummer");
		myFilter.addFilter(sff);
		myFilterView = myFilter.createDefaultView();
		myFilter.addFilterListener(this);

		myShowButton.addActionListener(this);

		myTable = new MValueSetTable(FIELD_NAMES, COLUMN_NAMES);
		myTableView = new JScrollPane(myTable);
		// Tab is the default separator until setFileLayoutFromProperties overwrites it.
		mySelectSeparator.setSeparator("\t");
	}
	
	/**
	 * @return Returns the showButton.
	 */
	public JButton getShowButton() {
		return myShowButton;
	}

	/**
	 * @return Returns the filter view
	 */
	public JComponent getFilterView() {
		return myFilterView.getComponent();
	}

	/**
	 * @return Returns the table showing all matching values
	 */
	public JComponent getTableView() {
		return myTableView;
	}
	
	/**
	 * @return Returns the component to select the headline state
	 */
	public JComponent getSelectHeadline() {
		return mySelectHeadline;
	}

	/**
	 * @return Returns the component to select the separator for columns
	 */
	public JComponent getSelectSeparator() {
		return mySelectSeparator;
	}

	/**
	 * @return Returns the component to select the folder for file to export
	 *         values to
	 */
	public JComponent getSelectFolder() {
		return mySelectFolder;
	}

	public MValueSetTable getTable() {
		return myTable;
	}

	public Filter getFilter() {
		return myFilter;
	}

	public String getSelectedFolder() {
		return mySelectFolder.getFolder();
	}

	/**
	 * Reads layout informations from the given properties
	 * 
	 * @param prop the properties to read from
	 */
	public void setFileLayoutFromProperties(Properties prop) {
		// Case-insensitive. A missing "field_headline" key gives null and leaves the box
		// unchecked.
		mySelectHeadline.setSelected("yes".equalsIgnoreCase(prop
				.getProperty("field_headline")));
		mySelectSeparator.setSeparator(prop.getProperty("field_separator"));
		mySelectFolder.setFolder(prop.getProperty("source"));
	}

	/**
	 * Writes layout informations into the given properties
	 * 
	 * @param prop the properties to write into
	 */
	public void setFileLayoutIntoProperties(Properties prop) {
		prop.setProperty("field_headline",
				mySelectHeadline.isSelected() ? "yes" : "no");
		prop.setProperty("field_separator", mySelectSeparator.getSeparator());
		// The folder is stored as an absolute path, resolved against the working directory. The
		// default "data/export/" becomes "<working dir>/data/export".
		File f = new File(mySelectFolder.getFolder());
		prop.setProperty("source", f.getAbsolutePath());
	}
	
	/**
	 * Any filter change makes the shown values stale, so the show button is enabled again.
	 */
	public void filterChanged(Filter cause) {
		myShowButton.setEnabled(true);
	}

	/**
	 * Only the show button is registered here. After a click it stays disabled until the filter
	 * changes, so it is active only when the table is out of date.
	 */
	public void actionPerformed(ActionEvent e) {
		myShowButton.setEnabled(false);
	}
}
