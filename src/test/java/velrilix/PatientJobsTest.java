/*
 * Drives the patient views of the running program through Swing, as a user would, then checks the
 * patienten rows and the patient tree. Static helpers do the repeated steps. enter fills and saves
 * the newPatient form, open selects a tree node and switches the viewer tab, patientNode finds a
 * node under "Patienten" by caption, inputs maps a form's inputs by field name, and row and
 * aufnNrs read back what was stored. Changes to components go through
 * SwingUtilities.invokeAndWait, and waitFor polls wherever the tree refreshes later. Each test
 * uses its own aufn_nr so the tests can share one database.
 */
package velrilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static velrilix.TestProgram.find;
import static velrilix.TestProgram.press;
import static velrilix.TestProgram.waitFor;

import java.awt.Component;
import java.io.FileInputStream;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

import velrilix.database.Database;
import velrilix.database.Table;
import velrilix.database.ValueChain;
import velrilix.database.ValueSet;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.DateFilter;
import velrilix.database.filter.OrderFilter;
import velrilix.database.filter.ProblemAreaFilter;
import velrilix.database.filter.RecordFilter;
import velrilix.database.filter.SingleFieldFilter;
import velrilix.database.filter.TextFilter;
import velrilix.factory.FilterFactory;
import velrilix.form.input.DomainNode;
import velrilix.form.input.InputElement;
import velrilix.gui.tree.MTree;
import velrilix.view.flexibletree.FlexibleTreeNode;
import velrilix.view.pluginview.PluginView;
import velrilix.view.pluginview.PluginViewer;
import velrilix.view.treeview.PatientTreeView;

/**
 * The patient jobs as a user does them: new patient, change it, the required fields, the problem
 * areas of the domain manager, deleting patients and the tree's filter. Uses aufn_nr 100-199.
 */
public class PatientJobsTest {

	@Test
	public void newPatientIsSavedAndShownInTheTree() throws Exception {
		enter("101", "Neumann", "1950-02-03");
		// An empty text means the save raised no dialog at all.
		assertEquals("", DialogRobot.takeSeen());
		ValueSet row = row(101);
		assertEquals("Neumann", row.getValue("nachname"));
		assertEquals("1950-02-03", row.getValue("geb_datum"));
		// The empty room number stays null, and the new patient gets problembereiche B without
		// choosing any domain.
		assertNull(row.getValue("zimmer_nr"));
		assertEquals("B", row.getValue("problembereiche"));
		// Tree captions read "Nachname, Vorname (aufn_nr)"; enter always uses the first name Nina.
		waitFor(() -> patientNode("Neumann, Nina (101)") != null);
	}

	@Test
	public void emptyRequiredFieldGetsTheMessage() throws Exception {
		// An empty last name and no birth date: the save must show "Nachname fehlt" and write no
		// row.
		enter("102", "", null);
		assertTrue(DialogRobot.takeSeen().contains("Nachname fehlt"));
		assertNull(row(102));
	}

	@Test
	public void editPatientChangesIt() throws Exception {
		enter("103", "Alt", null);
		// Tab 0 of the viewer holds the patient form.
		Component form = open("Alt, Nina (103)", 0);
		press(form, "Bearbeiten");
		Map<String, InputElement> in = inputs(form);
		// Waits until the edit form shows the stored name, so the new values are set on a loaded
		// form.
		waitFor(() -> "Alt".equals(in.get("nachname").getValue()));
		SwingUtilities.invokeAndWait(() -> {
			in.get("nachname").setValue("Neu");
			in.get("zimmer_nr").setValue("12");
		});
		press(form, "Speichern");
		assertEquals("Neu", row(103).getValue("nachname"));
		assertEquals("12", row(103).getValue("zimmer_nr"));
		waitFor(() -> patientNode("Neu, Nina (103)") != null);
	}

