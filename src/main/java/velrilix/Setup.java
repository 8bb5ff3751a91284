/*
 * Runs a one-window setup that loads config.properties if present, picks a stored connection and
 * shows a DataCollectionPanel that reports back through actionPerformed. When the panel fires, the
 * window becomes a progress list and the handler saves both property files, reloads the pool,
 * opens and checks a database connection, imports default rows into each checked table that is
 * empty, and saves again. Connection and import failures print an error, re-enable the finish
 * button and return, while a failed file write exits with status 1. All of this runs synchronously
 * inside the event handler, and the finish button ends the program with status 0.
 */
package velrilix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;

import velrilix.database.CSVFilePool;
import velrilix.database.ConnectionPool;
import velrilix.database.Database;
import velrilix.database.Table;
import velrilix.database.importer.Importer;
import velrilix.gui.MFrame;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;
import velrilix.message.MessageDialogOutput;
import velrilix.message.MessageOutputList;
import velrilix.setup.DataCollectionPanel;

public class Setup implements ActionListener
{
	public static void main(String[] args)
	{
		// Any look-and-feel failure is ignored, so the default Swing look stays in use.
		try {UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());}
		catch (Exception e) {}
		new Setup();
	}
	
	/**
	 * Tables checked for emptiness after connecting; each name serves both as import source and as
	 * import target.
	 */
	private static final String[] CHECK_TABLES = {"laborwerte_umrechnung","mini_ires_prozentrangwerte","kostentraeger_stamm","psycho_skalen"};
		
	/**
	 * Collects the user's input and is also the action source whose event starts the setup run.
	 */
	private DataCollectionPanel myDataCollectionPanel;
	/**
	 * Holds config.properties, or stays empty if it could not be read; it is filled from the panel
	 * and stored on each save.
	 */
	private Properties myConfigurationProperties;
	/**
	 * Replaced by the reloaded velrilixWork entry after the first save, so later steps use what
	 * was just written.
	 */
	private Properties myConnectionProperties;
	private JFrame myFrame;
	private JButton myFinishButton;
	
	public Setup()
	{
		// Created here but only placed and wired once the panel fires.
		myFinishButton = MGuiStyleFactory.createCustomButton("Fertig","yes",'F');		
		myConfigurationProperties = new Properties();
		try
		{
			FileInputStream inFile = new FileInputStream("config.properties");
			myConfigurationProperties.load(inFile);
			inFile.close();
		}
		catch (IOException e) {} // file not found = no configuration
				
		// Prefers the velrilixWork connection written by an earlier run and falls back to
		// velrilixDefault; with neither, the program exits with status 1.
		myConnectionProperties = ConnectionPool.getConnection("velrilixWork");
		if (myConnectionProperties == null)
		{
			myConnectionProperties = ConnectionPool.getConnection("velrilixDefault");
			if (myConnectionProperties == null)
			{
				MDialog.showOkDialog(new Message("Datei nicht gefunden","Die Datei \"velrilixDefault.properties\" ist nicht vorhanden.",2,"Setup.Setup()"));
				System.exit(1);
			}
		}
			
		// create dialog
		myDataCollectionPanel = new DataCollectionPanel(myConfigurationProperties,myConnectionProperties,this);
		
		// show dialog
		myFrame = new MFrame("VelrilixV3.02 - Setup");
		myFrame.getContentPane().setLayout(new BorderLayout(0,0));
		myFrame.getContentPane().add(myDataCollectionPanel,BorderLayout.CENTER);
		// Closing the window ends the whole process rather than only hiding it.
		myFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		myFrame.pack();
		myFrame.show();
	} // end of public Setup()

	/**
	 * Writes config.properties first, then velrilixWork.properties; a write failure shows a dialog
	 * and exits with status 1, so the second file is not written if the first fails.
	 */
	private void internalSaveProperties()
	{
		// The panel's current values are copied into the shared object first, so the stored file
		// reflects the latest input.
		myDataCollectionPanel.fillConfigurationProperties(myConfigurationProperties);
		try
		{
			FileOutputStream outFile = new FileOutputStream("config.properties");
			myConfigurationProperties.store(outFile," *** Created by velrilix.Setup");
			outFile.close();
		}
		catch (IOException e)
		{
			Message m = new Message("Fehler beim Speichern",
						  "Die Konfigurationsdaten können nicht gespeichert werden. Die Datei\n"+
						  "[config.properties]\n"+
						  "ist entweder schreibgeschützt oder wird gerade von einer andern Anwendung bearbeitet.",
						  2,"Setup.actionPerformed(...)");
			MDialog.showOkDialog(m);
			System.exit(1);
		}
		myDataCollectionPanel.fillConnectionProperties(myConnectionProperties);
		String fileName = "data/connect/velrilixWork.properties";
		try
		{
			FileOutputStream outFile = new FileOutputStream(fileName);
			myConnectionProperties.store(outFile," *** Created by velrilix.Setup");
			outFile.close();
		}
		catch (IOException e)
		{
			Message m = new Message("Fehler beim Speichern",
						  "Die Konfigurationsdaten können nicht gespeichert werden. Die Datei\n"+
						  "["+fileName+"]\n"+
						  "ist entweder schreibgeschützt oder wird gerade von einer andern Anwendung bearbeitet.",
						  2,"Setup.actionPerformed(...)");
			MDialog.showOkDialog(m);
			System.exit(1);
		}
	} // end of private void internalSaveProperties()        
	
	public void actionPerformed(ActionEvent e)	
	{
		// The panel was given this object as listener in the constructor, so its event lands here.
		if (e.getSource() == myDataCollectionPanel)	
		{
			myFrame.getContentPane().removeAll();
			myFrame.getContentPane().add(MGuiStyleFactory.createHeadlineLabel("Velrilix wird vorbereitet ..."),BorderLayout.NORTH);						
			JPanel buttonPanel = MGuiStyleFactory.createButtonPanel();
			buttonPanel.add(myFinishButton);
			// Kept disabled while the run is in progress; each early return below enables it again
			// so the user can leave.
			myFinishButton.setEnabled(false);
			myFinishButton.addActionListener(this);
			myFrame.getContentPane().add(buttonPanel,BorderLayout.SOUTH);
			MessageOutputList out = new MessageOutputList();
			out.setBorder(new CompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED),BorderFactory.createEmptyBorder(1,1,1,1)));
			out.setBackground(MGuiStyleFactory.COLOR_LIST_ENABLED_BG);
			JPanel panel = new JPanel(new BorderLayout(0,0));
			panel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
			panel.setOpaque(true);
			panel.setBackground(Color.lightGray);
			panel.add(out,BorderLayout.CENTER);
			myFrame.getContentPane().add(panel,BorderLayout.CENTER);		
			myFrame.validate();
			myFrame.repaint();
			
			out.print(new Message("Speichern der Einstellungen",0));
			// Must run before reloadConnections so the pool reads the velrilixWork file just
			// written.
			internalSaveProperties();
			
			out.print(new Message("Verbindungseinstellungen einlesen",0));
			// The pool is reloaded before the lookup so the freshly written velrilixWork file is
			// seen.
			ConnectionPool.reloadConnections();
			myConnectionProperties = ConnectionPool.getConnection("velrilixWork");
			if (myConnectionProperties == null)
			{
				out.print(new Message("Datei \"velrilixWork.properties\" nicht gefunden",2));
				myFinishButton.setEnabled(true);
				return;
			}
			
			out.print(new Message("Testverbindung aufbauen",0));
			// A null result means the connection properties do not yield a usable database.
			Database db = ConnectionPool.createSQLTablePool(myConnectionProperties);
			if (db == null)
			{
				Message m = new Message("Datei \"velrilixWork.properties\" enthält keine gültige Konfiguration",2);
				MDialog.showOkDialog(m);
				myFinishButton.setEnabled(true);
				out.print(new Message("Fehler beim Aufbau der Testverbindung",2));
				return;
			}
			// Database errors are reported as dialogs, and admin rights and structure checking are
			// switched on before connect() is called.
			db.setErrorOutput(new MessageDialogOutput());
			db.setAllowAdmin(true);
			db.setAllowNewUser(false);
			db.setIsAdmin(true);
			db.setCheckStructure(true);
			db.connect();
			if (!db.isValid())
			{
				Message m = new Message("Keine Verbindung",
							  "Es konnte keine Verbindung mit der Datenbank aufgebaut werden.",
							  "Entweder ist die Datenbank-Konfiguration inkorrekt oder falsches Login",
							  2,"velrilix.Setup");
				MDialog.showOkDialog(m);
				myFinishButton.setEnabled(true);
				out.print(new Message("Fehler beim Aufbau der Testverbindung",2));
				return;
			}
			
			out.print(new Message("Öffnen der Tabellen mit den Default-Werten ...",0));
			// A null pool is treated as a missing or damaged importDefaults file and stops the
			// run.
			CSVFilePool importDefaults = ConnectionPool.createCSVFilePool(ConnectionPool.getConnection("importDefaults"));
			if (importDefaults == null)
			{
				Message m = new Message("Datei \"importDefaults.properties\" ist nicht vorhanden oder beschädigt",2);
				MDialog.showOkDialog(m);
				myFinishButton.setEnabled(true);
				out.print(new Message("Fehler beim Importieren der Default-Tabellen",2));
				return;
			}
			
			// setze Institutsnummer
			int institute_number;
			// A missing key passes null to parseInt, which throws NumberFormatException, so both a
			// missing and a non-numeric value give 9999; "abc" becomes 9999, "42" becomes 42.
			try {institute_number = Integer.parseInt(myConfigurationProperties.getProperty("institute_number"));}
			catch (NumberFormatException nfe)
			{
				institute_number = 9999;
			}
			Configuration.setInstituteNumber(institute_number);			
			
			out.print(new Message("Import der Default-Daten notwendig (Strategie = REPLACE_NEVER)?",0));
			Importer imp = new Importer((db));
			imp.setImportSource(importDefaults);
			// Strategy 0 is the one the progress message above calls REPLACE_NEVER.
			imp.setReplaceStrategy(0);
			for (int i = 0; i < CHECK_TABLES.length; i++)
			{
				out.print(new Message("Tabelle ["+CHECK_TABLES[i]+"] wird geprüft...",0));
				Table tab = db.getTable(CHECK_TABLES[i]);
				Vector data = tab.getRecords();
				// A table counts as empty when getRecords returns null or an empty vector; only
				// then is it imported, so with four tables and one empty there is exactly one
				// import run.
				if ((data == null)||(data.isEmpty()))
				{
					out.print(new Message("Tabelle ["+CHECK_TABLES[i]+"] enthält keine Daten => Import",1));
					imp.setSourceName(CHECK_TABLES[i]);
					imp.setTargetName(CHECK_TABLES[i]);
					// The import runs synchronously in the event thread, before the success line
					// is printed.
					imp.run();
					out.print(new Message("Tabelle ["+CHECK_TABLES[i]+"] erfolgreich importiert",0));
				}
				else
					out.print(new Message("Tabelle ["+CHECK_TABLES[i]+"]: enthält bereits Daten => kein Import nötig",0));
			}

			out.print(new Message("Schreiben der Konfigurationsdatei",0));
			// The second save rewrites both files with this key set, so config.properties then
			// names velrilixWork as its connection.
			myConfigurationProperties.setProperty("connection","velrilixWork");
			internalSaveProperties();
			out.print(new Message("Ok, Setup ist erfolgreich abgeschlossen",0));
			myFinishButton.setEnabled(true);
		}
		// A separate if rather than else-if; a panel event never matches here because the finish
		// button is a different object.
		if (e.getSource() == myFinishButton)
			System.exit(0);
	} // end of public void actionPerformed(ActionEvent)
} // end of public class Setup
