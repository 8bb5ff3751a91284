package velrilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

import velrilix.database.ConnectionPool;
import velrilix.database.Database;
import velrilix.database.NameSet;
import velrilix.database.ValueChain;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.InstituteFilter;
import velrilix.database.filter.OrderFilter;
import velrilix.database.filter.SingleFieldFilter;
import velrilix.factory.FilterFactory;
import velrilix.message.Message;

/**
 * The shipped data files: every table description creates its table on a fresh H2 database and
 * the filter default files read into the filters the program expects.
 */
public class DataFilesTest {

	@Test
	public void everyTableIsCreatedFromItsDescriptionAndVerifies() throws Exception {
		TestProgram.start();
		// Deletes files left in fresh-units by an earlier run, so that the connection starts
		// empty. listFiles returns null when the folder does not exist, and the loop's null check
		// covers that case.
		File[] old = new File("fresh-units").listFiles();
		for (int i = 0; old != null && i < old.length; i++)
			old[i].delete();
		// The clone leaves the program's own velrilixDefault properties untouched; only its source
		// is pointed at the fresh folder.
		Properties config = (Properties) ConnectionPool.getConnection("velrilixDefault").clone();
		config.setProperty("source", "./fresh-units/velrilix");
		Database db = ConnectionPool.createSQLTablePool(config);
		List<String> errors = new ArrayList<String>();
		// Only CRITICAL messages are kept. The assertion after connect expects none, and printing
		// the list names each headline with its text on failure.
		db.setErrorOutput(m -> {
			if (m.getUrgency() == Message.CRITICAL) errors.add(m.getHeadline() + ": " + m.getMessage());
		});
		// Set before connect, so the connection is made with administrator rights.
		db.setIsAdmin(true);
		db.connect();
		assertEquals("[]", errors.toString());
		assertTrue(db.verifyStructure());
		NameSet tables = db.getTableNames();
		// Each table the database names must be valid and must return a record list. The table
		// name is the assertion message, so a failure names the table.
		for (int i = 0; i < tables.getNameNumber(); i++) {
			assertTrue(tables.getName(i), db.getTable(tables.getName(i)).isValid());
			assertNotNull(tables.getName(i), db.getTable(tables.getName(i)).getRecords());
		}
		db.close();
	}

	@Test
	public void filterDefaultFilesReadIntoSingleFieldFilters() throws Exception {
		TestProgram.start();
		NameSet fields = TestProgram.database().getTable("patienten").getFields();
		// the program's tree filter: single-field filters, named by the table's aliases
		ComposedFilter live = FilterFactory.createFilter(fields, "patients");
		// Only InstituteFilter members are checked, and they must carry the qualified field name
		// patienten.instituts_nr; other members pass unchecked.
		for (Object f : live.getFilters()) {
			SingleFieldFilter single = (SingleFieldFilter) f;
			if (single instanceof InstituteFilter) assertEquals("patienten.instituts_nr", single.getFieldName());
		}
		// its default file as read from disk
		Properties defaults = new Properties();
		try (FileInputStream in = new FileInputStream("data/filter/default/patients.properties")) {
			defaults.load(in);
		}
		// Builds the filter from the loaded properties rather than by name, so what is checked is
		// what the file on disk holds.
		ComposedFilter patients = FilterFactory.createFilter(fields, defaults);
		assertTrue(patients.isEnabled());
		// If the file has no OrderFilter, order stays null and the next assertion fails with a
		// NullPointerException instead of an assertion error.
		OrderFilter order = null;
		for (Object f : patients.getFilters())
			if (f instanceof OrderFilter) order = (OrderFilter) f;
		assertEquals(3, order.getPossibleFields().getNameNumber());
		assertEquals("Nachname", order.getPossibleFieldDescriptions().getName(1));
		// The where clause must begin with the institute condition and the order with ascending
		// aufn_nr; each string is its own failure message.
		assertTrue(patients.getWhere(), patients.getWhere().startsWith("instituts_nr=9999"));
		assertTrue(patients.getOrder(), patients.getOrder().startsWith("patienten.aufn_nr ASC"));
		// every entry of every default file names a known filter type and reads completely
		for (File file : new File("data/filter/default").listFiles()) {
			Properties p = new Properties();
			try (FileInputStream in = new FileInputStream(file)) {
				p.load(in);
			}
			ComposedFilter composed = FilterFactory.createFilter(fields, p);
			// Counts the keys that start with FILTER_PREFIX. Each such key must give exactly one
			// filter, so a key the factory drops makes the two sizes differ.
			int entries = 0;
			for (Object key : p.keySet())
				if (key.toString().startsWith(FilterFactory.FILTER_PREFIX)) entries++;
			assertEquals(file.getName(), entries, composed.getFilters().size());
			for (Object f : composed.getFilters())
				assertNotNull(file.getName(), ((SingleFieldFilter) f).getDescription());
		}
		// An unknown filter name yields null, not an empty filter.
		assertNull(FilterFactory.createFilter(fields, "noSuchFilter"));
	}

	@Test
	public void savedFiltersReadBackAsTheyWereSaved() throws Exception {
		TestProgram.start();
		NameSet fields = TestProgram.database().getTable("patienten").getFields();
		// Creating deletePatients first gives saveFilters this filter to write as well; at least
		// two saved files are expected.
		FilterFactory.createFilter(fields, "deletePatients");
		FilterFactory.saveFilters();
		File[] saved = new File("data/filter").listFiles((dir, name) -> name.endsWith(".properties"));
		assertTrue(saved.length >= 2);
		for (File file : saved) {
			Properties p = new Properties();
			try (FileInputStream in = new FileInputStream(file)) {
				p.load(in);
			}
			// Round trip: a stored value is the filter type followed by what write puts into a
			// ValueChain. Rebuilding that chain from the read filter must give the identical text.
			for (Object f : FilterFactory.createFilter(fields, p).getFilters()) {
				SingleFieldFilter filter = (SingleFieldFilter) f;
				ValueChain again = new ValueChain();
				again.writeString(filter.getFilterType());
				filter.write(again);
				assertEquals(file.getName(), p.getProperty(FilterFactory.FILTER_PREFIX + filter.getPropertyName()), again.intoString());
			}
		}
	}
}
