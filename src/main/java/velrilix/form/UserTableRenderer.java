package velrilix.form;

/**
 * Draws one TableLine of UserTableModel: the user's name, on green for a new user and on brown
 * for one marked for deletion.
 */
class UserTableRenderer extends KostentraegerTableRenderer {
	public UserTableRenderer() {
		super("benutzer_name");
	}
}
