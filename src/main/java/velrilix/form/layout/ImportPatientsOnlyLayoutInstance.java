/*
 * Adds three controls describing a patient source file to the importer widgets: a header-line
 * checkbox, a separator selector and a file chooser offering .csv and .txt filters. The two
 * property methods move these settings to and from a Properties object under the keys
 * field_headline, field_separator and source.
 */
package velrilix.form.layout;

import java.io.File;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

import velrilix.gui.MSelectFile;
import velrilix.gui.MSelectSeparator;

public class ImportPatientsOnlyLayoutInstance extends ImporterLayoutInstance {
	private JCheckBox mySelectHeadline = new JCheckBox();
	private MSelectSeparator mySelectSeparator = new MSelectSeparator();
	private MSelectFile mySelectFile = new MSelectFile("patienten.txt");
	
	public ImportPatientsOnlyLayoutInstance() {
		super();
		mySelectFile.addFileFilter(".csv", "CSV-Dateien");
		mySelectFile.addFileFilter(".txt", "ASCII-Textdateien");
	}
	
	public JComponent getSelectHeadline() { return mySelectHeadline; }
	public JComponent getSelectSeparator() { return mySelectSeparator; }
	public JComponent getSelectFile() { return mySelectFile; }

	/**
	 * field_headline counts as selected only when it equals yes in any letter case, so a missing
	 * key leaves the box unchecked. The file name is the source value with patienten.csv appended
	 * directly, so a source of /data/ gives /data/patienten.csv.
	 */
	public void setFileLayoutFromProperties(Properties prop) {
		mySelectHeadline.setSelected("yes".equalsIgnoreCase(prop.getProperty("field_headline")));
		mySelectSeparator.setSeparator(prop.getProperty("field_separator"));
		mySelectFile.setFile(prop.getProperty("source") + "patienten.csv");
	}

	/**
	 * Writes yes or no for the checkbox. It stores the chosen file as an absolute path, which
	 * java.io.File resolves against the current working directory when the name is relative.
	 */
	public void setFileLayoutIntoProperties(Properties prop) {
		prop.setProperty("field_headline", mySelectHeadline.isSelected() ? "yes" : "no");
		prop.setProperty("field_separator", mySelectSeparator.getSeparator());

		File f = new File(mySelectFile.getFile());
		prop.setProperty("source", f.getAbsolutePath());
	}
}
