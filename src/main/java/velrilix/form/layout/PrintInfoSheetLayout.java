/*
 * Lays out a single-column screen that explains how to pick patients for problem-sheet printouts.
 * Below the text it shows the filter view of a PrintInfoSheetLayoutInstance between separators.
 * That instance is built from the field set given to the constructor and is returned.
 */
package velrilix.form.layout;

import java.awt.Color;

import velrilix.database.NameSet;
import velrilix.gui.BoldText;
import velrilix.gui.MTextDisplay;

public class PrintInfoSheetLayout extends GridBagSectionLayout {

	private NameSet pFields;

	/** context information: which are the currently available fields? */
	public PrintInfoSheetLayout(NameSet fields) {
		pFields=fields;
	}
	
	/**
	 * Every call builds a new instance from the same field set.
	 */
	@Override
	protected LayoutInstance prepareLayout(boolean forPrint)
	{
		PrintInfoSheetLayoutInstance inst =	new PrintInfoSheetLayoutInstance(pFields);

		int line=0;
		int col =0;
		super.setColumnNumber(1);

        add(col, line++, new MTextDisplay(
                "Stellen Sie über den Filter ein, zu welchen Patienten die Problemblätter ausgedruckt werden sollen.",
                'P', forPrint));
		addSpace(16);
		add(col, line++, new Separator(Color.darkGray));
		add(col, line++, new BoldText("Filter:"));
		add(col,line++,inst.getFilterView().getComponent());
		addSpace(8);
		add(col, line++, new Separator(Color.darkGray));

		return inst;
	}
}
