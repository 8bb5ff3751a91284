package velrilix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import velrilix.database.ValueSet;
import velrilix.view.pluginview.PluginView;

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
}
