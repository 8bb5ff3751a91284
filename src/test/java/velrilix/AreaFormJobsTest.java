package velrilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static velrilix.TestProgram.all;
import static velrilix.TestProgram.find;
import static velrilix.TestProgram.onEdt;
import static velrilix.TestProgram.press;
import static velrilix.TestProgram.row;
import static velrilix.form.AreaFormTypesTest.open;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;
import java.util.Map;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import velrilix.database.Table;
import velrilix.database.ValueSet;
import velrilix.form.ArbeitsplatzPatientAufnahmeForm;
import velrilix.form.AreaFormTypesTest;
import velrilix.form.BasisblattArztAufnahmeForm;
import velrilix.form.BasisblattArztEntlassungForm;
import velrilix.form.BasisblattPatientAufnahmeForm;
import velrilix.form.BasisblattPatientEntlassungForm;
import velrilix.form.ProblemAreaForm;
import velrilix.gui.dialog.MDialog;
import velrilix.message.MessageDialog;

/**
 * Problem areas: the sixteen area forms as a user works them in the main window's viewer
 * (buttons Bearbeiten, Speichern, Quick, Drucken).
 */
public class AreaFormJobsTest {

	/** The form types of the areas with their own rules (checks, merged records); the others are plain. */
	private static final Map<String, Class<?>> TYPES = Map.of("ad1", ProblemAreaForm.class,
		"ab1", BasisblattArztAufnahmeForm.class, "pb1", BasisblattPatientAufnahmeForm.class,
		"ab2", BasisblattArztEntlassungForm.class, "pb2", BasisblattPatientEntlassungForm.class,
		"pa1", ArbeitsplatzPatientAufnahmeForm.class);

	private static void save(ProblemAreaForm form) throws Exception {
		press(form, "Speichern");
		assertFalse(form.getTabName() + " saved", form.getEditMode());
	}

	/** Closes menus, reports and printed pages left open, before any report below blocks them, and after. */
	@Before
	@After
	public void closeReports() throws Exception {
		TestProgram.closeWindows();
	}

	@Test
	public void everyAreaFormShowsItsSavedInputsAfterReopening() throws Exception {
		ValueSet patient = TestProgram.patient(210, "Bereiche");
		DialogRobot.takeSeen();
		for (String view : AreaFormTypesTest.AREAS) {
			ProblemAreaForm form = open(view, patient);
			if (TYPES.containsKey(view)) assertEquals(view, TYPES.get(view), form.getClass());
			press(form, "Bearbeiten");
			Map<String, String> filled = AreaFormTypesTest.fill(form);
			save(form);
			// each form type's own save path writes the inputs to its table
			String table = form.getProblemArea().getTableName();
			ValueSet saved = row(table, 210);
			for (Map.Entry<String, String> f : filled.entrySet())
				if (!f.getKey().equals("instituts_nr")) assertEquals(view + "." + f.getKey(), f.getValue(), saved.getValue(f.getKey()));
			assertEquals(view, "1", saved.getValue("opt_lock"));
			// a second save of the same record passes the optimistic lock
			press(form, "Bearbeiten");
			save(form);
			assertEquals(view, "2", row(table, 210).getValue("opt_lock"));
			assertEquals(view, filled, AreaFormTypesTest.shown(open(view, patient)));
		}
		assertFalse(DialogRobot.takeSeen().contains("Fehler beim Speichern"));
	}

	@Test
	public void staleSaveGetsTheConflictMessage() throws Exception {
		ValueSet patient = TestProgram.patient(220, "Konflikt");
		ProblemAreaForm form = open("pa1", patient);
		press(form, "Bearbeiten");
		AreaFormTypesTest.fill(form);
		save(form);
		press(form, "Bearbeiten");
		// meanwhile another user changes the record
		Table other = TestProgram.database().getTable("arbeitsplatz_patient_aufnahme");
		ValueSet changed = row("arbeitsplatz_patient_aufnahme", 220);
		changed.setValue("pa1ga", "5");
		TestProgram.assertWritten(other.setSecureRecord(changed));
		DialogRobot.takeSeen();
		DialogRobot.answer = MDialog.BUTTON_YES;
		try {
			press(form, "Speichern");
		} finally {
			DialogRobot.answer = MDialog.BUTTON_OK;
		}
		String seen = DialogRobot.takeSeen();
		assertTrue(seen, seen.contains("von einem anderen Benutzer"));
		// "Ja" takes over the other user's values, which stay in the table
		assertEquals("5", AreaFormTypesTest.shown(form).get("pa1ga"));
		assertEquals("5", row("arbeitsplatz_patient_aufnahme", 220).getValue("pa1ga"));
		press(form, "Abbrechen");
	}

	/** The messages of the showing report, or "" when none shows. */
	private static String reported() {
		StringBuilder text = new StringBuilder();
		for (Window w : Window.getWindows())
			if (w instanceof MessageDialog && w.isShowing())
				for (JList<?> list : all(w, JList.class)) // the messages, one JLabel each
					for (int i = 0; i < list.getModel().getSize(); i++) text.append(((JLabel) list.getModel().getElementAt(i)).getText());
		return text.toString();
	}

