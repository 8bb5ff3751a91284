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

/**
 * Form for changing a stored patient: the fields of NewPatientLayout, with institute and
 * admission number shown read-only because EditPatientForm finds the record by them.
 */
public class EditPatientLayout extends GridBagSectionLayout {
	private TableBuffer myKostentraegerStamm;

	public EditPatientLayout(TableBuffer kostentraeger) {
		super();
		myKostentraegerStamm = kostentraeger;
	}

	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();

		// Read-only plain integers, so that saving writes back the record's own keys (an
		// InputInstituteNumber would put the configured institute in their place).
		InputElement inputInstitut = new InputInteger("instituts_nr", null, "", false);
		InputElement inputAufnahmenummer = new InputInteger("aufn_nr", null, "", false);
		InputElement inputNachname = new InputText("nachname", "", true);
		InputElement inputVorname = new InputText("vorname", "", true);
		InputElement inputStrasse = new InputText("strasse_nr", "", true);
		InputElement inputPlz = new InputText("plz", "", true);
		InputElement inputOrt = new InputText("ort", "", true);
		InputElement inputGeburtsdatum = new InputDate("geb_datum", null, true);
		InputElement inputGeschlecht = new InputSex("geschlecht", "M", "W", "?", "?", true);
		InputElement inputZimmernummer = new InputInteger("zimmer_nr", null, null, true);
		InputElement inputAufnahmedatum = new InputDate("aufn_datum", null, true);
		InputElement inputEntlassungsdatum = new InputDate("entl_datum", null, true);
		// Choices come from the buffer's kostentraeger_schl (key) and kostentraeger_text (text).
		InputElement inputKostentraeger = new InputTableKey("kostentraeger", myKostentraegerStamm, "kostentraeger_schl", "kostentraeger_text", true);

		myInputElements.add(inputInstitut);
		myInputElements.add(inputAufnahmenummer);
		myInputElements.add(inputNachname);
		myInputElements.add(inputVorname);
		myInputElements.add(inputStrasse);
		myInputElements.add(inputPlz);
		myInputElements.add(inputOrt);
		myInputElements.add(inputGeburtsdatum);
		myInputElements.add(inputGeschlecht);
		myInputElements.add(inputZimmernummer);
		myInputElements.add(inputAufnahmedatum);
		myInputElements.add(inputEntlassungsdatum);
		myInputElements.add(inputKostentraeger);

		// Same grid as NewPatientLayout; row 1 also holds the institute number in columns 3-4.
		add(0, 1, new JLabel("Aufnahmenummer:", null, JLabel.RIGHT));
		add(3, 1, new JLabel("Institutsnummer:", null, JLabel.RIGHT));
		add(0, 2, new JLabel("Nachname:", null, JLabel.RIGHT));
		add(3, 2, new JLabel("Vorname:", null, JLabel.RIGHT));
		add(0, 3, new JLabel("Strasse-Nr.:", null, JLabel.RIGHT));
		add(0, 4, new JLabel("PLZ-Ort:", null, JLabel.RIGHT));
		add(0, 5, new JLabel("Geburtsdatum:", null, JLabel.RIGHT));
		add(2, 5, 2, new JLabel("Geschlecht:", null, JLabel.RIGHT));
		add(0, 7, new JLabel("Zimmernummer:", null, JLabel.RIGHT));
		add(0, 8, new JLabel("Aufnahmedatum:", null, JLabel.RIGHT));
		add(2, 8, 2, new JLabel("Entlassungsdatum:", null, JLabel.RIGHT));
		add(0, 9, new JLabel("Kostentr\u00e4ger:", null, JLabel.RIGHT));

		add(1, 1, inputAufnahmenummer.getComponent());
		add(4, 1, inputInstitut.getComponent());
		add(1, 2, 2, inputNachname.getComponent());
		add(4, 2, 1, 1, 2.0, inputVorname.getComponent());
		add(1, 3, 2, inputStrasse.getComponent());
		add(1, 4, inputPlz.getComponent());
		add(2, 4, 1, 1, 2.0, inputOrt.getComponent());
		add(1, 5, inputGeburtsdatum.getComponent());
		add(4, 5, inputGeschlecht.getComponent());
		// A blank label alone in row 6 separates the personal data from the stay data.
		add(5, 6, new JLabel(" "));
		add(1, 7, inputZimmernummer.getComponent());
		add(1, 8, inputAufnahmedatum.getComponent());
		add(4, 8, inputEntlassungsdatum.getComponent());
		add(1, 9, 2, inputKostentraeger.getComponent());

		return new ConcreteLayoutInstance(myInputElements);
	}
}
