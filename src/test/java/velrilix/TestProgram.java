package velrilix;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import velrilix.database.ConnectionPool;
import velrilix.database.Database;
import velrilix.database.Table;
import velrilix.database.ValueSet;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.IntegerFilter;
import velrilix.factory.PluginViewFactory;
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
		ComposedFilter key = new ComposedFilter();
		key.addFilter(new IntegerFilter("instituts_nr", 9999));
		key.addFilter(new IntegerFilter("aufn_nr", aufnNr));
		return new velrilix.patient.Patient((ValueSet) patients.getRecords(key).firstElement());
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
