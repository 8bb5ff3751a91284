/*
 * Builds the application's menu bar and sends each menu choice to one handler. Most items swap a
 * named plugin view into the shared PluginViewer. Others end the program, open the info dialog or
 * the page setup dialog, toggle the static Printer.PRINT_TO_SCREEN flag, or set the screen's debug
 * output level. Each item is wired through registerMenuItem, so this bar is the only
 * ActionListener it adds, and actionPerformed tells items apart by comparing the event source with
 * the item fields. Admin rights from Configuration enable some import items, and debug mode
 * decides whether the debug menu is attached and whether printing to screen starts switched on.
 */
package velrilix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import velrilix.Configuration;
import velrilix.factory.PluginViewFactory;
import velrilix.form.printer.Printer;
import velrilix.gui.dialog.MDialog;
import velrilix.view.pluginview.PluginView;
import velrilix.view.pluginview.PluginViewer;

public class MMainMenuBar extends JMenuBar implements ActionListener
{
	/**
	 * The viewer that every showView call hands its view to; it is set once in the constructor and
	 * must be non-null before any view item is chosen.
	 */
	private PluginViewer myPluginViewer;

	/* file menu items */
	private JMenuItem mFileImportPatients = new JMenuItem("Patientendaten");
	private JMenuItem mFileImportOldTables = new JMenuItem("Referenzdaten");
	private JMenuItem mFileImportOldVersion = new JMenuItem("Datenübernahme von V1.5/1.6");
	private JMenuItem mFileExportAddk = new JMenuItem("ADDK-Bögen");
	private JMenuItem mFileExportDiabetesCheck = new JMenuItem("Diabetes-Check");
	private JMenuItem mFileExportDiabetes = new JMenuItem("Diabetes-Export");
	private JMenuItem mFileExportModules = new JMenuItem("Moduldaten");
	private JMenuItem mFileInfo = new JMenuItem("Info");
	private JMenuItem mFileExit = new JMenuItem("Beenden");
	/* print menu items */
	private JMenuItem mPrintInfoSheet = new JMenuItem("Problemblätter");
	private JMenuItem mPrintAddk = new JMenuItem("Addk-Bögen");
	private JMenuItem mPrintDiabetesCheck = new JMenuItem("Diabetes-Check");
	private JMenuItem mPrintModules = new JMenuItem("Module");
	private JMenuItem mPrintPageSetup = new JMenuItem("Seitenränder einstellen");
	private JCheckBoxMenuItem mPrintToScreen = new JCheckBoxMenuItem("Auf Bildschirm drucken");
	/* debug menu items */
	private JRadioButtonMenuItem mDebugLevelMessage = new JRadioButtonMenuItem("Message");
	private JRadioButtonMenuItem mDebugLevelWarning = new JRadioButtonMenuItem("Warning");
	private JRadioButtonMenuItem mDebugLevelCritical = new JRadioButtonMenuItem("Critical");
	private JRadioButtonMenuItem mDebugLevelNone = new JRadioButtonMenuItem("None");

	/**
	 * Adds the item to its menu and makes this bar its listener; an item added without this step
	 * would never reach actionPerformed.
	 */
	private void registerMenuItem (JMenuItem item, JMenu menu)
	{
		menu.add (item);
		item.addActionListener (this);
	}

	/**
	 * Shows the view alone, handed no record as the tree's nodes hand it, so that it loads its
	 * data when it opens.
	 */
	private void showView (String name)
	{
		PluginView view = PluginViewFactory.getPluginView (name);
		view.setData (null);
		myPluginViewer.setView (view);
	}

