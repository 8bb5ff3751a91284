/*
 * Drives three import views of the running program and checks the rows they leave in its database:
 * a CSV patient import, a copy of one table from another connection, and the takeover of an
 * old-version database. oldDatabase builds the old database at most once per JVM, guarded by the
 * static flag oldMade, and both connection-based tests call it first. The tests use numbers 300 to
 * 330. The tests that touch mini_ires_prozentrangwerte remove its row 300 in finally blocks, so a
 * later test does not see it.
 */
package velrilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static velrilix.AdministrationJobsTest.filter;
import static velrilix.AdministrationJobsTest.key;
import static velrilix.PatientJobsTest.row;
import static velrilix.TestProgram.all;
import static velrilix.TestProgram.find;
import static velrilix.TestProgram.open;
import static velrilix.TestProgram.press;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.Test;

import velrilix.database.ConnectionPool;
import velrilix.database.Database;
import velrilix.database.Table;
import velrilix.database.ValueSet;
import velrilix.gui.MSelectFile;
import velrilix.gui.SelectDatabase;
import velrilix.patient.Patient;
import velrilix.view.pluginview.PluginView;

/**
 * The import views, used as an administrator does: choose the source, press "Importieren"; the
 * program's database then holds the imported rows.
 */
public class ImportJobsTest {
	/**
	 * Set only as the last step of oldDatabase, so a build that throws is tried again by the next
	 * caller.
	 */
	private static boolean oldMade;

	@Test
	public void importPatientsOnlyReadsTheCsvFile() throws Exception {
		// Rewritten on every run, overwriting any earlier file: a header row naming patienten
		// columns, then one row for patient 310, in ISO-8859-1 with ';' separators.
		File csv = new File("data/import/patienten300.csv");
		try (FileOutputStream out = new FileOutputStream(csv)) {
			// an empty cell (zimmer_nr) is no value, also for the INTEGER column
			out.write(("aufn_nr;nachname;vorname;geb_datum;geschlecht;zimmer_nr;aufn_datum;problembereiche\n"
					+ "310;Import;Ina;1950-01-02;W;;2026-12-02;D\n").getBytes("ISO-8859-1"));
		}
		PluginView view = open("importPatientsOnly");
		// The file chooser is set on the event thread, where Swing components are changed.
		SwingUtilities.invokeAndWait(() -> find(view.getComponent(), MSelectFile.class).setFile(csv.getAbsolutePath()));
		press(view.getComponent(), "Importieren");
		ValueSet p = row(310);
		assertEquals("Import", p.getValue("nachname"));
		// The empty zimmer_nr cell must stay null rather than becoming 0, and problembereiche D
		// must mark the Diabetes domain.
		assertNull(p.getValue("zimmer_nr"));
		assertTrue(new Patient(p).getDomainState("Diabetes"));
	}

	@Test
	public void importCopyCopiesATableFromTheChosenConnection() throws Exception {
		oldDatabase();
		Table target = TestProgram.programTable("mini_ires_prozentrangwerte");
		// Removing row 300 first means the assertion after the import can pass only through the
		// copy itself.
		target.deleteRecords(filter(300));
		try {
			PluginView view = open("importCopy");
			// Two passes on the event thread. The first picks the importOldVersion connection in
			// the combo box of the enabled SelectDatabase. The second picks the table name in
			// every other combo box. select matches by equals, so the combo item must equal the
			// connection's Properties.
			SwingUtilities.invokeAndWait(() -> {
				for (Component c : all(view.getComponent(), Component.class))
					if (c instanceof SelectDatabase && c.isEnabled())
						select(find((Container) c, JComboBox.class), ConnectionPool.getConnection("importOldVersion"));
				for (Component c : all(view.getComponent(), Component.class))
					if (c instanceof JComboBox && !(c.getParent() instanceof SelectDatabase))
						select((JComboBox<?>) c, "mini_ires_prozentrangwerte");
			});
			press(view.getComponent(), "Importieren");
			// The diabetes value 1.5 that oldDatabase wrote for key 300 must now be in the
			// program's table.
			assertEquals("1.5", ((ValueSet) key("mini_ires_prozentrangwerte", 300).firstElement()).getValue("diabetes"));
		} finally {
			target.deleteRecords(filter(300));
		}
	}

