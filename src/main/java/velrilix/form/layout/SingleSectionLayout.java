package velrilix.form.layout;

/**
 * A layout made of exactly one section, which always fills a single page. Subclasses build the
 * section in doLayout and doPageLayout.
 */
public abstract class SingleSectionLayout implements Layout {

	public int getPageNumber() {
		return 1;
	}
}
