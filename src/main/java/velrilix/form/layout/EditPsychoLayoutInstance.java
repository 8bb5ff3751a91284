package velrilix.form.layout;

import java.util.Vector;

import velrilix.database.NameSet;

/**
 * Result of EditPsychoLayout: a table over the psycho scale records (percentile ranks), editable
 * only while enabled. It has no input elements; EditPsychoForm hands it the records and writes
 * them back itself.
 */
public class EditPsychoLayoutInstance extends TableLayoutInstance {
	private PsychoTableModel myModel;

	public EditPsychoLayoutInstance(NameSet psychoFields) {
		this(new PsychoTableModel(psychoFields));
	}

	private EditPsychoLayoutInstance(PsychoTableModel model) {
		super(model);
		myModel = model;
	}

	/**
	 * The table shows and edits the given ValueSets themselves, so edits go straight into them.
	 */
	public void setData(Vector data) {
		myModel.setData(data);
	}
}