	@Test
	public void importOldVersionTakesOverTheTables() throws Exception {
		oldDatabase();
		try {
			// Empties the robot's list so the check below sees only dialogs raised by this import.
			DialogRobot.takeSeen();
			press(open("importOldVersion").getComponent(), "Importieren");
			assertFalse(DialogRobot.takeSeen().contains("überschreiben")); // new records need no question
			// Patient 330 exists only in the old database, so finding it here shows the takeover
			// copied patienten.
			Patient p = new Patient(row(330));
			assertEquals("Altpatient", p.getValue("nachname"));
			// the old status (ad1 requested, ab1 entered) becomes the module states
			assertTrue(p.isRequested("ad1") && p.isEntered("ab1") && p.getDomainState("Diabetes"));
			// one flagged area (pg1 printed) makes every area of its domain exist, ag1 before it too
			assertTrue(p.isPrinted("pg1") && p.isExisting("ag1"));
			// The old cost carrier and institute rows must arrive exactly once each.
			assertEquals(1, AdministrationJobsTest.count("kostentraeger_stamm", "kostentraeger_text", "Altkasse 300"));
			assertEquals(1, AdministrationJobsTest.count("institut", "institut_name1", "Altklinik"));
		} finally {
			// Removes any percentile row with key 300 from the program's table after the takeover.
			TestProgram.programTable("mini_ires_prozentrangwerte").deleteRecords(filter(300));
		}
	}

	/** The database of the previous version (data/velrilixOld, as importOldVersion names it). */
	static synchronized void oldDatabase() throws Exception {
		// Built only once per JVM; later calls return at once.
		if (oldMade) return;
		TestProgram.start();
		// Deletes the files of an earlier old database (names starting with velrilixOld.) so that
		// connect starts from nothing at ./data/velrilixOld.
		for (File f : new File("data").listFiles())
			if (f.getName().startsWith("velrilixOld.")) f.delete();
		// A clone, so the registered importOldVersion properties stay as they are. The copy gets
		// the local source, check_structure yes, and every cast_ entry of velrilixDefault.
		Properties p = (Properties) ConnectionPool.getConnection("importOldVersion").clone();
		p.setProperty("source", "./data/velrilixOld");
		p.setProperty("check_structure", "yes");
		for (String name : ConnectionPool.getConnection("velrilixDefault").stringPropertyNames())
			if (name.startsWith("cast_")) p.setProperty(name, ConnectionPool.getConnection("velrilixDefault").getProperty(name));
		Database old = ConnectionPool.createSQLTablePool(p);
		// Both administrator flags are set before connect.
		old.setIsAdmin(true);
		old.setAllowAdmin(true);
		old.connect();
		write(old, "institut", "instituts_nr", "9999", "institut_name1", "Altklinik");
		write(old, "patienten", "instituts_nr", "9999", "aufn_nr", "330", "nachname", "Altpatient");
		// The status row sets ab1_E, ad1_R and pg1_P to 1; the takeover test expects these as ab1
		// entered, ad1 requested and pg1 printed.
		write(old, "übersicht_dokumentationsbögen", "aufn_nr", "330", "ab1_E", "1", "ad1_R", "1", "pg1_P", "1");
		write(old, "kostentraeger_stamm", "instituts_nr", "9999", "kostentraeger_schl", "300",
				"kostentraeger_text", "Altkasse 300", "aenderbar", "1");
		write(old, "mini_ires_prozentrangwerte", "instituts_nr", "9999", "prozentrang", "300", "diabetes", "1.5");
		old.close();
		oldMade = true;
	}

	/**
	 * values alternate field name and value, so an odd count throws ArrayIndexOutOfBoundsException
	 * at values[i + 1]. The row starts as createStringSet, and every value is passed as a string.
	 */
	static void write(Database db, String table, String... values) {
		Table t = db.getTable(table);
		ValueSet row = t.getFields().createStringSet();
		for (int i = 0; i < values.length; i += 2)
			row.setValue(values[i], values[i + 1]);
		TestProgram.assertWritten(t.setSecureRecord(row));
	}

	/**
	 * Selects each index whose item equals the given one, so the last match wins. With no match
	 * the current selection stays.
	 */
	static void select(JComboBox<?> box, Object item) {
		for (int i = 0; i < box.getItemCount(); i++)
			if (item.equals(box.getItemAt(i))) box.setSelectedIndex(i);
	}
}
