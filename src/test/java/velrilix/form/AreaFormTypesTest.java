package velrilix.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static velrilix.TestProgram.find;
import static velrilix.TestProgram.onEdt;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JLabel;

import org.junit.Test;

import velrilix.TestProgram;
import velrilix.Velrilix;
import velrilix.database.AsynchronousLoadJob;
import velrilix.database.Database;
import velrilix.database.NameSet;
import velrilix.database.ValueSet;
import velrilix.form.input.InputElement;
import velrilix.view.pluginview.PluginViewer;

/**
 * Rules the area forms rest on: a stale load job is dropped, every field the sixteen layouts bind
 * has a column, and a row's input is the field its label names. The static helpers open a form as
 * the tree does (in the main window's viewer) and fill it; AreaFormJobsTest (which saves each form
 * type) uses them too.
 */
public class AreaFormTypesTest {
	public static final String[] AREAS = {"ab1", "pb1", "ab2", "pb2", "pa1", "ad1", "pd1", "ad2", "ag1", "pg1", "ag2", "at1", "pt1", "at2", "pt2", "pe1"};
	/** Values tried on each input, the first it keeps is used. */
	private static final String[] CANDIDATES = {"1", "2", "0", "2026-12-02", "1.5", "E11.9", "Y", "J"};

	/** Shows the view with the patient in the program's viewer and waits until its record is loaded. */
	public static ProblemAreaForm open(String view, ValueSet patient) throws Exception {
		ProblemAreaForm form = (ProblemAreaForm) TestProgram.view(view);
		Field loading = RecordEditForm.class.getDeclaredField("myLoadJob");
		loading.setAccessible(true);
		onEdt(() -> {
			form.setData(patient);
			find(Velrilix.screen, PluginViewer.class).setView(form);
		});
		// the load job is done once it has handed over the record and asked for the layout pass
		TestProgram.waitFor(() -> form.getRecord() != null && loading.get(form) == null);
		onEdt(() -> Velrilix.screen.validate()); // the layout pass that fills the form
		onEdt(() -> {});
		return form;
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

	/** Enters the values (field -> value) into the form's inputs of these fields. */
	public static void enter(ProblemAreaForm form, Map<String, String> values) throws Exception {
		onEdt(() -> {
			for (Object o : form.getLayoutInstance().getInputElements()) {
				InputElement e = (InputElement) o;
				if (values.containsKey(e.getFieldName())) e.setValue(values.get(e.getFieldName()));
			}
		});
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

	/**
	 * A load job the form no longer waits for (cancelled or replaced when its table changed) is
	 * dropped, so the shared loader thread goes on loading the other forms.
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

	/** In AG2 the answer on the row "Berechnung Kalorienzufuhr" is the one stored as ag2dkz. */
	@Test
	public void gastroenterologyDischargeRowStoresItsOwnField() throws Exception {
		ProblemAreaForm form = open("ag2", TestProgram.patient(251, "Kalorien"));
		JLabel label = null;
		for (JLabel l : TestProgram.all(form, JLabel.class))
			if ("Berechnung Kalorienzufuhr".equals(l.getText())) label = l;
		Component input = null;
		for (Object o : form.getLayoutInstance().getInputElements())
			if (((InputElement) o).getFieldName().equals("ag2dkz")) input = ((InputElement) o).getComponent();
		GridBagLayout grid = (GridBagLayout) label.getParent().getLayout();
		assertEquals(grid.getConstraints(label).gridy, grid.getConstraints(input).gridy);
	}
}
