/*
 * Builds the psycho-scale editing view: a heading and explanatory text stacked in one column above
 * a table view. Each prepareLayout call makes a new EditPsychoLayoutInstance over the stored field
 * names, places its table view last and returns that instance to the caller.
 */
package velrilix.form.layout;

import java.awt.Insets;

import javax.swing.JLabel;

import velrilix.database.NameSet;
import velrilix.gui.BoldText;
import velrilix.gui.MTextDisplay;

/**
 * One-column view of the psycho scales (raw score to percentile rank), shown as an editable table.
 */
public class EditPsychoLayout extends GridBagSectionLayout {
	NameSet myPsychoFields;

	public EditPsychoLayout(NameSet psychoFields) {
		super();
		myPsychoFields = psychoFields;
	}

	protected LayoutInstance prepareLayout(boolean forPrint) {
		// The table view comes from this instance, so the view and the returned result belong
		// together.
		EditPsychoLayoutInstance inst = new EditPsychoLayoutInstance(myPsychoFields);

		int i = 0;	// horizont. index
		int k = 0;	// vertik. index
		super.setColumnNumber(1);

		addSpace(8);
		add(i, k++, new BoldText("Psycho-Skalen:", JLabel.LEFT));
		add(i, k++, new MTextDisplay("Mit diesen Skalen werden die Rohwerte der psychologischen Fragebögen in Prozentränge umgerechnet. Im Bearbeiten-Modus können Sie die einzelnen Werte editieren, indem Sie die entsprechende Zelle doppelklicken.", 'P', forPrint));
		add(i, k++, 1, 1, 1.0, 1.0, inst.getTableView(), 10, 1, new Insets(0, 0, 0, 0), 0, 0);

		return inst;
	}
}
