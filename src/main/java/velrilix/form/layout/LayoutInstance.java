/*
 * Result of a layout run, collecting the input elements it created.
 */
package velrilix.form.layout;

import java.util.Vector;

public interface LayoutInstance {
	public Vector getInputElements();
	public void addInputElements(Vector elements);
}
