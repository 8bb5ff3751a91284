/*
 * A file-picker row with an editable text field that shows a path with backslash separators and a
 * button that opens a JFileChooser in files-only mode. updateFile copies the chooser's selected
 * file into the field. The button handler first copies the field back into the chooser, so a typed
 * path becomes the starting choice. getFile returns the text with forward slashes, and
 * addFileFilter adds case-insensitive extension filters next to the accept-all filter.
 */
package velrilix.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

public class MSelectFile extends JPanel implements ActionListener
{
	private static final char DISPLAY_SEPARATOR = '\\';
	private static final boolean DEFAULT_ALLOW_SEARCH = true;

	/**
	 * Matching is an upper-cased suffix test, so ".csv" accepts "DATA.CSV"; folders always pass so
	 * the user can still browse into them.
	 */
	private class CaseInsensitiveExtensionFileFilter extends FileFilter
	{
		private String myExtension;
		private String myDescription;

		CaseInsensitiveExtensionFileFilter (String extension, String description)
		{
			myExtension = extension.toUpperCase();
			myDescription = description;
		}

		public boolean accept (File f)
		{
			return ((f.getName().toUpperCase().endsWith (myExtension)) || (f.isDirectory()));
		}

		public String getDescription()
		{
			return myDescription;
		}
	}

	private JTextField myFileField = new JTextField();
	private JButton mySelectFileButton = MGuiStyleFactory.createCustomButton ("Durchsuchen", "folder");
	private JFileChooser myChooser = new JFileChooser ();

	/*****************************************************************/

	public MSelectFile (String initialFile, boolean allowSearch)
	{
		super (new GridBagLayout(), true);
		mySelectFileButton.setEnabled (allowSearch);
		mySelectFileButton.addActionListener (this);
		mySelectFileButton.setDoubleBuffered (true);
		myFileField.setDoubleBuffered (true);
		myChooser.setFileSelectionMode (myChooser.FILES_ONLY);
		// The initial path goes to the chooser first, because updateFile fills the field from the
		// chooser's selection, not from the argument.
		myChooser.setSelectedFile (new File (initialFile));
		myChooser.setApproveButtonText ("Auswählen");
		myChooser.setDialogTitle ("Datei auswählen");
		myChooser.setAcceptAllFileFilterUsed (true);
		updateFile();
		add (myFileField, new GridBagConstraints(0,0,1,1,1.0,0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets (0,0,0,10), 0, 0));
		add (mySelectFileButton, new GridBagConstraints (1,0,1,1,0.0,0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets (0,0,0,0), 0, 0));
	}

	/*****************************************************************/

	public MSelectFile (String initialFile)
	{
		this (initialFile, DEFAULT_ALLOW_SEARCH);
	}

	/*****************************************************************/

	public void addFileFilter (String extension, String name)
	{
		myChooser.addChoosableFileFilter (new CaseInsensitiveExtensionFileFilter (extension, name));
	}

	/*****************************************************************/

	public String getFile()
	{
		// Backslashes become forward slashes, and a slash is added if the text names an existing
		// folder: "C:\data" becomes "C:/data/" when that folder exists, while a file path only has
		// its separators changed.
		String file = myFileField.getText().replace (DISPLAY_SEPARATOR, '/');
		if (!file.endsWith ("/") && new File (file).isDirectory())
			file += "/";
		return file;
	}

	/*****************************************************************/

	public void setFile (String file)
	{
		File f = new File (file);
		myChooser.setCurrentDirectory (f);
		myChooser.setSelectedFile (f);
		updateFile();
	}

	/*****************************************************************/

	private void updateFile()
	{
		// getAbsolutePath resolves a relative name against the working directory, so the field
		// always shows an absolute path, with forward slashes swapped for backslashes for display.
		String newPath = myChooser.getSelectedFile().getAbsolutePath().replace ('/',DISPLAY_SEPARATOR);
		myFileField.setText (newPath);
		myFileField.grabFocus();
		revalidate();
		repaint();
	}

	/*****************************************************************/

	public void actionPerformed (ActionEvent e)
	{
		if (e.getSource() == mySelectFileButton)
		{
			// The field's text, which may have been edited by hand, becomes the chooser's starting
			// selection; if the dialog is cancelled, the field keeps that text.
			myChooser.setSelectedFile (new File (myFileField.getText()));
			int result = myChooser.showOpenDialog (this);
			if (result==myChooser.APPROVE_OPTION)
				updateFile();
		}
	}
}