	@Test
	public void domainManagerAssignsAndRequestsAreas() throws Exception {
		enter("104", "Bereich", null);
		// Tab 1 holds the domain manager, whose tree has one DomainNode per domain.
		Component form = open("Bereich, Nina (104)", 1);
		press(form, "Bearbeiten");
		TreeNode root = (TreeNode) find(form, MTree.class).getModel().getRoot();
		// Waits for the first domain node to show as selected before any node is changed.
		waitFor(() -> ((DomainNode) root.getChildAt(0)).isSelected());
		for (int i = 0; i < root.getChildCount(); i++) {
			DomainNode d = (DomainNode) root.getChildAt(i);
			// Selecting domain D on top of B must give "BD", request ad1 and pd1, and add a
			// Diabetes child to the patient's tree node.
			if (d.getDomain().getCode().equals("D")) SwingUtilities.invokeAndWait(() -> d.setSelected(true));
		}
		press(form, "Speichern");
		ValueSet row = row(104);
		assertEquals("BD", row.getValue("problembereiche"));
		assertTrue(new velrilix.patient.Patient(row).isRequested("ad1"));
		assertTrue(new velrilix.patient.Patient(row).isRequested("pd1"));
		waitFor(() -> children(patientNode("Bereich, Nina (104)")).equals(List.of("Basisblatt", "Diabetes")));
	}

	@Test
	public void deletePatientRemovesTheFilteredPatientsAndTheirAreaRecords() throws Exception {
		Database db = TestProgram.database();
		String[] areas = {"basisblatt_arzt_aufnahme", "diabetes_arzt_aufnahme"};
		// Patients 120 and 121 are discharged on 2 and 5 January 1901, and each has one record in
		// each of both area tables.
		for (int nr = 120; nr <= 121; nr++) {
			ValueSet p = TestProgram.patient(nr, "Alt");
			p.setValue("entl_datum", nr == 120 ? "1901-01-02" : "1901-01-05");
			TestProgram.assertWritten(db.getTable("patienten").setSecureRecord(p));
			for (String t : areas) {
				ValueSet a = db.getTable(t).getFields().createValueSet();
				a.setValue("instituts_nr", "9999");
				a.setValue("aufn_nr", Integer.toString(nr));
				TestProgram.assertWritten(db.getTable(t).setSecureRecord(a));
			}
		}
		PluginView view = TestProgram.open("deletePatient");
		// the filter dialog of the form: discharged between 1 and 3 January 1901
		DateFilter discharged = (DateFilter) part(FilterFactory.createFilter(null, "deletePatients"), "entl_datum");
		// Bounds of 1 to 3 January take in 120 (2 January) but not 121 (5 January).
		SwingUtilities.invokeAndWait(() -> {
			discharged.setOption(DateFilter.OPTION_BOUNDS);
			discharged.setBounds(Date.valueOf("1901-01-01"), Date.valueOf("1901-01-03"));
		});
		press(view.getComponent(), "L\u00f6schen");
		assertNull(row(120));
		assertNotNull(row(121));
		// Only 121's area records may remain, so deleting a patient must also delete the records
		// of its areas.
		for (String t : areas)
			assertEquals(t, "[121]", aufnNrs(db, t, "aufn_nr IN (120,121)"));
	}

	@Test
	public void filterDialogNarrowsTheTreeAndIsSavedOnExit() throws Exception {
		Table patients = TestProgram.database().getTable("patienten");
		// A patient of institute 9998, which the tree hides while the institute filter is on.
		ValueSet other = patients.getFields().createValueSet();
		other.setValue("instituts_nr", "9998");
		other.setValue("aufn_nr", "130");
		other.setValue("nachname", "Fremd");
		TestProgram.assertWritten(patients.setSecureRecord(other));
		press(Velrilix.screen, "Filter einstellen");
		// DialogRobot answers the dialog, and its recorded text holds the title.
		assertTrue(DialogRobot.takeSeen().contains("Filter einstellen"));
		// The changes below act on the filter returned here, and the test expects the tree to
		// react to them.
		ComposedFilter filter = FilterFactory.createFilter(null, "patients");
		SingleFieldFilter institute = part(filter, "instituts_nr");
		OrderFilter order = (OrderFilter) part(filter, "aufn_nr");
		try {
			// as the dialog does it: Institut "Beliebig", Sortierung "abwärts"
			SwingUtilities.invokeAndWait(() -> {
				institute.setEnabled(false);
				order.setOrdering(OrderFilter.DOWN);
			});
			waitFor(() -> patientNode("Fremd (130)") != null);
			// The saved file must hold exactly the two members, and each must read back with the
			// same written chain.
			FilterFactory.saveFilters();
			Properties saved = new Properties();
			try (FileInputStream in = new FileInputStream("data/filter/patients.properties")) {
				saved.load(in);
			}
			ComposedFilter read = FilterFactory.createFilter(patients.getFields(), saved);
			assertEquals(2, read.getFilters().size());
			for (Object f : filter.getFilters())
				assertEquals(chain((SingleFieldFilter) f), chain(part(read, ((SingleFieldFilter) f).getPropertyName())));
		} finally {
			// Restores the institute filter and ascending order on the event thread, so later
			// tests see the tree filtered as before.
			SwingUtilities.invokeAndWait(() -> {
				institute.setEnabled(true);
				order.setOrdering(OrderFilter.UP);
			});
		}
		// The 9998 patient must leave the tree again once the restored filter applies.
		waitFor(() -> patientNode("Fremd (130)") == null);
	}

