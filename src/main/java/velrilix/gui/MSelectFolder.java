/*
 * A folder-picker row like the file picker in this package, but its chooser lists and returns only
 * directories and offers no accept-all filter. The chooser's selection fills the
 * backslash-separated text field, and the button copies the field back into the chooser before
 * opening it. getFolder returns the text with forward slashes and a trailing slash.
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

public class MSelectFolder extends JPanel implements ActionListener
{
	private static final char DISPLAY_SEPARATOR = '\\';
	private static final boolean DEFAULT_ALLOW_SEARCH = true;
	private static final FileFilter myDirectoryFilter = new FileFilter ()
	{
		public boolean accept (File f)
		{
			return f.isDirectory();
		}

		public String getDescription()
		{
			return "Nur Verzeichnisse";
		}
	};

	private JTextField myFolderField = new JTextField();
	private JButton mySelectFolderButton = MGuiStyleFactory.createCustomButton ("Durchsuchen", "folder");
	private JFileChooser myChooser = new JFileChooser ();

	/*****************************************************************/

	public MSelectFolder (String initialFolder)
	{
		super (new GridBagLayout(), true);
		mySelectFolderButton.addActionListener (this);
		myChooser.setFileSelectionMode (myChooser.DIRECTORIES_ONLY);
		myChooser.setSelectedFile (new File (initialFolder));
		myChooser.setApproveButtonText ("Auswählen");
		myChooser.setDialogTitle ("Verzeichnis auswählen");
		myChooser.setAcceptAllFileFilterUsed (false);
		updateFolder();
		add (myFolderField, new GridBagConstraints(0,0,1,1,1.0,0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets (0,0,0,10), 0, 0));
		add (mySelectFolderButton, new GridBagConstraints (1,0,1,1,0.0,0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets (0,0,0,0), 0, 0));
	}

	/*****************************************************************/

	public String getFolder()
	{
		String folder = myFolderField.getText().replace (DISPLAY_SEPARATOR, '/');
		// The trailing slash is added without checking the disk, so "D:\export" always becomes
		// "D:/export/" and a file name can be appended directly.
		if (!folder.endsWith ("/"))
			folder += "/";
		return folder;
	}

	/*****************************************************************/

	public void setFolder (String folder)
	{
		File f = new File (folder);
		myChooser.setCurrentDirectory (f);
		myChooser.setSelectedFile (f);
		updateFolder();
	}

	/*****************************************************************/

	private void updateFolder ()
	{
		// The path is shown absolute and with backslashes; a relative initial folder such as "out"
		// is shown resolved against the working directory.
		String newPath = myChooser.getSelectedFile().getAbsolutePath().replace ('/',DISPLAY_SEPARATOR);
		myFolderField.setText (newPath);
		myFolderField.grabFocus();
		revalidate();
		repaint();
	}

	/*****************************************************************/

	public void actionPerformed (ActionEvent e)
	{
		if (e.getSource() == mySelectFolderButton)
		{
			// Copying the typed text in first makes a hand-edited path the dialog's starting
			// point; a cancelled dialog leaves the field as typed.
			myChooser.setSelectedFile (new File (myFolderField.getText()));
			int result = myChooser.showOpenDialog (this);
			if (result==myChooser.APPROVE_OPTION)
				updateFolder();
		}
	}
}
