package velrilix.form.layout;

import static org.junit.Assert.assertEquals;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

import velrilix.TestProgram;
import velrilix.database.ValueSet;
import velrilix.form.AreaFormTypesTest;
import velrilix.form.ProblemAreaForm;
import velrilix.form.input.InputElement;
import velrilix.form.printer.Printer;

/**
 * Rules of the area layouts: the printed pages of each layout (doPageLayout, as Printer builds
 * them) bind every field the screen layout edits, and show the record's values as the screen does.
 */
public class LayoutRulesTest {

	@Test
	public void printLayoutShowsEveryFieldTheScreenLayoutEdits() throws Exception {
		ValueSet patient = TestProgram.patient(530, "Druck");
		for (String view : AreaFormTypesTest.AREAS) {
			ProblemAreaForm form = AreaFormTypesTest.open(view, patient);
			Map<String, String> screen = AreaFormTypesTest.fill(form);
			// the patient part is printed by the page header, not by the area's pages
			screen.remove("instituts_nr");
			ValueSet record = form.getRecord().getClone();
			for (Map.Entry<String, String> f : screen.entrySet())
				record.setValue(f.getKey(), f.getValue());
			LayoutInstance print = Printer.getPrintLayout(form.getFormLayout()).layoutInstance;
			TestProgram.onEdt(() -> form.fillIntoForm(print, patient, record));
			Map<String, String> printed = new TreeMap<String, String>();
			for (Object o : print.getInputElements()) {
				InputElement e = (InputElement) o;
				if (screen.containsKey(e.getFieldName())) printed.put(e.getFieldName(), e.getValue());
			}
			assertEquals(view, new TreeMap<String, String>(screen), printed);
		}
	}
}
