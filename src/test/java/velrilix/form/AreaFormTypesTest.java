package velrilix.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import velrilix.TestProgram;
import velrilix.Velrilix;
import velrilix.database.AsynchronousLoadJob;
import velrilix.database.Database;
import velrilix.database.NameSet;
import velrilix.database.ValueSet;
import velrilix.database.filter.RecordFilter;
import velrilix.form.input.InputElement;
import velrilix.view.pluginview.PluginViewer;

/**
 * Issue 6: each area form type saves the inputs of its layout through its own save path to its H2
 * table; every field the sixteen layouts bind has a column. The static helpers open a form as the
 * tree does (in the main window's viewer) and fill it; AreaFormJobsTest uses them too.
 */
public class AreaFormTypesTest {
	public static final String[] AREAS = {"ab1", "pb1", "ab2", "pb2", "pa1", "ad1", "pd1", "ad2", "ag1", "pg1", "ag2", "at1", "pt1", "at2", "pt2", "pe1"};
	/** Values tried on each input, the first it keeps is used. */
	private static final String[] CANDIDATES = {"1", "2", "0", "2026-12-02", "1.5", "E11.9", "Y", "J"};

	/** Shows the view with the patient in the program's viewer and waits until its record is loaded. */
	public static ProblemAreaForm open(String view, ValueSet patient) throws Exception {
		ProblemAreaForm form = (ProblemAreaForm) TestProgram.view(view);
		onEdt(() -> {
			form.setData(patient);
			find(Velrilix.screen, PluginViewer.class, null).setView(form);
		});
		for (int i = 0; i < 100 && form.getRecord() == null; i++) Thread.sleep(50);
		assertNotNull(view + " loads", form.getRecord());
		Thread.sleep(100); // the load job asks for the layout pass that fills the form right after
		onEdt(() -> Velrilix.screen.validate());
		onEdt(() -> {});
		return form;
	}

	/** Presses the form's button (or any component's button) with this text. */
	public static void press(Container c, String text) throws Exception {
		onEdt(() -> find(c, AbstractButton.class, text).doClick());
	}

	/** Fills each editable input with the first candidate it keeps; returns field -> shown value. */
	public static Map<String, String> fill(ProblemAreaForm form) throws Exception {
		Map<String, String> filled = new LinkedHashMap<String, String>();
		onEdt(() -> {
			for (Object o : form.getLayoutInstance().getInputElements()) {
				InputElement e = (InputElement) o;
				if (!e.isEditable()) continue;
				for (String c : CANDIDATES) {
					e.setValue(c);
					if (c.equals(e.getValue())) break;
				}
			}
			filled.putAll(shown(form));
		});
		return filled;
	}

	/** The values the editable inputs show, by field (the last input of a field wins, as on save). */
	public static Map<String, String> shown(ProblemAreaForm form) {
		Map<String, String> values = new LinkedHashMap<String, String>();
		for (Object o : form.getLayoutInstance().getInputElements()) {
			InputElement e = (InputElement) o;
			if (e.isEditable()) values.put(e.getFieldName(), e.getValue());
		}
		return values;
	}

	public static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	@SuppressWarnings("unchecked")
	public static <T> T find(Container parent, Class<T> type, String text) {
		for (Component c : parent.getComponents()) {
			if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) return (T) c;
			if (c instanceof Container) {
				T found = find((Container) c, type, text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Opens, fills and saves through the form's own save(), then reads the row from the table. */
	private void savesToTable(String view, int aufnNr, Class<?> type) throws Exception {
		ProblemAreaForm form = open(view, TestProgram.patient(aufnNr, "Typ"));
		assertEquals(type, form.getClass());
		onEdt(() -> form.setEditMode(true));
		Map<String, String> filled = fill(form);
		onEdt(form::save);
		RecordFilter key = new RecordFilter();
		key.whereEquals("instituts_nr", "9999");
		key.whereEquals("aufn_nr", Integer.toString(aufnNr));
		ValueSet row = TestProgram.database().getTable(form.getProblemArea().getTableName()).getSecureRecord(key);
		for (Map.Entry<String, String> f : filled.entrySet())
			if (!f.getKey().equals("instituts_nr")) assertEquals(view + "." + f.getKey(), f.getValue(), row.getValue(f.getKey()));
		assertEquals("1", row.getValue("opt_lock"));
	}

	@Test
	public void problemAreaForm() throws Exception {
		savesToTable("ad1", 201, ProblemAreaForm.class);
	}

	@Test
	public void basisblattArztAufnahmeForm() throws Exception {
		savesToTable("ab1", 202, BasisblattArztAufnahmeForm.class);
	}

	@Test
	public void basisblattPatientAufnahmeForm() throws Exception {
		savesToTable("pb1", 203, BasisblattPatientAufnahmeForm.class);
	}

	@Test
	public void basisblattArztEntlassungForm() throws Exception {
		savesToTable("ab2", 204, BasisblattArztEntlassungForm.class);
	}

	@Test
	public void basisblattPatientEntlassungForm() throws Exception {
		savesToTable("pb2", 205, BasisblattPatientEntlassungForm.class);
	}

	@Test
	public void arbeitsplatzPatientAufnahmeForm() throws Exception {
		savesToTable("pa1", 206, ArbeitsplatzPatientAufnahmeForm.class);
	}

	/**
	 * A load job the form no longer waits for (cancelled or replaced when its table changed) is
	 * dropped; it used to throw on the shared loader thread, after which no form loaded any more.
	 */
	@Test
	public void staleLoadJobIsDropped() throws Exception {
		ProblemAreaForm form = open("pt2", TestProgram.patient(207, "Alt"));
		ValueSet record = form.getRecord();
		new AsynchronousLoadJob(TestProgram.database().getTable("tumor_patient_entlassung"), form.myFilter, form).forceExecution();
		assertSame(record, form.getRecord());
	}

	/**
	 * Every field an area layout binds is a column of the area's table, of patienten (the
	 * read-only patient header) or, for the discharge Basisblatt forms, of the admission table
	 * they merge in; "Linie" inputs only draw lines.
	 */
	@Test
	public void everyBoundFieldHasAColumn() throws Exception {
		Database db = TestProgram.database();
		NameSet patient = db.getTable("patienten").getFields();
		for (String view : AREAS) {
			ProblemAreaForm form = (ProblemAreaForm) TestProgram.view(view);
			NameSet own = db.getTable(form.getProblemArea().getTableName()).getFields();
			NameSet merged = view.equals("ab2") ? db.getTable("basisblatt_arzt_aufnahme").getFields()
				: view.equals("pb2") ? db.getTable("basisblatt_patient_aufnahme").getFields() : own;
			for (Object o : form.getLayoutInstance().getInputElements()) {
				InputElement e = (InputElement) o;
				String f = e.getFieldName();
				boolean column = own.getIndex(f) >= 0 || (!e.isEditable() && (patient.getIndex(f) >= 0 || merged.getIndex(f) >= 0 || f.equals("Linie")));
				assertTrue(view + " binds " + f + " without a column", column);
			}
		}
	}
}
