package velrilix.form.layout;

import velrilix.database.TableBuffer;

/**
 * Form for changing a stored patient: the fields of NewPatientLayout, with institute and
 * admission number shown read-only because EditPatientForm finds the record by them.
 */
public class EditPatientLayout extends NewPatientLayout {

	public EditPatientLayout(TableBuffer kostentraeger) {
		super(kostentraeger, true);
	}
}
