/*
 * Pairs a filled layout instance with its print pages, whose print flags hidePages resets from a
 * value set.
 */
package velrilix.form.printer;

import java.util.Vector;

import velrilix.database.ValueSet;
import velrilix.form.layout.LayoutInstance;

public class MPrintLayout {

	public LayoutInstance layoutInstance = null;
	public Vector pages = new Vector();

	public void hidePages(ValueSet data) {
		for (int i = 0; i < pages.size(); i++) {
			MPrintPage page = (MPrintPage) pages.elementAt(i);
			// Any non-null suppressPage1 value skips the second page; a null value prints it.
			page.setToBePrinted(data.getValue("suppressPage"+i) == null);
		}
	}

}
