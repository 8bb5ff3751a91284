/*
 * Starts the application: main applies the system look and feel and runs the constructor, which
 * shows a splash window, reads config.properties, connects to the database and copies login and
 * institute details into Configuration. It then builds the patient filter and patient buffer,
 * registers the problem domains with their areas, queues one form-creation job per area and lays
 * out the main window. Startup runs strictly in sequence, and a missing configuration entry, a
 * non-numeric institute number or a failed connection ends the process before the main window is
 * shown. Afterwards the instance handles the filter button and the main window's events, and
 * closing the window calls terminate, which saves the filters before exiting.
 */
package velrilix;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JWindow;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

import velrilix.async.AsynchronousExecutor;
import velrilix.async.TerminateExecutorJob;
import velrilix.database.ConnectionPool;
import velrilix.database.Database;
import velrilix.database.Table;
import velrilix.database.TableBuffer;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.Filter;
import velrilix.database.filter.SingleFieldFilter;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.factory.FilterFactory;
import velrilix.factory.PluginViewFactory;
import velrilix.form.AsynchronousCreateFormJob;
import velrilix.form.printer.Printer;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MMainMenuBar;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;
import velrilix.message.MessageDialogOutput;
import velrilix.message.MessageOutputList;
import velrilix.view.MMainScreen;
import velrilix.view.filter.FilterView;
import velrilix.view.pluginview.PluginView;
import velrilix.view.pluginview.PluginViewer;
import velrilix.view.treeview.PatientTreeView;

public class Velrilix implements ActionListener, WindowListener
{
	public static final String VERSION = "3.02";
	public static final String VERSION_DATE = "9-Jun-2009";

	/**
	 * A relative name, so the file is looked up in the process working directory.
	 */
	private static final String CONFIG_FILE_NAME = "config.properties";
	private static final String DEFAULT_INSTITUTE_NUMBER = "9999";
	private static final String PROPERTY_INSTITUTE_NUMBER = "institute_number";
	private static final String PROPERTY_CONNECTION = "connection";
	/**
	 * Compared case-insensitively against every argument, so "-DEBUG" also turns on debug mode;
	 * any other argument is ignored.
	 */
	private static final String ARGUMENT_DEBUG = "-debug";

