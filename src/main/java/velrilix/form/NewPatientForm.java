/*
 * Provides a form that stays in edit mode and builds a new patient record from the layout's input
 * elements, then writes it into the patient table. The constructor hides the edit and cancel
 * buttons and sets edit-by-default, so the superclass's setEditMode always resolves to edit mode.
 * save copies every input into a Patient, adds the institute number and a domain state, and checks
 * two required fields. It then either shows a message listing what is missing, or writes the
 * record and clears the inputs. load also clears the inputs, so the form always opens blank.
 */
package velrilix.form;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import velrilix.Configuration;
import velrilix.database.Table;
import velrilix.database.WriteError;
import velrilix.factory.IconFactory;
import velrilix.form.input.InputElement;
import velrilix.form.layout.Layout;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;
import velrilix.patient.Patient;

/**
 * A form to create a new patient record.
 * The form itself is always in edit mode,
 * to create a new patient, fill in the data and save it.
 * The old data will be removed automatically, so you can
 * directly add another new patient.
 */
public class NewPatientForm extends PluginForm {
	/**
	 * Target table for each save; its field list also defines the fields of every new Patient.
	 */
	private Table myPatientTable;

	public NewPatientForm(Table tPatient, Layout theLayout) {
		super(
			"Neuer Patient",
			IconFactory.getIcon("patientsColor"),
			"Neuen Patienten eingeben", theLayout);
		myPatientTable = tPatient;
		// These flags must be set before setEditMode(true). With no edit button and
		// edit-by-default, any later setEditMode call, including the one in openView, yields edit
		// mode.
		setEditButton(false);
		setCancelButton(false);
		setEditDefault(true);
		setEditMode(true);
		clearInput();
	}

	/**
	 * Sets every input element to null; a null element list is skipped.
	 */
	private void clearInput() {
		if (getLayoutInstance().getInputElements() != null) {
			Iterator i = getLayoutInstance().getInputElements().iterator();
			while (i.hasNext()) {
				((InputElement) i.next()).setValue(null);
			}
		}
	}

	protected void init() {
		// nothing to do
	}

	protected void save() {
		Patient newPatient = new Patient(myPatientTable.getFields());
		Iterator elements = getLayoutInstance().getInputElements().iterator();
		while (elements.hasNext()) {
			InputElement element = (InputElement) elements.next();
			newPatient.setValue(element.getFieldName(), element.getValue());
		}
		// Set after the input loop, so it overrides any value the layout supplied for this field.
		newPatient.setValue(
			"instituts_nr", Integer.toString(Configuration.getInstituteNumber()));
		newPatient.setDomainState("B", Configuration.getUserNumber(), true);

		// Gets one line per missing required field; null and empty both count. If both are empty,
		// the dialog lists two lines and nothing is written.
		String missing = "";
		if (newPatient.getValue("aufn_nr") == null || newPatient.getValue("aufn_nr").length() == 0) {
			missing += "  - Aufnahmenummer fehlt\n";
		}
		if (newPatient.getValue("nachname") == null || newPatient.getValue("nachname").length() == 0) {
			missing += "  - Nachname fehlt\n";
		}
		if (missing.length() > 0) {
			Message m = new Message(
				"Unvollst\u00e4ndige Angaben",
				"Die Stammdaten konnten nicht gespeichert werden, da die Angaben unvollst\u00e4ndig sind:\n"
					+ missing
					+ "\nBitte tragen Sie diese Daten nach, bevor Sie den Patienten speichern.",
				1,
				"EditPatientForm.beforeSaveHook()");
			MDialog.showOkDialog(m);
		} else {
			WriteError result = myPatientTable.setSecureRecord(newPatient.getValues());
			// A type other than 0 is treated as a failed write.
			if (result.getType() != 0) {
				Message m =
					new Message(
						"Fehler beim Speichern",
						"Der neue Patient kann nicht gespeichert werden.\n"
							+ "Pr\u00fcfen Sie nach, ob Sie alle n\u00f6tigen Informationen angegeben haben.",
						1,
						"velrilix.form.NewPatientForm.save()",
						result.getMessage());
				MDialog dialog = new MDialog(m, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
				dialog.setVisible(true);
			} else {
				// The inputs are cleared only after a successful write, so a failed save keeps the
				// entered data for correction.
				this.clearInput();
			}
		}
	}

	protected void load() {
		// openView calls this after setData, so any initial data is ignored here and the inputs
		// start empty.
		clearInput();
	}

	protected void handleAction(ActionEvent e) {
		// nothing to do here
	}
}