	@Test
	public void basisblattChecksReportMissingFields() throws Exception {
		ProblemAreaForm form = open("ab1", TestProgram.patient(230, "Pflicht"));
		press(form, "Bearbeiten");
		save(form);
		String text = reported();
		assertTrue(text, text.contains("Aufnahmegewicht"));
		assertTrue(text, text.contains("Reha-Ziel"));
		// AB2 asks for at least one restriction, and one ticked is enough
		ProblemAreaForm discharge = open("ab2", TestProgram.patient(231, "Einschränkung"));
		press(discharge, "Bearbeiten");
		save(discharge);
		assertTrue(reported().contains("Einschränkungen fehlen"));
		TestProgram.closeWindows();
		press(discharge, "Bearbeiten");
		onEdt(() -> find(discharge, JCheckBox.class, "Bewegungs-/Haltungsapparat").doClick());
		// the save puts each diagnosis in the slot its Reihenfolge names
		AreaFormTypesTest.enter(discharge, Map.of("ab2d1t1", "Adipositas", "ab2d2t1", "Bluthochdruck", "ab2d3t1", "Coxarthrose",
			"ab2d4t1", "Diabetes mellitus", "ab2d1icdr", "2", "ab2d2icdr", "3", "ab2d3icdr", "4", "ab2d4icdr", "1"));
		save(discharge);
		assertTrue(reported().contains("fehlt"));
		assertFalse(reported().contains("Einschränkungen fehlen"));
		String[] ranked = {"Diabetes mellitus", "Adipositas", "Bluthochdruck", "Coxarthrose"};
		for (int i = 1; i <= 4; i++) assertEquals(ranked[i - 1], row("basisblatt_arzt_entlassung", 231).getValue("ab2d" + i + "t1"));
	}

	/** A question of AD2 left unanswered is stored as 9, Mikroalbuminurie too. */
	@Test
	public void unansweredDiabetesDischargeQuestionIsStoredAsNine() throws Exception {
		ProblemAreaForm form = open("ad2", TestProgram.patient(260, "Offen"));
		press(form, "Bearbeiten");
		save(form);
		assertEquals("9", row("diabetes_arzt_entlassung", 260).getValue("ad2alb"));
	}

	/** The answers of AG1 are those the Problemblatt reads (it names Morbus Crohn for code 2). */
	@Test
	public void gastroenterologyAdmissionReachesTheProblemblatt() throws Exception {
		ValueSet patient = TestProgram.patient(250, "Gastro");
		ProblemAreaForm form = open("ag1", patient);
		press(form, "Bearbeiten");
		Map<String, String> answers = Map.of("ag1odi", "1", "ag1opj", "2021", "ag1mc", "2", "ag1rem", "0");
		AreaFormTypesTest.enter(form, answers);
		save(form);
		assertTrue(AreaFormTypesTest.shown(open("ag1", patient)).entrySet().containsAll(answers.entrySet()));
		Set<String> printed = PrintJobsTest.print("Problemblätter");
		assertTrue(printed.contains("Die letzte abdominelle Operation erfolgte im Jahr 2021"));
		assertTrue(printed.contains("Morbus Crohn"));
	}

	@Test
	public void quickEditPanelAndPrintMenu() throws Exception {
		ValueSet patient = TestProgram.patient(240, "Schnell");
		patient.setValue("pa1", "1"); // the area exists for the patient
		TestProgram.assertWritten(TestProgram.database().getTable("patienten").setSecureRecord(patient));
		// the form showed another patient's answers before
		ProblemAreaForm form = open("pa1", TestProgram.patient(241, "Vorher"));
		press(form, "Bearbeiten");
		AreaFormTypesTest.fill(form);
		save(form);
		open("pa1", patient);
		press(form, "Quick");
		JScrollPane scroll = find(form, JScrollPane.class);
		for (JComboBox<?> box : all(scroll.getViewport().getView(), JComboBox.class))
			assertEquals(0, box.getSelectedIndex()); // the no-value entry
		press(form, "Bearbeiten");
		for (JTextField f : all(scroll.getViewport().getView(), JTextField.class))
			if (f.isEnabled()) {
				onEdt(() -> f.setText("2"));
				Insets in = f.getInsets();
				assertTrue(f.getWidth() - in.left - in.right >= f.getFontMetrics(f.getFont()).stringWidth("2"));
			}
		save(form);
		ValueSet saved = row("arbeitsplatz_patient_aufnahme", 240);
		assertEquals("2", saved.getValue("pa1za"));
		assertEquals("2", saved.getValue("pa1ga"));
		press(form, "Quick");

		press(form, "Drucken");
		clickMenuItem("Später drucken");
		assertTrue(new velrilix.patient.Patient(row("patienten", 240)).isRequested("pa1"));
		press(form, "Drucken");
		clickMenuItem("Sofort Drucken (ausgefüllt)");
		// the form is printed on screen
		TestProgram.waitFor(() -> {
			for (Frame f : Frame.getFrames())
				if (f.isShowing() && f.getTitle().startsWith("Seite ")) return true;
			return false;
		});
	}

	/** The item of the showing print menu (a popup of the main window). */
	private static void clickMenuItem(String text) throws Exception {
		for (Window w : Window.getWindows()) {
			JMenuItem item = w.isShowing() ? find(w, JMenuItem.class, text) : null;
			if (item != null && item.isShowing()) {
				onEdt(item::doClick);
				return;
			}
		}
		throw new AssertionError("no menu item " + text);
	}
}
