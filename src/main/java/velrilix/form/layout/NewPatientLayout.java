/*
 * Builds the patient master-data form on a grid, with labels to the left of their fields and each
 * field an InputElement bound to a column name such as nachname or geb_datum. The elements are
 * collected in creation order and returned in a ConcreteLayoutInstance, so callers read and write
 * values through that list rather than through the Swing components. The protected constructor
 * with storedPatient set makes the admission number read-only and adds an institute number field.
 * The public constructor always builds the new-patient form.
 */
package velrilix.form.layout;

import java.util.Vector;

import javax.swing.JLabel;

import velrilix.database.TableBuffer;
import velrilix.form.input.InputDate;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputSex;
import velrilix.form.input.InputTableKey;
import velrilix.form.input.InputText;

public class NewPatientLayout extends GridBagSectionLayout {
	/**
	 * Lookup table handed to the cost-bearer input together with the column names
	 * kostentraeger_schl and kostentraeger_text.
	 */
	private TableBuffer myKostentraegerStamm;
	/** true for a stored patient (EditPatientLayout): institute and admission number are read-only */
	private boolean myStoredPatient;
	
	public NewPatientLayout(TableBuffer kostentraegerStamm) {
		this(kostentraegerStamm, false);
	}

	protected NewPatientLayout(TableBuffer kostentraegerStamm, boolean storedPatient) {
		super();
		myKostentraegerStamm = kostentraegerStamm;
		myStoredPatient = storedPatient;
	}

  protected LayoutInstance prepareLayout(boolean forPrint) {
    Vector myInputElements = new Vector();
		
		// The last argument is !myStoredPatient, so the admission number is editable only on the
		// new-patient form.
		InputElement inputAufnahmenummer = new InputInteger("aufn_nr", null, "", !myStoredPatient);
		InputElement inputNachname = new InputText("nachname", "", true);
		InputElement inputStrasse = new InputText("strasse_nr", "", true);
		InputElement inputPlz = new InputText("plz", "", true);
		InputElement inputOrt = new InputText("ort", "", true);
		InputElement inputGeburtsdatum = new InputDate("geb_datum", null, true);
		InputElement inputVorname = new InputText("vorname", "", true);
		InputElement inputGeschlecht = new InputSex("geschlecht", "M", "W", "?", "?", true);
		InputElement inputZimmernummer = new InputInteger("zimmer_nr", null, null, true);
		InputElement inputAufnahmedatum = new InputDate("aufn_datum", null, true);
		InputElement inputEntlassungsdatum = new InputDate("entl_datum", null, true);
		InputElement inputKostentraeger = new InputTableKey("kostentraeger", myKostentraegerStamm, "kostentraeger_schl", "kostentraeger_text", true);
		
		// The element list and the grid positions are independent, so a new field needs both a
		// list entry here and an add call below.
		myInputElements.add(inputAufnahmenummer);
		myInputElements.add(inputNachname);
		myInputElements.add(inputStrasse);
		myInputElements.add(inputPlz);
		myInputElements.add(inputOrt);
		myInputElements.add(inputGeburtsdatum);
		myInputElements.add(inputVorname);
		myInputElements.add(inputGeschlecht);
		myInputElements.add(inputZimmernummer);
		myInputElements.add(inputAufnahmedatum);
		myInputElements.add(inputEntlassungsdatum);
		myInputElements.add(inputKostentraeger);
		
		// Row 0 stays empty unless the institute field is added there. Left-block labels sit in
		// column 0 with their fields in column 1, and right-block labels sit in column 2 or 3 with
		// their fields in column 4.
		add(0, 1, new JLabel("Aufnahmenummer:", null, JLabel.RIGHT));
		add(0, 2, new JLabel("Nachname:", null, JLabel.RIGHT));
		add(0, 3, new JLabel("Strasse-Nr.:", null, JLabel.RIGHT));
		add(0, 4, new JLabel("PLZ-Ort:", null, JLabel.RIGHT));
		add(0, 5, new JLabel("Geburtsdatum:", null, JLabel.RIGHT));
		add(3, 2, new JLabel("Vorname:", null, JLabel.RIGHT));
		add(2, 5, 2, new JLabel("Geschlecht:", null, JLabel.RIGHT));
		add(0, 7, new JLabel("Zimmernummer:", null, JLabel.RIGHT));
		add(0, 8, new JLabel("Aufnahmedatum:", null, JLabel.RIGHT));
		add(0, 9, new JLabel("Kostentr\u00e4ger:", null, JLabel.RIGHT));
		add(2, 8, 2, new JLabel("Entlassungsdatum:", null, JLabel.RIGHT));

		add(1, 1, inputAufnahmenummer.getComponent());
		add(1, 2, 2, inputNachname.getComponent());
		add(1, 3, 2, inputStrasse.getComponent());
		add(1, 4, inputPlz.getComponent());
		// Ort shares row 4 with PLZ and is given 2.0 as its weight, so it takes more of the spare
		// width than the PLZ field; Vorname gets the same treatment.
		add(2, 4, 1, 1, 2.0, inputOrt.getComponent());
		add(1, 5, inputGeburtsdatum.getComponent());
		add(4, 2, 1, 1, 2.0, inputVorname.getComponent());
		add(4, 5, inputGeschlecht.getComponent());
		// A blank label gives row 6 some content, so it remains as a gap between the birth-date
		// row and the room and stay rows.
		add(5, 6, new JLabel(" "));
		add(1, 7, inputZimmernummer.getComponent());
		add(1, 8, inputAufnahmedatum.getComponent());
		add(4, 8, inputEntlassungsdatum.getComponent());
		add(1, 9, 2, inputKostentraeger.getComponent());

		if (myStoredPatient) {
			// A read-only plain integer, so that saving writes back the record's own key (an
			// InputInstituteNumber would put the configured institute in its place).
			InputElement inputInstitut = new InputInteger("instituts_nr", null, "", false);
			myInputElements.add(inputInstitut);
			add(3, 1, new JLabel("Institutsnummer:", null, JLabel.RIGHT));
			add(4, 1, inputInstitut.getComponent());
		}

    // The returned instance carries only the input elements; the labels and the blank spacer
    // belong to the grid alone.
    return new ConcreteLayoutInstance(myInputElements);
  }
}
