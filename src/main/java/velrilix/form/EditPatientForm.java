package velrilix.form;

import velrilix.database.Table;
import velrilix.database.ValueSet;
import velrilix.database.filter.Filter;
import velrilix.database.filter.RecordFilter;
import velrilix.factory.IconFactory;
import velrilix.form.layout.Layout;

/**
 * Form zur Bearbeitung der Patientendaten.
 */
public class EditPatientForm
								extends RecordEditForm {

	/**
	 * Creates a new EditPatientForm.
	 */
	public EditPatientForm(Table tPatienten, Layout layout) {

		super("Patientendaten",
				IconFactory.getIcon("patient"),
				"Patientendaten bearbeiten",
				tPatienten,
				layout);
	}

	/**
	 * @see velrilix.form.RecordEditForm#createFilter()
	 */
	protected Filter createFilter() {

		// Der Filter, nach dem bearbeitet werden kann
		ValueSet data = getInitialData();
		RecordFilter newFilter = new RecordFilter();
		// Without initial data the filter has no conditions. Otherwise it filters on institute and
		// admission number.
		if (data != null) {
			// Nur auf instituts_nr und aufn_nr muss gefiltert werden.
			newFilter.whereEquals("instituts_nr", data.getValue("instituts_nr"));
			newFilter.whereEquals("aufn_nr", data.getValue("aufn_nr"));
		}
		return newFilter;
	}
}
