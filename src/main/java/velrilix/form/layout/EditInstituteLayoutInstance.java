package velrilix.form.layout;

import java.util.Vector;

/**
 * Result of EditInstituteLayout: the institute's input elements, which EditInstituteForm fills
 * from and writes back into the institut record.
 */
public class EditInstituteLayoutInstance extends ConcreteLayoutInstance {

	public EditInstituteLayoutInstance(Vector input) {
		super(input);
	}
}