	/** Filter types that a filter file may name give SQL that H2 runs: quoted text, area bits. */
	@Test
	public void textAndAreaFiltersSelectOnH2() throws Exception {
		Database db = TestProgram.database();
		velrilix.patient.Patient p = (velrilix.patient.Patient) TestProgram.patient(150, "O'Neil");
		// Marks area at1 of domain T as requested for 150 only; 151 keeps no at1 state.
		p.setDomainState("T", 1, true);
		TestProgram.assertWritten(db.getTable("patienten").setSecureRecord(p.getValues()));
		TestProgram.patient(151, "Olsen");
		TextFilter same = new TextFilter("nachname");
		// The apostrophe checks that the equality pattern reaches H2 quoted and still matches
		// exactly one name.
		same.setPattern("O'Neil");
		TextFilter begins = new TextFilter("nachname");
		begins.setOption(TextFilter.OPTION_BEGINS);
		begins.setPattern("O");
		// Limits every query to this test's two patients, whatever other tests have stored.
		String mine = " AND aufn_nr BETWEEN 150 AND 151";
		assertEquals("[150]", aufnNrs(db, "patienten", same.getWhere() + mine));
		assertEquals("[150, 151]", aufnNrs(db, "patienten", begins.getWhere() + mine));
		// at1 was requested for 150 but never entered, so OPTION_REQUESTED selects it and
		// OPTION_ENTERED selects none.
		assertEquals("[150]", aufnNrs(db, "patienten", new ProblemAreaFilter("at1", ProblemAreaFilter.OPTION_REQUESTED).getWhere() + mine));
		assertEquals("[]", aufnNrs(db, "patienten", new ProblemAreaFilter("at1", ProblemAreaFilter.OPTION_ENTERED).getWhere() + mine));
	}

	/** The Kostenträger is saved by its key, also for equal texts and while the list is reloaded. */
	@Test
	public void kostentraegerIsSavedByItsKey() throws Exception {
		// Two carriers with the same text differ only by key, so the stored key shows which list
		// entry was chosen.
		kostentraeger("161", "AOK Nord");
		kostentraeger("162", "AOK Nord");
		PluginView view = TestProgram.open("newPatient");
		Map<String, InputElement> in = inputs(view.getComponent());
		SwingUtilities.invokeAndWait(() -> {
			in.get("aufn_nr").setValue("160");
			in.get("nachname").setValue("Kasse");
			// the second "AOK Nord" of the Kostenträger list
			for (JComboBox<?> box : TestProgram.all(view.getComponent(), JComboBox.class))
				for (int i = 0; i < box.getItemCount(); i++)
					if ("AOK Nord".equals(String.valueOf(box.getItemAt(i)))) box.setSelectedIndex(i);
		});
		// a Kostenträger written while the form is open leaves the choice as it is
		kostentraeger("163", "BKK S\u00fcd");
		// The carrier written while the form was open must not move the choice; 162 must be
		// stored.
		press(view.getComponent(), "Speichern");
		assertEquals("162", row(160).getValue("kostentraeger"));
	}

	/** Writes a Kostenträger of the institute through the program's own table, as its administration view does. */
	static void kostentraeger(String key, String text) throws Exception {
		Table stamm = TestProgram.programTable("kostentraeger_stamm");
		ValueSet k = stamm.getFields().createValueSet();
		k.setValue("instituts_nr", "9999");
		k.setValue("kostentraeger_schl", key);
		k.setValue("kostentraeger_text", text);
		// Written on the event thread, where the open form's list is reloaded.
		SwingUtilities.invokeAndWait(() -> TestProgram.assertWritten(stamm.setSecureRecord(k)));
	}

