/*
 * Drives the administration plugin views through their buttons and checks the database afterwards.
 * Each test opens a view by name, presses "Bearbeiten", changes an input, a list or a table cell
 * on the event thread, presses "Speichern" and reads the rows back through IntegerFilter on
 * instituts_nr 9999, plus prozentrang for the scale tables. saveTwice serves single-record views,
 * addAndDelete list views, and changeScale grid views, which first get a seeded row that is
 * deleted again at the end.
 */
package velrilix;

import static org.junit.Assert.assertEquals;
import static velrilix.PatientJobsTest.inputs;
import static velrilix.TestProgram.find;
import static velrilix.TestProgram.open;
import static velrilix.TestProgram.press;

import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import velrilix.database.Table;
import velrilix.database.ValueSet;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.IntegerFilter;
import velrilix.view.pluginview.PluginView;

/**
 * The administration views, used as an administrator does: "Bearbeiten", the inputs or the
 * table, the view's own buttons, "Speichern"; the database then holds the rows.
 */
public class AdministrationJobsTest {

	@Test
	public void instituteRecordViewsSaveAndChange() throws Exception {
		saveTwice("editInstitute", "institut", "institut_name1", "Klinik 300", "Klinik 301");
		saveTwice("editLaborwerteUmrechnung", "laborwerte_umrechnung", "hbaO", "6.1", "6.3");
	}

	@Test
	public void editKostentraegerAddsAndDeletes() throws Exception {
		addAndDelete("editKostentraeger", "kostentraeger_stamm", "kostentraeger_text", "Kasse 300");
	}

	@Test
	public void editUserAddsAndDeletes() throws Exception {
		addAndDelete("editUser", "benutzer_nummer", "benutzer_name", "Nutzer 300");
	}

	@Test
	public void scaleViewsChangeTheirRows() throws Exception {
		changeScale("editPsycho", "psycho_skalen", "skala_umgang", "17", "18");
		changeScale("editIres", "mini_ires_prozentrangwerte", "diabetes", "2.5", "2.75");
	}

	/** Saves the field twice in a row (the second save updates the stored record). */
	static void saveTwice(String name, String table, String field, String... values) throws Exception {
		PluginView view = open(name);
		for (String value : values) {
			press(view.getComponent(), "Bearbeiten");
			// invokeAndWait changes the input on the event thread and returns only when it is
			// done, so "Speichern" sees the new value.
			SwingUtilities.invokeAndWait(() -> inputs(view.getComponent()).get(field).setValue(value));
			press(view.getComponent(), "Speichern");
			// The second value must replace the first in the same first row; an empty result makes
			// firstElement throw and fails the test.
			assertEquals(name, value, ((ValueSet) rows(table).firstElement()).getValue(field));
		}
	}

	static void addAndDelete(String name, String table, String field, String entry) throws Exception {
		PluginView view = open(name);
		press(view.getComponent(), "Bearbeiten");
		JTextField input = find(view.getComponent(), JTextField.class);
		SwingUtilities.invokeAndWait(() -> input.setText(entry));
		press(view.getComponent(), "Hinzufügen");
		press(view.getComponent(), "Speichern");
		assertEquals(1, count(table, field, entry));
		press(view.getComponent(), "Bearbeiten");
		JTable list = find(view.getComponent(), JTable.class);
		// Each row is matched by the text its renderer shows in column 0; setRowSelectionInterval
		// replaces the selection, so with duplicates the last match stays selected.
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < list.getRowCount(); i++)
				if (entry.equals(((JLabel) list.prepareRenderer(list.getCellRenderer(i, 0), i, 0)).getText()))
					list.setRowSelectionInterval(i, i);
		});
		press(view.getComponent(), "Löschen");
		press(view.getComponent(), "Speichern");
		// The entry counted once after adding must be gone after deleting, e.g. 1 then 0.
		assertEquals(0, count(table, field, entry));
	}

	/** A row of the institute (percentile rank 300) is changed in the view's table and saved twice. */
	static void changeScale(String name, String table, String field, String... values) throws Exception {
		Table scales = TestProgram.programTable(table);
		// A string set of the table's fields with only the two key values set, so every other
		// field, the tested one included, starts without a value.
		ValueSet row = scales.getFields().createStringSet();
		row.setValue("instituts_nr", "9999");
		row.setValue("prozentrang", "300");
		TestProgram.assertWritten(scales.setSecureRecord(row));
		try {
			PluginView view = open(name);
			JTable grid = find(view.getComponent(), JTable.class);
			assertEquals(scales.getFields().getNameNumber() - 2, grid.getColumnCount());
			int r = 0;
			while (!"300".equals(grid.getValueAt(r, 0))) r++;
			int c = grid.getColumn(field).getModelIndex();
			assertEquals("", grid.getValueAt(r, c)); // a missing value shows as an empty cell
			for (String value : values) {
				press(view.getComponent(), "Bearbeiten");
				final int at = r;
				SwingUtilities.invokeAndWait(() -> grid.setValueAt(value, at, c));
				press(view.getComponent(), "Speichern");
				// Both sides are parsed and compared with zero tolerance, so a stored "17.0" still
				// equals the entered "17".
				assertEquals(name, Double.parseDouble(value), Double.parseDouble(((ValueSet) key(table, 300).firstElement()).getValue(field)), 0);
			}
		} finally {
			// In finally, the seeded row is removed even when an assertion failed, so later runs
			// start without it.
			scales.deleteRecords(filter(300));
		}
	}

	static Vector rows(String table) throws Exception {
		return TestProgram.database().getTable(table).getRecords(new IntegerFilter("instituts_nr", 9999));
	}

	static Vector key(String table, int prozentrang) throws Exception {
		return TestProgram.database().getTable(table).getRecords(filter(prozentrang));
	}

	static ComposedFilter filter(int prozentrang) {
		ComposedFilter key = new ComposedFilter();
		key.addFilter(new IntegerFilter("instituts_nr", 9999));
		key.addFilter(new IntegerFilter("prozentrang", prozentrang));
		return key;
	}

	/**
	 * Counts only the rows of institute 9999 whose field holds exactly the value; a missing field
	 * never matches, since equals is called on the value.
	 */
	static int count(String table, String field, String value) throws Exception {
		int n = 0;
		for (Object row : rows(table))
			if (value.equals(((ValueSet) row).getValue(field))) n++;
		return n;
	}
}
