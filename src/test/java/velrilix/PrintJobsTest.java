package velrilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ContainerEvent;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import velrilix.database.Database;
import velrilix.database.Table;
import velrilix.database.ValueSet;
import velrilix.gui.MImageDisplay;
import velrilix.gui.MIntegerField;
import velrilix.message.Message;

/**
 * The print jobs of the Drucken menu (on screen, as with -debug), the page margins, Datei > Info and
 * the Debug menu, used through the main window's menu bar and the views' own buttons.
 */
public class PrintJobsTest {

	/** Writes a record of an area table (or any table keyed by institute and admission number). */
	static void record(Database db, String table, int aufnNr, String... fieldsAndValues) {
		Table t = db.getTable(table);
		ValueSet v = t.getFields().createValueSet();
		v.setValue("instituts_nr", "9999");
		v.setValue("aufn_nr", Integer.toString(aufnNr));
		for (int i = 0; i < fieldsAndValues.length; i += 2) v.setValue(fieldsAndValues[i], fieldsAndValues[i + 1]);
		TestProgram.assertWritten(t.setSecureRecord(v));
	}

	/** The records the ADDK and Diabetes-Check sheets join: Basisblatt, Arbeitsplatz and Diabetes. */
	static void diabetesRecords(Database db, int aufnNr, String... ad2) {
		record(db, "basisblatt_arzt_aufnahme", aufnNr, "ab1ag", "80", "ab1gr", "180");
		record(db, "basisblatt_arzt_entlassung", aufnNr);
		record(db, "basisblatt_patient_aufnahme", aufnNr);
		record(db, "arbeitsplatz_patient_aufnahme", aufnNr);
		record(db, "diabetes_arzt_aufnahme", aufnNr, "ad1ja", "2000", "ad1dt", "2");
		record(db, "diabetes_patient_aufnahme", aufnNr);
		record(db, "diabetes_arzt_entlassung", aufnNr, ad2);
	}