	/** Fills the new patient form and saves it. */
	static void enter(String aufnNr, String nachname, String gebDatum) throws Exception {
		PluginView view = TestProgram.open("newPatient");
		// Empties the robot's list, so a caller's takeSeen returns only dialogs raised by this
		// save.
		DialogRobot.takeSeen();
		Map<String, InputElement> in = inputs(view.getComponent());
		SwingUtilities.invokeAndWait(() -> {
			in.get("aufn_nr").setValue(aufnNr);
			in.get("nachname").setValue(nachname);
			in.get("vorname").setValue("Nina");
			// A null date leaves the birth date empty.
			in.get("geb_datum").setValue(gebDatum);
		});
		press(view.getComponent(), "Speichern");
	}

	/** Selects the patient in the tree and opens the view on the given tab; returns its form. */
	static Component open(String caption, int tab) throws Exception {
		// Waits for the node first, because the tree may not yet show a patient that was just
		// saved.
		waitFor(() -> patientNode(caption) != null);
		JTree tree = find(find(Velrilix.screen, PatientTreeView.class), JTree.class);
		JTabbedPane viewer = find(Velrilix.screen, PluginViewer.class);
		SwingUtilities.invokeAndWait(() -> {
			tree.setSelectionPath(new TreePath(patientNode(caption).getPath()));
			viewer.setSelectedIndex(tab);
		});
		// Returns the tab's component, on which press and find then work.
		return viewer.getComponentAt(tab);
	}

	/**
	 * Searches only the direct children of the root's "Patienten" node and returns null when no
	 * caption matches, so waitFor can poll it.
	 */
	static DefaultMutableTreeNode patientNode(String caption) {
		JTree tree = find(find(Velrilix.screen, PatientTreeView.class), JTree.class);
		TreeNode root = (TreeNode) tree.getModel().getRoot();
		for (int i = 0; i < root.getChildCount(); i++)
			if ("Patienten".equals(((FlexibleTreeNode) root.getChildAt(i)).getText()))
				for (int k = 0; k < root.getChildAt(i).getChildCount(); k++) {
					TreeNode n = root.getChildAt(i).getChildAt(k);
					if (caption.equals(((FlexibleTreeNode) n).getText())) return (DefaultMutableTreeNode) n;
				}
		return null;
	}

	static List<String> children(TreeNode node) {
		List<String> all = new ArrayList<String>();
		for (int i = 0; i < node.getChildCount(); i++) all.add(((FlexibleTreeNode) node.getChildAt(i)).getText());
		return all;
	}

	/**
	 * The member whose property name equals the given one, or null if there is none.
	 */
	static SingleFieldFilter part(ComposedFilter filter, String property) {
		for (Object f : filter.getFilters())
			if (property.equals(((SingleFieldFilter) f).getPropertyName())) return (SingleFieldFilter) f;
		return null;
	}

	/**
	 * The filter's written state without its type, for comparing two filters.
	 */
	static String chain(SingleFieldFilter f) {
		ValueChain out = new ValueChain();
		f.write(out);
		return out.intoString();
	}

	/** The patient of institute 9999 as stored, or null. */
	static ValueSet row(int aufnNr) throws Exception {
		return TestProgram.row("patienten", aufnNr);
	}

	/**
	 * Selects with the given where clause ordered by aufn_nr, and lists the numbers as in "[121]".
	 */
	static String aufnNrs(Database db, String table, String where) {
		List<String> all = new ArrayList<String>();
		for (Object r : db.getTable(table).getRecords(new RecordFilter(where, "aufn_nr"))) all.add(((ValueSet) r).getValue("aufn_nr"));
		return all.toString();
	}

	/**
	 * Keys are field names; a later input with the same field name replaces an earlier one.
	 */
	static Map<String, InputElement> inputs(Component c) {
		Map<String, InputElement> all = new HashMap<String, InputElement>();
		for (InputElement e : TestProgram.all(c, InputElement.class)) all.put(e.getFieldName(), e);
		return all;
	}
}
