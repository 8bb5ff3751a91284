package velrilix.form.layout;

import java.util.Vector;

import velrilix.database.NameSet;

/**
 * Result of EditIresLayout: a table over the IRES scale records, editable only while enabled. It
 * has no input elements; EditIresForm hands it the records and writes them back itself.
 */
public class EditIresLayoutInstance extends TableLayoutInstance {
	private IresTableModel myModel;

	public EditIresLayoutInstance(NameSet iresFields) {
		this(new IresTableModel(iresFields));
	}

	private EditIresLayoutInstance(IresTableModel model) {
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