	/** Clicks a menu item of the main window, e.g. "Datei", "Exportieren", "ADDK-Bögen". */
	static void menu(String... path) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			MenuElement at = Velrilix.screen.getJMenuBar();
			for (String name : path)
				for (Component c : at instanceof JMenu ? ((JMenu) at).getMenuComponents() : ((Container) at).getComponents())
					if (c instanceof JMenuItem && name.equals(((JMenuItem) c).getText())) at = (MenuElement) c;
			((JMenuItem) at).doClick();
		});
	}

	/** Presses the showing button, or else the open popup menu's item (closing the menu), with this text. */
	static void press(String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			AbstractButton b = find(Velrilix.screen, text, JButton.class);
			if (b == null) {
				for (MenuElement e : MenuSelectionManager.defaultManager().getSelectedPath())
					if (b == null) b = find(e.getComponent(), text, JMenuItem.class);
				MenuSelectionManager.defaultManager().clearSelectedPath();
			}
			b.doClick();
		});
	}

	/** The showing button (or menu item) of the type with this text. */
	static AbstractButton find(Component c, String text, Class<? extends AbstractButton> type) {
		for (AbstractButton b : TestProgram.all(c, type))
			if (text.equals(b.getText()) && b.isShowing()) return b;
		return null;
	}

	static void texts(Component c, Collection<String> into) {
		if (c instanceof JLabel && ((JLabel) c).getText() != null) into.add(((JLabel) c).getText().trim());
		if (c instanceof JTextComponent) into.add(((JTextComponent) c).getText().trim());
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) texts(child, into);
	}

	/**
	 * Prints from the Drucken menu and returns what the print layouts held whenever a page was put
	 * on screen (the layouts are filled anew for each data set, so this is read as each page is shown).
	 */
	static Set<String> print(String item, String... choices) throws Exception {
		Set<String> printed = ConcurrentHashMap.newKeySet();
		AWTEventListener onPage = e -> {
			ContainerEvent c = (ContainerEvent) e;
			if (c.getID() == ContainerEvent.COMPONENT_ADDED && c.getChild() instanceof MImageDisplay
					&& SwingUtilities.getWindowAncestor(c.getContainer()) instanceof Frame
					&& ((Frame) SwingUtilities.getWindowAncestor(c.getContainer())).getTitle().startsWith("Seite "))
				for (Frame f : Frame.getFrames())
					if (!f.isShowing()) texts(f, printed);
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(onPage, AWTEvent.CONTAINER_EVENT_MASK);
		try {
			menu("Drucken", item);
			for (String choice : choices) press(choice);
			press("Drucken");
			// the print button comes back when the print process has done its last page
			TestProgram.waitFor(() -> find(Velrilix.screen, "Drucken", JButton.class).isEnabled());
		} finally {
			Toolkit.getDefaultToolkit().removeAWTEventListener(onPage);
			TestProgram.closeWindows();
		}
		return printed;
	}

	@Test
	public void printMenuShowsPagesWithThePatientsData() throws Exception {
		Database db = TestProgram.database();
		ValueSet patient = TestProgram.patient(431, "Blatt431");
		diabetesRecords(db, 431, "ad2hba", "7.31", "ad2hbe", "6.42", "ad2kre", "1.0");
		assertTrue(print("Problemblätter").contains("Blatt431"));
		assertTrue(print("Addk-Bögen").contains("7.31"));
		assertTrue(print("Diabetes-Check").contains("6.42"));
		// the area ad1 requested for the patient (by the program's own table, as domainManager does)
		Table patients = TestProgram.programTable("patienten");
		ValueSet changed = patients.getFields().createValueSet();
		changed.setValues(patient);
		changed.setValue("nachname", "Modul431");
		changed.setValue("ad1", "3");
		TestProgram.assertWritten(patients.setSecureRecord(changed));
		assertTrue(print("Module", "Auswahl", "Alle Problembereiche").contains("Modul431"));
	}

	@Test
	public void diabetesCheckShowsDurationAndMeansOfTheReadings() throws Exception {
		Database db = TestProgram.database();
		TestProgram.patient(433, "Check433");
		record(db, "basisblatt_arzt_aufnahme", 433);
		record(db, "basisblatt_arzt_entlassung", 433);
		record(db, "diabetes_arzt_aufnahme", 433, "ad1ja", "1987");
		record(db, "diabetes_arzt_entlassung", 433);
		// an empty reading is stored as 999 and left out of the mean
		record(db, "diabetes_patient_aufnahme", 433, "pd1bz1", "120", "pd1bz2", "130", "pd1bz3", "999",
				"pd1rs1", "140", "pd1rs2", "999", "pd1rs3", "150", "pd1rd1", "999", "pd1rd2", "80", "pd1rd3", "90");
		Set<String> printed = print("Diabetes-Check");
		// Diabetes seit: the years since the onset year
		assertTrue(printed.contains(Integer.toString(Calendar.getInstance().get(Calendar.YEAR) - 1987)));
		assertTrue(printed.containsAll(Arrays.asList("125", "145", "85")));
	}

	@Test
	public void pageMarginsAreChangedAndKept() throws Exception {
		TestProgram.start();
		// the user enters 20 mm on every side as the dialog's panel is put in (before it shows)
		AWTEventListener enter = e -> {
			ContainerEvent c = (ContainerEvent) e;
			if (c.getID() == ContainerEvent.COMPONENT_ADDED && c.getChild().getClass().getSimpleName().equals("PaperSetupPanel"))
				for (Component f : ((Container) c.getChild()).getComponents())
					for (Component in : ((Container) f).getComponents())
						if (in instanceof MIntegerField) ((MIntegerField) in).setText("20");
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(enter, AWTEvent.CONTAINER_EVENT_MASK);
		try {
			menu("Drucken", "Seitenränder einstellen");
		} finally {
			Toolkit.getDefaultToolkit().removeAWTEventListener(enter);
		}
		Properties margins = new Properties();
		try (FileInputStream in = new FileInputStream("data/printer.properties")) {
			margins.load(in);
		}
		// 20 mm in points (1/72 inch) as the dialog converts them
		assertEquals(57.0, Double.parseDouble(margins.getProperty("left")), 0.0);
		assertEquals(57.0, Double.parseDouble(margins.getProperty("top")), 0.0);
		DialogRobot.takeSeen();
		menu("Drucken", "Seitenränder einstellen");
		assertTrue(DialogRobot.takeSeen().startsWith("Seitenränder einstellen\n20\n"));
	}

	@Test
	public void infoDialogAndMessageLevel() throws Exception {
		TestProgram.start();
		DialogRobot.takeSeen();
		menu("Datei", "Info");
		assertEquals("Velrilix V3.0a", DialogRobot.takeSeen());
		PrintStream out = System.out;
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		System.setOut(new PrintStream(shown, true));
		try {
			menu("Debug", "Message level", "Message");
			Velrilix.screen.debug(new Message("Hinweis 1", 0, "PrintJobsTest"));
			menu("Debug", "Message level", "None");
			Velrilix.screen.debug(new Message("Hinweis 2", 2, "PrintJobsTest"));
		} finally {
			System.setOut(out);
			menu("Debug", "Message level", "Critical");
		}
		assertTrue(shown.toString().contains("Hinweis 1"));
		assertTrue(!shown.toString().contains("Hinweis 2"));
	}
}