	public MMainMenuBar (PluginViewer viewer)
	{
		myPluginViewer = viewer;
		/* create file menu */
		JMenu mFile = new JMenu ("Datei");
		JMenu mFileImport = new JMenu ("Importieren");
			registerMenuItem (mFileImportPatients, mFileImport);
			registerMenuItem (mFileImportOldTables, mFileImport);
			// The reference-data and old-version imports stay visible but are greyed out for
			// non-admin users; the admin check runs once, when the bar is built.
			mFileImportOldTables.setEnabled (Configuration.isAdmin());
			registerMenuItem (mFileImportOldVersion, mFileImport);
			mFileImportOldVersion.setEnabled (Configuration.isAdmin());
			mFile.add (mFileImport);
		JMenu mFileExport = new JMenu ("Exportieren");
			registerMenuItem (mFileExportAddk, mFileExport);
			registerMenuItem (mFileExportDiabetesCheck, mFileExport);
			registerMenuItem (mFileExportDiabetes, mFileExport);
			registerMenuItem (mFileExportModules, mFileExport);
			mFile.add (mFileExport);
		registerMenuItem (mFileInfo, mFile);
		registerMenuItem (mFileExit, mFile);
			mFile.add (mFileExit);

		add (mFile);

		/* create print menu */
		JMenu mPrint = new JMenu ("Drucken");
			registerMenuItem (mPrintInfoSheet, mPrint);
			registerMenuItem (mPrintAddk, mPrint);
			registerMenuItem (mPrintDiabetesCheck, mPrint);
			registerMenuItem (mPrintModules, mPrint);
			mPrint.addSeparator();
			registerMenuItem (mPrintPageSetup, mPrint);
			mPrint.addSeparator();
			registerMenuItem (mPrintToScreen, mPrint);
				// The print-to-screen box starts checked in debug mode, and the static Printer
				// flag is synced to it at once, so printing follows the box before the user ever
				// clicks it.
				mPrintToScreen.setSelected (Configuration.isDebugMode());
				Printer.PRINT_TO_SCREEN = mPrintToScreen.isSelected();
		add (mPrint);

		/* create debug menu */
		JMenu mDebug = new JMenu ("Debug");
		// The group keeps at most one debug level selected, and None starts selected;
		// setDebugOutputLevel is only called from actionPerformed, so nothing is sent to the
		// screen here.
		ButtonGroup group = new ButtonGroup();
			group.add (mDebugLevelMessage);
			group.add (mDebugLevelWarning);
			group.add (mDebugLevelCritical);
			group.add (mDebugLevelNone);
			mDebugLevelNone.setSelected (true);
		JMenu mDebugLevel = new JMenu ("Message level");
			registerMenuItem (mDebugLevelMessage, mDebugLevel);
			registerMenuItem (mDebugLevelWarning, mDebugLevel);
			registerMenuItem (mDebugLevelCritical, mDebugLevel);
			registerMenuItem (mDebugLevelNone, mDebugLevel);
			mDebug.add (mDebugLevel);

		// The debug menu is built in every case but only attached in debug mode, so outside debug
		// mode its level items exist but can't be reached.
		if (Configuration.isDebugMode())
			add (mDebug);
	}

	/**
	 * Compares the source with each item in turn and doesn't return early, so every check runs for
	 * each event even after one has matched.
	 */
	public void actionPerformed (ActionEvent e)
	{
		if (e.getSource()==mFileExit)
			velrilix.Velrilix.terminate(0);
		if (e.getSource()==mFileInfo)
		{
			// The info dialog shows only the image loaded from data/icons/info.gif, a relative
			// path that ImageIcon resolves against the process's working directory.
			MDialog dialog = new MDialog (new JLabel (new ImageIcon ("data/icons/info.gif")), -1, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
			dialog.setVisible (true);
		}

		if (e.getSource()==mFileImportPatients)
			showView ("importPatientsOnly");
		if (e.getSource()==mFileImportOldTables)
			showView ("importCopy");
		if (e.getSource()==mFileImportOldVersion)
			showView ("importOldVersion");
		// The export and print items for ADDK and Diabetes-Check open the same views, printAddk
		// and printDiabetesCheck, so a change to either view affects both menus.
		if (e.getSource()==mFileExportAddk)
			showView ("printAddk");
		if (e.getSource()==mFileExportDiabetesCheck)
			showView ("printDiabetesCheck");
		if (e.getSource()==mFileExportDiabetes)
			showView ("exportDiabetes");
		if (e.getSource()==mFileExportModules)
			showView ("exportDomains");
		if (e.getSource()==mPrintAddk)
			showView ("printAddk");
		if (e.getSource()==mPrintDiabetesCheck)
			showView ("printDiabetesCheck");
		if (e.getSource()==mPrintModules)
			showView ("printAreas");
		if (e.getSource()==mPrintInfoSheet)
			showView ("printInfoSheet");
		if (e.getSource()==mPrintPageSetup)
		{
			Printer.paperDialog ();
		}
		// The checkbox has already flipped its own state when this event arrives, so isSelected
		// gives the new value for the static flag.
		if (e.getSource()==mPrintToScreen)
			Printer.PRINT_TO_SCREEN = mPrintToScreen.isSelected();

		/* debug output levels: 0 message, 1 warning, 2 critical, 3 none */
		if (e.getSource()==mDebugLevelMessage)
			velrilix.Velrilix.screen.setDebugOutputLevel (0);
		if (e.getSource()==mDebugLevelWarning)
			velrilix.Velrilix.screen.setDebugOutputLevel (1);
		if (e.getSource()==mDebugLevelCritical)
			velrilix.Velrilix.screen.setDebugOutputLevel (2);
		if (e.getSource()==mDebugLevelNone)
			velrilix.Velrilix.screen.setDebugOutputLevel (3);
	}
}
