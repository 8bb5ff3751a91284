package velrilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

import velrilix.database.Database;
import velrilix.database.ValueSet;
import velrilix.database.filter.IntegerFilter;
import velrilix.gui.dialog.MDialog;

/**
 * The exports of Datei > Exportieren write their files into data/export/, each with its columns.
 */
public class ExportJobsTest {

	private static String line(File file, String start) throws Exception {
		for (String line : Files.readAllLines(file.toPath()))
			if (line.startsWith(start)) return line;
		return null;
	}

	@Test
	public void exportsWriteTheirFiles() throws Exception {
		Database db = TestProgram.database();
		TestProgram.patient(401, "Export");
		// no scale values in PB1 and codes for unknown values in AD2
		PrintJobsTest.diabetesRecords(db, 401, "ad2hba", "99.9", "ad2ras", "999", "ad2kre", "1.5");
		// weight not known (999), an insulin dose, gender 1 and an empty systolic reading (999)
		TestProgram.patient(402, "Export");
		PrintJobsTest.record(db, "basisblatt_arzt_aufnahme", 402, "ab1ag", "999", "ab1ido", "40", "ab1ge", "1");
		PrintJobsTest.record(db, "diabetes_patient_aufnahme", 402, "pd1rs1", "120", "pd1rs2", "130", "pd1rs3", "999");
		// no birth date and no creatinine value: still exported
		ValueSet unknown = TestProgram.patient(403, "Export");
		unknown.setValue("geb_datum", null);
		TestProgram.assertWritten(db.getTable("patienten").setSecureRecord(unknown));
		PrintJobsTest.diabetesRecords(db, 403);
		IntegerFilter institute = new IntegerFilter("instituts_nr", 9999);
		if (db.getTable("laborwerte_umrechnung").getRecords(institute).isEmpty())
			PrintJobsTest.record(db, "laborwerte_umrechnung", 0, "hbaU", "4.0", "hbaO", "6.0");
		ValueSet labor = (ValueSet) db.getTable("laborwerte_umrechnung").getRecords(institute).firstElement();
		// the folder that the checkout holds (the tests' copy of data/ leaves it out)
		File export = new File("data/export");
		export.mkdirs();
		DialogRobot.answer = MDialog.BUTTON_YES;
		try {
			for (String item : new String[] {"ADDK-Bögen", "Diabetes-Check", "Diabetes-Export", "Moduldaten"}) {
				PrintJobsTest.menu("Datei", "Exportieren", item);
				PrintJobsTest.press("Exportieren");
			}
		} finally {
			DialogRobot.answer = MDialog.BUTTON_OK;
			TestProgram.closeWindows(); // the ADDK export's report
		}
		// ADDK and Diabetes-Check: the structure's columns, with the connection's ";" and headline
		for (String name : new String[] {"addkExport/addk", "DiabetesCheckExport/DiabetesCheck"}) {
			Properties structure = new Properties();
			try (FileInputStream in = new FileInputStream("data/connect/structure/" + name + ".properties")) {
				structure.load(in);
			}
			File file = new File(export, structure.getProperty("file"));
			List<String> lines = Files.readAllLines(file.toPath());
			assertEquals(structure.getProperty("fields").replace(",", ";"), lines.get(0));
			assertNotNull(name, line(file, "9999;401;"));
			assertNotNull(name, line(file, "9999;403;"));
		}
		// Diabetesdaten: unknown values become 0, the laboratory's HbA1c range comes along
		String[] row = line(new File(export, "Diabetesdaten.txt"), "9999,401,").split(",", -1);
		assertEquals("0", row[15]);
		assertEquals(labor.getValue("hbaO"), row[16].isEmpty() ? null : row[16]);
		assertEquals(labor.getValue("hbaU"), row[17].isEmpty() ? null : row[17]);
		assertEquals("0", row[18]);
		// gender 1 becomes 0, the dose per kg is 0 without a weight, a mean with an empty reading is 999
		row = line(new File(export, "Diabetesdaten.txt"), "9999,402,").split(",", -1);
		assertEquals("0", row[4]);
		assertEquals("0", row[9]);
		assertEquals("0", row[10]);
		assertEquals("999", row[20]);
		// Moduldaten: one file per area
		assertTrue(line(new File(export, "ad2.txt"), "9999,401,").contains(",99.9,"));
		assertNotNull(line(new File(export, "pa1.txt"), "9999,401,"));
	}
}
