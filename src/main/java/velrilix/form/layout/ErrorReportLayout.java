/*
 * Builds a read-only report on a four-column grid, in three blocks divided by gray separators: the
 * problem area and sheet, the patient's data, and the list of missing inputs. prepareLayout
 * creates one display element per report field and collects them in a vector. It places each
 * element's component next to a right-aligned label and returns the vector wrapped in a
 * ConcreteLayoutInstance. None of the elements accepts input, so the instance only shows what the
 * report record holds.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.Show;
import velrilix.form.input.ShowDate;
import velrilix.form.input.ShowStrings;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MTextDisplay;

/**
 * Printed error report for a module sheet saved with missing essential fields: the sheet, the
 * patient data and one line per missing field. Reads the fields of EssentialFieldsForm's report
 * record; "messages" holds the missing fields joined with ":".
 */
public class ErrorReportLayout extends GridBagSectionLayout {

	/**
	 * Each call builds new elements and components, so the screen pass and the print pass never
	 * share widgets; forPrint only changes how the introductory text is displayed.
	 */
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();

		// Each string is the field name the element is bound to. The three dates use ShowDate and
		// the missing-field list uses ShowStrings; everything else is a plain Show.
		InputElement showDomain = new Show("domain");
		InputElement showArea = new Show("area");
		InputElement showInstitut = new Show("instituts_nr");
		InputElement showAufnahmenummer = new Show("aufn_nr");
		InputElement showNachname = new Show("nachname");
		InputElement showVorname = new Show("vorname");
		InputElement showStrasse = new Show("strasse_nr");
		InputElement showPlz = new Show("plz");
		InputElement showOrt = new Show("ort");
		InputElement showGeburtsdatum = new ShowDate("geb_datum");
		InputElement showGeschlecht = new Show("geschlecht");
		InputElement showZimmernummer = new Show("zimmer_nr");
		InputElement showAufnahmedatum = new ShowDate("aufn_datum");
		InputElement showEntlassungsdatum = new ShowDate("entl_datum");
		InputElement showKostentraeger = new Show("kostentraeger");
		InputElement showMessages = new ShowStrings("messages");

		// The returned instance gets exactly these sixteen elements in this order; an element
		// placed on the grid but not added here would not be part of the instance.
		myInputElements.add(showDomain);
		myInputElements.add(showArea);
		myInputElements.add(showInstitut);
		myInputElements.add(showAufnahmenummer);
		myInputElements.add(showNachname);
		myInputElements.add(showVorname);
		myInputElements.add(showStrasse);
		myInputElements.add(showPlz);
		myInputElements.add(showOrt);
		myInputElements.add(showGeburtsdatum);
		myInputElements.add(showGeschlecht);
		myInputElements.add(showZimmernummer);
		myInputElements.add(showAufnahmedatum);
		myInputElements.add(showEntlassungsdatum);
		myInputElements.add(showKostentraeger);
		myInputElements.add(showMessages);

		// Labels in columns 0 and 2, values in columns 1 and 3.
		int k = 0;
		// Items given a span of 4 (title, text, separators, headings) cover the whole width, while
		// the field rows pair labels and values across the four columns.
		super.setColumnNumber(4);
		add(0, k++, 4, new BoldText("Fehlerprotokoll: unvollständige Eingaben"));
		add(0, k++, 4, new MTextDisplay("Beim Speichern des folgenden Modulbogens waren Felder leer, die ausgefüllt sein müssen. Bitte ergänzen Sie die unten aufgeführten Eingaben.", 'P', forPrint));
		addSpace(8);
		add(0, k++, 4, new Separator(Color.gray));
		add(0, k, 0.0, new MLabel("Problembereich:", SwingConstants.RIGHT));
		add(1, k, showDomain.getComponent());
		add(2, k, 0.0, new MLabel("Modulbogen:", SwingConstants.RIGHT));
		add(3, k++, showArea.getComponent());

		addSpace(8);
		add(0, k++, 4, new Separator(Color.gray));
		add(0, k++, 4, new BoldText("Patient:"));
		add(0, k, 0.0, new MLabel("Institutsnummer:", SwingConstants.RIGHT));
		add(1, k, showInstitut.getComponent());
		add(2, k, 0.0, new MLabel("Aufnahmenummer:", SwingConstants.RIGHT));
		add(3, k++, showAufnahmenummer.getComponent());
		add(0, k, 0.0, new MLabel("Nachname:", SwingConstants.RIGHT));
		add(1, k, showNachname.getComponent());
		add(2, k, 0.0, new MLabel("Vorname:", SwingConstants.RIGHT));
		add(3, k++, showVorname.getComponent());
		add(0, k, 0.0, new MLabel("Strasse-Nr.:", SwingConstants.RIGHT));
		add(1, k, showStrasse.getComponent());
		add(2, k, 0.0, new MLabel("PLZ:", SwingConstants.RIGHT));
		add(3, k++, showPlz.getComponent());
		// Ort has a row of its own in columns 2 and 3, directly under PLZ, so columns 0 and 1 of
		// that row stay empty.
		add(2, k, 0.0, new MLabel("Ort:", SwingConstants.RIGHT));
		add(3, k++, showOrt.getComponent());
		add(0, k, 0.0, new MLabel("Geburtsdatum:", SwingConstants.RIGHT));
		add(1, k, showGeburtsdatum.getComponent());
		add(2, k, 0.0, new MLabel("Geschlecht:", SwingConstants.RIGHT));
		add(3, k++, showGeschlecht.getComponent());
		add(0, k, 0.0, new MLabel("Aufnahmedatum:", SwingConstants.RIGHT));
		add(1, k, showAufnahmedatum.getComponent());
		add(2, k, 0.0, new MLabel("Entlassungsdatum:", SwingConstants.RIGHT));
		add(3, k++, showEntlassungsdatum.getComponent());
		add(0, k, 0.0, new MLabel("Zimmernummer:", SwingConstants.RIGHT));
		add(1, k, showZimmernummer.getComponent());
		add(2, k, 0.0, new MLabel("Kostenträger (Nr.):", SwingConstants.RIGHT));
		add(3, k++, showKostentraeger.getComponent());

		addSpace(8);
		add(0, k++, 4, new Separator(Color.gray));
		add(0, k++, 4, new BoldText("Fehlende Eingaben:"));
		// The missing-field list comes last and spans all four columns, so however many lines it
		// holds, nothing is laid out after it.
		add(0, k++, 4, showMessages.getComponent());

		return new ConcreteLayoutInstance(myInputElements);
	}
}
