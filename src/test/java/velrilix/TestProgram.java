package velrilix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import velrilix.database.ConnectionPool;
import velrilix.database.Database;
import velrilix.database.Table;
import velrilix.database.ValueSet;
import velrilix.database.filter.RecordFilter;
import velrilix.factory.PluginViewFactory;
import velrilix.message.MessageDialog;
import velrilix.view.pluginview.PluginView;

/**
 * Test helper: starts the main program once per test run, as a user would (administrator login,
 * answered by {@link DialogRobot}), in the working directory that Maven gives the tests
 * (target/test-run, which holds a copy of data/). The database starts empty.
 */
public final class TestProgram {
	private static Velrilix program;

	private TestProgram() {
	}

	public static synchronized Velrilix start() throws Exception {
		if (program != null) return program;
		for (File f : new File("data").listFiles())
			if (f.getName().endsWith(".db")) f.delete();
		for (File f : new File("data/filter").listFiles())
			if (f.isFile()) f.delete();
		Properties config = new Properties();
		config.setProperty("connection", "velrilixDefault");
		config.setProperty("institute_number", "9999");
		try (FileOutputStream out = new FileOutputStream("config.properties")) {
			config.store(out, null);
		}
		DialogRobot.start();
		program = new Velrilix(new String[] {"-debug"});
		return program;
	}

	/** The view as the tree and the menus open it. */
	public static PluginView view(String name) throws Exception {
		start();
		return PluginViewFactory.getPluginView(name);
	}

	/**
	 * Writes a patient of the configured institute straight into the patient table and returns the
	 * record as the tree hands it to the views.
	 */
	public static ValueSet patient(int aufnNr, String nachname) throws Exception {
		Table patients = database().getTable("patienten");
		ValueSet p = patients.getFields().createValueSet();
		p.setValue("instituts_nr", "9999");
		p.setValue("aufn_nr", Integer.toString(aufnNr));
		p.setValue("nachname", nachname);
		p.setValue("vorname", "Eva");
		p.setValue("geschlecht", "W");
		p.setValue("geb_datum", "1960-05-04");
		p.setValue("aufn_datum", "2026-12-01");
		p.setValue("problembereiche", "");
		assertWritten(patients.setSecureRecord(p));
		return new velrilix.patient.Patient(row(patients, aufnNr));
	}

	/** The record of institute 9999 with this admission number in the table (patienten, an area), or null. */
	public static ValueSet row(String table, int aufnNr) throws Exception {
		return row(database().getTable(table), aufnNr);
	}

	private static ValueSet row(Table table, int aufnNr) {
		List<?> rows = table.getRecords(new RecordFilter("instituts_nr=9999 AND aufn_nr=" + aufnNr));
		return rows.isEmpty() ? null : (ValueSet) rows.get(0);
	}

	/** Opens the view without data, on the event thread, as the menus do. */
	public static PluginView open(String name) throws Exception {
		PluginView view = view(name);
		onEdt(() -> {
			view.setData(null);
			view.openView();
		});
		return view;
	}

	/**
	 * Closes the open menu, the message reports (modal once shown again) and the pages printed on
	 * screen, so that none is left for the next test.
	 */
	public static void closeWindows() throws Exception {
		onEdt(() -> {
			MenuSelectionManager.defaultManager().clearSelectedPath();
			for (Window w : Window.getWindows())
				if (w instanceof MessageDialog || w instanceof Frame && ((Frame) w).getTitle().startsWith("Seite ")) w.dispose();
		});
	}

	public static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Waits until the condition holds, read on the event thread like the components it looks at, at
	 * most 60 seconds (a slow machine), and fails if it never does.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (!holds(condition) && System.currentTimeMillis() < end)
			Thread.sleep(50);
		assertTrue("condition not met within 60 s", holds(condition));
	}

	private static boolean holds(Callable<Boolean> condition) throws Exception {
		FutureTask<Boolean> check = new FutureTask<Boolean>(condition);
		SwingUtilities.invokeAndWait(check);
		return check.get();
	}

	/** Every component of the type in c, c included. */
	public static <T> List<T> all(Component c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(c)) found.add(type.cast(c));
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) found.addAll(all(child, type));
		return found;
	}

	public static <T> T find(Component c, Class<T> type) {
		return find(c, type, null);
	}

	/** The first component of the type in c; with a text, the first button with this text. */
	public static <T> T find(Component c, Class<T> type, String text) {
		for (T t : all(c, type))
			if (text == null || text.equals(((AbstractButton) t).getText())) return t;
		return null;
	}

	/**
	 * Presses the button with this text in c (an enabled one where there are several), then lets
	 * the layout pass run that fills a form after it has (re)loaded its record.
	 */
	public static void press(Component c, String text) throws Exception {
		AbstractButton b = null;
		for (AbstractButton a : all(c, AbstractButton.class))
			if (text.equals(a.getText()) && (b == null || a.isEnabled() && !b.isEnabled())) b = a;
		assertNotNull("no button " + text, b);
		onEdt(b::doClick);
		onEdt(() -> {});
	}

	static void assertWritten(velrilix.database.WriteError e) {
		if (e != null && e.getType() != velrilix.database.WriteError.SUCCESS)
			throw new AssertionError("write failed: " + e.getType() + " " + e.getMessage());
	}

	/** The table as the program's views and their buffers hold it, so that they see writes to it. */
	public static Table programTable(String name) throws Exception {
		start();
		java.lang.reflect.Field db = PluginViewFactory.class.getDeclaredField("myDatabase");
		db.setAccessible(true);
		return ((Database) db.get(null)).getTable(name);
	}

	/** A second connection to the program's database, logged in as its administrator. */
	public static Database database() throws Exception {
		start();
		Database db = ConnectionPool.createSQLTablePool(ConnectionPool.getConnection("velrilixDefault"));
		db.setIsAdmin(true);
		db.setAllowAdmin(true);
		db.connect();
		return db;
	}
}