	public static void main(String[] args)
	{
		try
		{
			// A failure here is swallowed, so startup continues with the default look and feel.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception ex)
		{
		}
		new Velrilix(args);
	}

	/**
	 * Created during class initialization, before the constructor runs, and reachable everywhere
	 * as Velrilix.screen.
	 */
	public static MMainScreen screen = new MMainScreen();

	private PluginViewer myPluginViewer = new PluginViewer();
	private PatientTreeView myPatientTree;
	private JButton myEditPatientFilterButton = MGuiStyleFactory.createCustomButton("Filter einstellen", "filter");
	private FilterView myPatientFilterView;
	private Filter myPatientFilter;

	public Velrilix(String[] args)
	{
		for (int i = 0; i < args.length; i++)
		{
			if (args[i].equalsIgnoreCase(ARGUMENT_DEBUG))
			{
				Configuration.setDebugMode(true);
			}
		}

		JWindow splash = new JWindow();
		ImageIcon icon = new ImageIcon("data/icons/splash.gif");
		// super.paint draws the icon first, so the text lands on top of the image, 103 pixels from
		// the left and 4 pixels above the label's bottom edge.
		JLabel label = new JLabel(icon)
		{
			Font f = new Font("SansSerif", Font.BOLD, 11);
			String text = VERSION + ", " + VERSION_DATE;

			public void paint(Graphics g)
			{
				super.paint(g);
				g.setFont(f);
				g.getFontMetrics(f).stringWidth(text);
				g.drawString(text, 103, this.getHeight() - 4);
			}
		};
		splash.getContentPane().add(label, BorderLayout.CENTER);
		splash.setSize(icon.getIconWidth(), icon.getIconHeight());

		Toolkit toolkit = splash.getToolkit();
		Dimension dim = toolkit.getScreenSize();
		// Centers the splash; for example, a 1280 pixel wide screen and a 400 pixel wide splash
		// give x = (1280 - 400) / 2 = 440.
		splash.setLocation((dim.width - splash.getWidth()) / 2, (dim.height - splash.getHeight()) / 2);
		splash.setVisible(true);

		screen.addWindowListener(this);
		// Hiding alone would leave the process running; the exit comes from windowClosing, which
		// this instance receives as the registered listener.
		screen.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		// Set before any dialog in this constructor is shown, including the configuration error
		// dialog below.
		MDialog.setDefaultFrame(screen.getDefaultDialogFrame());

		MessageOutputList out = new MessageOutputList();
		JScrollPane notifyScroller = new JScrollPane(out);
		notifyScroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		out.print(new Message("Lade Standard-Konfiguration", 0, "Velrilix.Velrilix()"));

		Properties myConfigProp = new Properties();
		try
		{
			// If the file is absent the IOException is caught and the properties stay empty, so
			// the check below reports the missing configuration.
			FileInputStream in = new FileInputStream(CONFIG_FILE_NAME);
			myConfigProp.load(in);
			in.close();
		}
		catch (IOException e)
		{
			// Passiert, wenn noch keine Configuration File existiert: ist ok!
		}

		// Both entries are required; if either is missing, a dialog is shown and the process exits
		// with code 1.
		if (myConfigProp.getProperty(PROPERTY_CONNECTION) == null || myConfigProp.getProperty(PROPERTY_INSTITUTE_NUMBER) == null)
		{
			Message m = new Message(
				"Keine Konfiguration",
				"Rufen Sie zuerst das Setup-Programm auf",
				2);
			MDialog.showOkDialog(m);
			System.exit(1);
		}

		String tempNumber = myConfigProp.getProperty(PROPERTY_INSTITUTE_NUMBER);

		// Figuring the institute number
		try
		{
			// For example "42" becomes institute 42, while "4a" throws NumberFormatException and
			// exits with code 1. No institute source is loaded yet, so Configuration.update sets
			// the data to null and the name to the default and still notifies listeners.
			Configuration.setInstituteNumber(Integer.parseInt(myConfigProp.getProperty(PROPERTY_INSTITUTE_NUMBER)));
		}
		catch (NumberFormatException e)
		{
			System.out.println(
					"Velrilix.Velrilix() : field <institute_number> in <config.properties> is not a number!");
			System.exit(1);
		}

		out.print(new Message(
				"Verbindungsaufbau ...",
				0,
				"Velrilix.Velrilix()"));

		String connectionName = myConfigProp.getProperty(PROPERTY_CONNECTION);
		Properties databaseProperties = ConnectionPool.getConnection(connectionName);

		Database myDatabase = ConnectionPool.createSQLTablePool(databaseProperties);
		myDatabase.setErrorOutput(new MessageDialogOutput());
		myDatabase.setAllowAdmin(true);
		myDatabase.setAllowNewUser(true);
		myDatabase.setUseDefaultUser(true);
		// All options are configured before connect() is called.
		myDatabase.setCheckStructure(true);

		myDatabase.connect();

		// Unlike the configuration errors above, a failed connection exits with code 0 after the
		// dialog is closed.
		if (!myDatabase.isValid())
		{
			Message message = new Message(
				"Keine Verbindung zur Datenbank",
				"Velrilix konnte mit der angegebenen Benutzeridentifikation keine Verbindung mit der Datenbank "
					+ "herstellen.",
				2,
				"Velrilix.Velrilix()");

			MDialog dialog = new MDialog(message, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
			dialog.setVisible(true);

			System.exit(0);
		}

		// Konfiguration anpassen

		out.print(new Message(
				"Konfiguration wird aktualisiert",
				0,
				"Velrilix.Velrilix()"));

		Configuration.setUserName(myDatabase.getLoginName());
		Configuration.setAdmin(myDatabase.isAdmin());
		// setUserNumber ignores values it does not accept: for example 500 is neither 0 nor at
		// least 1000, so the user number stays at its previous value.
		Configuration.setUserNumber(myDatabase.getUserNumber());

		out.print(new Message(
				"Institutsdaten werden geladen",
				0,
				"Velrilix.Velrilix()"));

		// Registers Configuration's reloader on the institut table and reruns update, so the
		// institute name and data now come from that table and are refreshed when its records
		// change.
		Configuration.loadFrom(myDatabase.getTable("institut"));

		Printer.initialize(myDatabase);

		// Filter erzeugen

		out.print(new Message(
				"Erzeuge Filter f\u00fcr die Baumansicht",
				0,
				"Velrilix.Velrilix()"));

		Table tPatienten = myDatabase.getTable("patienten");

		// The casts below require this filter to be a ComposedFilter whose parts are all
		// SingleFieldFilters; anything else throws ClassCastException.
		myPatientFilter = FilterFactory.createFilter(tPatienten.getFields(), "patients");

		Collection subfilters = ((ComposedFilter) myPatientFilter).getFilters();
		Iterator filters = subfilters.iterator();
		while (filters.hasNext())
		{
			SingleFieldFilter filter = (SingleFieldFilter) filters.next();
			// A field with an alias is renamed to that alias; a field without one keeps its name.
			String alias = tPatienten.getFields().getAlias(filter.getFieldName());
			if (alias != null)
			{
				filter.setFieldName(alias);
			}
		}

		// Created once and reused each time the filter button is pressed.
		myPatientFilterView = myPatientFilter.createDefaultView();

		myEditPatientFilterButton.addActionListener(this);
		myEditPatientFilterButton.setMnemonic('f');

		// Patientenpuffer

		TableBuffer myPatients = new TableBuffer(tPatienten, myPatientFilter);

		// ... alle bekannten Problemdom&auml;nen nachtragen ...

		ProblemDomain domain = new ProblemDomain("Basisblatt", "B");

		// Each domain receives its areas before it is added to ProblemDomainList, and the loop
		// that queues form jobs walks exactly these registered domains and areas.
		domain.add(new ProblemArea(
			"basisblatt_arzt_aufnahme",
			"Arzt Aufnahme",
			"ab1",
			0));
		domain.add(new ProblemArea(
			"basisblatt_patient_aufnahme",
			"Patient Aufnahme",
			"pb1",
			0));
		domain.add(new ProblemArea(
			"basisblatt_arzt_entlassung",
			"Arzt Entlassung",
			"ab2",
			1));
		domain.add(new ProblemArea(
			"basisblatt_patient_entlassung",
			"Patient Entlassung",
			"pb2",
			1));

		ProblemDomainList.add(domain);

		domain = new ProblemDomain("Arbeitsplatz", "A");

		domain.add(new ProblemArea(
			"arbeitsplatz_patient_aufnahme",
			"Patient Aufnahme",
			"pa1",
			0));

		ProblemDomainList.add(domain);

		domain = new ProblemDomain("Diabetes", "D");

		domain.add(new ProblemArea(
			"diabetes_arzt_aufnahme",
			"Arzt Aufnahme",
			"ad1",
			0));
		domain.add(new ProblemArea(
			"diabetes_patient_aufnahme",
			"Patient Aufnahme",
			"pd1",
			0));
		domain.add(new ProblemArea(
			"diabetes_arzt_entlassung",
			"Arzt Entlassung",
			"ad2",
			1));

		ProblemDomainList.add(domain);

		domain = new ProblemDomain("Gastroenterologie", "G");

		domain.add(new ProblemArea(
			"gastroent_arzt_aufnahme",
			"Arzt Aufnahme",
			"ag1",
			0));
		domain.add(new ProblemArea(
			"gastroent_patient_aufnahme",
			"Patient Aufnahme",
			"pg1",
			0));
		domain.add(new ProblemArea(
			"gastroent_arzt_entlassung",
			"Arzt Entlassung",
			"ag2",
			1));

		ProblemDomainList.add(domain);

		domain = new ProblemDomain("Tumor", "T");

		domain.add(new ProblemArea(
			"tumor_arzt_aufnahme",
			"Arzt Aufnahme",
			"at1",
			0));
		domain.add(new ProblemArea(
			"tumor_patient_aufnahme",
			"Patient Aufnahme",
			"pt1",
			0));
		domain.add(new ProblemArea(
			"tumor_arzt_entlassung",
			"Arzt Entlassung",
			"at2",
			1));
		domain.add(new ProblemArea(
			"tumor_patient_entlassung",
			"Patient Entlassung",
			"pt2",
			1));

		ProblemDomainList.add(domain);

		domain = new ProblemDomain("Ess-St\u00f6rungen / Adipositas", "E");

		domain.add(new ProblemArea(
			"essen_patient_aufnahme",
			"Patient Aufnahme",
			"pe1",
			0));

		ProblemDomainList.add(domain);

		out.print(new Message(
				"Bereite Layout der Module vor",
				0,
 "Velrilix.Velrilix()"));

		// Initialized before the form jobs, the tree view and the getPluginView call below, all of
		// which come later in this constructor.
		PluginViewFactory.initialize(myDatabase, myPatients);

		// Jobs are only queued here; the executor is not started until after the main window is
		// visible.
		AsynchronousExecutor createFormExecutor = new AsynchronousExecutor(false);
		Iterator domains = ProblemDomainList.getProblemDomains().iterator();
		while (domains.hasNext())
		{
			Iterator areas = ((ProblemDomain) domains.next()).getProblemAreas().iterator();
			while (areas.hasNext())
			{
				ProblemArea area = (ProblemArea) areas.next();
				AsynchronousCreateFormJob job = new AsynchronousCreateFormJob(area, null);
				createFormExecutor.queueJob(job);
			}
		}

		// Queued after every form job, so it is the last job in the queue.
		createFormExecutor.queueJob(new TerminateExecutorJob(createFormExecutor));

		JMenuBar myMenuBar = new MMainMenuBar(myPluginViewer);

		// Baumansicht

		out.print(new Message(
				"Erzeuge Baumansicht",
				0,
				"Velrilix.Velrilix()"));

		PluginViewFactory myPluginViewFactory = new PluginViewFactory();
		// The tree shares the patient buffer that was handed to PluginViewFactory.initialize.
		myPatientTree = new PatientTreeView(myPatients, myPluginViewer, myPluginViewFactory);

		JPanel pLeft = new JPanel(new BorderLayout());
		pLeft.add(myPatientTree, BorderLayout.CENTER);

		JPanel panel = new JPanel();

		panel.add(myEditPatientFilterButton);
		pLeft.add(panel, BorderLayout.SOUTH);
		pLeft.setOpaque(false);

		JSplitPane pSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, pLeft, myPluginViewer);
		// Places the divider at a quarter of the screen width, for example 320 on a 1280 pixel
		// screen, and records it as the last location so the one-touch buttons can return to it.
		pSplit.setDividerLocation(pSplit.getToolkit().getScreenSize().width / 4);
		pSplit.setLastDividerLocation(pSplit.getDividerLocation());
		pSplit.setOneTouchExpandable(true);
		pSplit.setDividerSize(8);

		screen.getContentPane( ).add(pSplit);
		screen.setJMenuBar(myMenuBar);
		screen.setVisible(true);

		out.print(new Message("Initialisierung ist abgeschlossen",
				0,
				"Velrilix.Velrilix()"));

		createFormExecutor.start();

		// The institute editor is the first view shown, opened with null data.
		PluginView editInstitute = PluginViewFactory.getPluginView("editInstitute");
		editInstitute.setData(null);
		myPluginViewer.setView(editInstitute);

		// The splash disappears only once startup completes; the early exit paths end the process
		// while it is still shown.
		splash.dispose();
	}

	/**
	 * Saves the filters before exiting with the given code; the main window's close event ends up
	 * here.
	 */
	public static void terminate(int code)
	{
		FilterFactory.saveFilters();
		System.exit(code);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource( ) == myEditPatientFilterButton)
		{
			// Event collection is on only while the dialog is open and is switched off once
			// setVisible returns.
			myPatientFilter.setEventCollection(true);

			MDialog dialog = new MDialog(null, -1, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
			dialog.setTitle("Filter einstellen");
			dialog.setComponent(myPatientFilterView.getComponent( ));
			dialog.setVisible(true);

			myPatientFilter.setEventCollection(false);
		}
	}

	public void windowOpened(WindowEvent e)
	{
	}

	/**
	 * The only window callback with a body: closing the main window ends the application with code
	 * 0.
	 */
	public void windowClosing(WindowEvent e)
	{
		terminate(0);
	}

	public void windowClosed(WindowEvent e)
	{
	}

	public void windowIconified(WindowEvent e)
	{
	}

	public void windowDeiconified(WindowEvent e)
	{
	}

	public void windowActivated(WindowEvent e)
	{
	}

	public void windowDeactivated(WindowEvent e)
	{
	}
}
