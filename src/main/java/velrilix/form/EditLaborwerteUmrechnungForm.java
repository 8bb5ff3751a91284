package velrilix.form;

import velrilix.Configuration;
import velrilix.database.Table;
import velrilix.database.ValueSet;
import velrilix.database.filter.Filter;
import velrilix.database.filter.IntegerFilter;
import velrilix.factory.IconFactory;
import velrilix.form.layout.Layout;

/**
 * Form fuer die Bearbeitung der Parameter zur Umrechnung der Laborwerte
 */
public class EditLaborwerteUmrechnungForm
								extends RecordEditForm {

	/**
	 * Erzeugt ein neues Form mit einem gegebenen Layout
	 *
	 * @param tab Die Tabelle
	 * @param layout Das Layout
	 */
	public EditLaborwerteUmrechnungForm(Table tab, Layout layout) {

		super("Umrechnung",
				IconFactory.getIcon("edit"),
				"Parameter für die Umrechnung der Laborwerte",
				tab,
				layout);
	}

	/**
	 * Sorgt dafuer, dass wenn die instituts_nr im ValueSet noch gar nicht gesetzt ist,
	 * diese mit dem Default-Wert der Configuration gesetzt wird.
	 */
	protected synchronized void fillIntoForm() {

		ValueSet record = super.getRecord();
		// A record that already has an instituts_nr keeps it. Without a record, nothing is set.
		if ((record != null) && (record.getValue("instituts_nr") == null))
			record.setValue("instituts_nr", Integer.toString(Configuration.getInstituteNumber()));
		super.fillIntoForm();
	}

	/**
	 * @see velrilix.form.RecordEditForm#createFilter()
	 */
	protected Filter createFilter() {

		// Nur Eintraege mit eigener instituts_nr
		return new IntegerFilter("instituts_nr", Configuration.getInstituteNumber());
	}
}
