/*
 * Builds the InfoSheet record for patient 421, who has the domains D and T with one entry each in
 * the Diabetes and Tumor doctor-admission tables. It collects every problem area's records into
 * per-area tables keyed by aufn_nr, in the form createInfoSheetRecords takes. It then lays the
 * InfoSheetForm out on fresh panels, fills the first record in, and checks page 1 section by
 * section through the headline labels. The test passes only if each value appears in its own
 * domain's section, and a domain the patient lacks stays hidden.
 */
package velrilix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;

import org.junit.Test;

import velrilix.database.Database;
import velrilix.database.Table;
import velrilix.database.TableBuffer;
import velrilix.database.ValueSet;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.IntegerFilter;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.form.InfoSheetForm;
import velrilix.form.layout.Layout;
import velrilix.gui.MPanel;

/**
 * A patient with entries in two areas (Diabetes and Tumor admission by the doctor): the InfoSheet
 * values land in the matching page-1 sections of the Problemblatt, whose other domain sections
 * stay hidden.
 */
public class InfoSheetTest {

	/** The section panel that holds the headline. */
	private static Container section(Container page, String headline) {
		// Depth-first search. It returns the container whose direct child is the label with
		// exactly this headline, or null if none has it; the test dereferences the result without
		// a null check.
		for (Component c : page.getComponents()) {
			if (c instanceof JLabel && headline.equals(((JLabel) c).getText())) return page;
			Container found = c instanceof Container ? section((Container) c, headline) : null;
			if (found != null) return found;
		}
		return null;
	}

	private static List<String> texts(Container section) {
		List<String> texts = new ArrayList<String>();
		PrintJobsTest.texts(section, texts);
		return texts;
	}

	@Test
	public void areaValuesLandInTheirSections() throws Exception {
		Database db = TestProgram.database();
		ValueSet patient = TestProgram.patient(421, "Sheet");
		Table patients = db.getTable("patienten");
		ValueSet domains = patients.getFields().createValueSet();
		domains.setValues(patient);
		// DT assigns both the D and the T domain to the patient.
		domains.setValue("problembereiche", "DT");
		TestProgram.assertWritten(patients.setSecureRecord(domains));
		// The test expects ad1dt 2 to show as "Typ 2" in the Diabetes section and at1sto 3 as
		// "definitiv" in the Oncology section.
		PrintJobsTest.record(db, "diabetes_arzt_aufnahme", 421, "ad1dt", "2");
		PrintJobsTest.record(db, "tumor_arzt_aufnahme", 421, "at1sto", "3");

		// the records of every area, by admission number, as PrintInfoSheetForm reads them
		ComposedFilter key = new ComposedFilter();
		// Institute 9999 plus aufn_nr 421 selects just this patient in every table that is
		// queried.
		key.addFilter(new IntegerFilter("instituts_nr", 9999));
		key.addFilter(new IntegerFilter("aufn_nr", 421));
		// Maps each area's field name to a table from aufn_nr to that area's record; an area
		// without records gets an empty table.
		Hashtable areas = new Hashtable();
		for (Object d : ProblemDomainList.getProblemDomains())
			for (Object a : ((ProblemDomain) d).getProblemAreas()) {
				Hashtable byAufnNr = new Hashtable();
				for (Object r : db.getTable(((ProblemArea) a).getTableName()).getRecords(key))
					byAufnNr.put(((ValueSet) r).getValue("aufn_nr"), r);
				areas.put(((ProblemArea) a).getFieldName(), byAufnNr);
			}
		// Only the first record of the result is filled into the form below.
		Vector info = new InfoSheet().createInfoSheetRecords(patients.getRecords(key), areas);

		// filled into the sheet's pages as the printer fills them
		InfoSheetForm form = new InfoSheetForm(new TableBuffer(db.getTable("mini_ires_prozentrangwerte"), null),
			new TableBuffer(db.getTable("psycho_skalen"), null));
		Layout sheet = form.getFormLayout();
		// One empty MPanel per layout page; doPageLayout places the form's parts on them before
		// the fill.
		MPanel[] pages = new MPanel[sheet.getPageNumber()];
		for (int i = 0; i < pages.length; i++) pages[i] = new MPanel();
		form.fillIntoForm(sheet.doPageLayout(pages), (ValueSet) info.firstElement(), null);

		Container diabetes = section(pages[0], "DIABETES");
		assertTrue(diabetes.isVisible() && texts(diabetes).contains("Typ 2"));
		Container tumor = section(pages[0], "ONKOLOGIE");
		assertTrue(tumor.isVisible() && texts(tumor).contains("definitiv"));
		// The Diabetes value must not also appear in the Tumor section.
		assertFalse(texts(tumor).contains("Typ 2"));
		// The patient has no such domain, so this section must stay hidden.
		assertFalse(section(pages[0], "GASTROENTEROLOGIE").isVisible());
	}
}
