/*
 * Contract for form layouts: fill one component or an array of pages, report the page count, and
 * supply per-page headers and footers.
 */
package velrilix.form.layout;

import java.util.Vector;

import javax.swing.JComponent;

public interface Layout {
	public LayoutInstance doLayout(JComponent target);
	public LayoutInstance doPageLayout(JComponent[] target);
	public int getPageNumber();
	public JComponent getPageHeader(int page, Vector input);
	public JComponent getPageFooter(int page, Vector input);
}
