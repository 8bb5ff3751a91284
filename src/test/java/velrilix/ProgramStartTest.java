package velrilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

import velrilix.database.ConnectionPool;
import velrilix.database.Database;

import velrilix.database.ValueSet;
import velrilix.view.flexibletree.FlexibleTreeNode;
import velrilix.view.pluginview.PluginView;
import velrilix.view.pluginview.PluginViewer;

/**
 * The main program starts on an empty database (administrator login creates the tables) and every
 * view that the tree and the menus open comes up.
 */
public class ProgramStartTest {
	static final String[] VIEWS = {"newPatient", "editPatient", "domainManager",
		"ab1", "pb1", "ab2", "pb2", "pa1", "ad1", "pd1", "ad2", "ag1", "pg1", "ag2", "at1", "pt1", "at2", "pt2", "pe1",
		"editInstitute", "editKostentraeger", "editLaborwerteUmrechnung", "editPsycho", "editIres", "editUser",
		"importPatientsOnly", "importCopy", "importOldVersion", "exportDomains", "exportDiabetes",
		"printAddk", "printDiabetesCheck", "printAreas", "printInfoSheet", "deletePatient"};

	@Test
	public void everyViewOpens() throws Exception {
		TestProgram.start();
		assertTrue(Velrilix.screen.isShowing());
		ValueSet patient = TestProgram.patient(1, "Start");
		for (int i = 0; i < VIEWS.length; i++) {
			String name = VIEWS[i];
			PluginView view = TestProgram.view(name);
			assertNotNull(name, view);
			// the tree hands the patient to its views (editPatient ... pe1), the others get none
			view.setData(i >= 1 && i <= 18 ? patient : null);
			view.openView();
			assertNotNull(name, view.getComponent());
		}
	}

	/** Setup: the three cards, Speichern, administrator login; it writes both files and reports success. */
	@Test
	public void setupWritesTheConfiguration() throws Exception {
		TestProgram.start();
		SwingUtilities.invokeAndWait(() -> new Setup());
		Frame frame = null;
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && f.getTitle().endsWith("Setup")) frame = f;
		try {
			for (String button : new String[] {"Weiter", "Weiter", "Weiter", "Speichern"})
				TestProgram.press(frame, button);
			JList<?> out = TestProgram.find(frame, JList.class);
			JLabel last = (JLabel) out.getModel().getElementAt(out.getModel().getSize() - 1);
			assertEquals("Ok, Setup ist erfolgreich abgeschlossen", last.getText());
		} finally {
			frame.dispose();
		}
		Properties config = new Properties();
		config.load(new FileInputStream("config.properties"));
		assertEquals("velrilixWork", config.getProperty("connection"));
		assertEquals("9999", config.getProperty("institute_number"));
		ConnectionPool.reloadConnections();
		assertEquals("./data/velrilix", ConnectionPool.getConnection("velrilixWork").getProperty("source"));
	}

	/**
	 * The shared login: once the administrator has created the default_user login, a new user gets
	 * the next free user number, and logs in with it again as a normal user.
	 */
	@Test
	public void sharedLoginGivesUserNumbers() throws Exception {
		TestProgram.start();
		Properties shipped = ConnectionPool.getConnection("velrilixDefault");
		try (Connection admin = DriverManager.getConnection("jdbc:h2:./data/velrilix", "admin", "secret");
				Statement st = admin.createStatement()) {
			st.execute("CREATE USER IF NOT EXISTS " + shipped.getProperty("default_user") + " PASSWORD 'shared'");
			st.execute("GRANT ALL ON SCHEMA PUBLIC TO " + shipped.getProperty("default_user"));
		}
		try {
			DialogRobot.loginName = "anna";
			DialogRobot.loginPin = "shared";
			DialogRobot.loginType = "Neuer Benutzer";
			int first = login(shipped).getUserNumber();
			assertTrue(first >= 1001);
			DialogRobot.loginName = "berta";
			assertEquals(first + 1, login(shipped).getUserNumber());
			DialogRobot.loginType = "Normaler Benutzer";
			assertEquals(first + 1, login(shipped).getUserNumber());
		} finally {
			// the program's own user list (editUser) holds no rows written by these other logins
			try (Connection admin = DriverManager.getConnection("jdbc:h2:./data/velrilix", "admin", "secret");
					Statement st = admin.createStatement()) {
				st.execute("DELETE FROM benutzer_nummer WHERE benutzer_name IN ('anna', 'berta')");
			}
			DialogRobot.loginName = "admin";
			DialogRobot.loginPin = "secret";
			DialogRobot.loginType = "Administrator";
		}
	}

	/** A normal user gets no tab for the administrator's copy import; the first tab shows its own view. */
	@Test
	public void normalUserSeesTheViewOfTheSelectedTab() throws Exception {
		TestProgram.start();
		JTree tree = TestProgram.find(Velrilix.screen, JTree.class);
		PluginViewer viewer = TestProgram.find(Velrilix.screen, PluginViewer.class);
		Enumeration<?> nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
		DefaultMutableTreeNode node = null;
		while (node == null || !"Import / Export".equals(((FlexibleTreeNode) node).getText()))
			node = (DefaultMutableTreeNode) nodes.nextElement();
		TreePath importExport = new TreePath(node.getPath());
		Configuration.setAdmin(false);
		try {
			TestProgram.onEdt(() -> {
				tree.setSelectionRow(0);
				tree.setSelectionPath(importExport);
			});
			assertEquals(3, viewer.getTabCount());
			assertTrue(viewer.getSelectedComponent().isVisible());
		} finally {
			Configuration.setAdmin(true);
			TestProgram.onEdt(() -> tree.setSelectionRow(0));
		}
	}

	private static Database login(Properties connection) {
		Database db = ConnectionPool.createSQLTablePool(connection);
		db.setUseDefaultUser(true);
		db.connect();
		assertTrue(db.isValid());
		return db;
	}
}
