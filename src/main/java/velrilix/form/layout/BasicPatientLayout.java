package velrilix.form.layout;

import java.awt.Color;

/**
 * Screen section at the top of every problem-area form: the same read-only patient data as the
 * printed page header, followed by a separator that sets it off from the area's own sections.
 */
public class BasicPatientLayout extends PatientHeaderLayout {

	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		LayoutInstance inst = super.prepareLayout(forPrint);
		// The header uses rows 0 to 5 (its frame spans rows 1 to 5), so row 6 is the first free
		// one. It spans all five columns of the header.
		addSpace(SPACE05);
		add(0, 6, 5, new Separator(Color.darkGray));
		return inst;
	}
}
