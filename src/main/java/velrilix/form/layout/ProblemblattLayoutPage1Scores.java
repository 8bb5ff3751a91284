/*
 * Builds the scores strip of the first page in a three-column grid. The domain list and the Cage
 * value go on the left, then a blank spacer column, then a nested panel on the right that pairs
 * the IRE, COP, ANG and DEP labels with their score displays. The two TableBuffers given to the
 * constructor feed those displays: the IRES buffer serves only i_ires, and the scores buffer
 * serves the three scale scores. Every element is also put in the Vector that becomes the returned
 * ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import velrilix.database.TableBuffer;
import velrilix.form.input.InputElement;
import velrilix.form.input.SetIresField;
import velrilix.form.input.Show;
import velrilix.form.input.ShowDomainList;
import velrilix.form.input.ShowScore;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

class ProblemblattLayoutPage1Scores extends GridBagSectionLayout {

	/**
	 * Both buffers are only read in prepareLayout, so they must be set through the constructor
	 * before a layout is prepared.
	 */
	TableBuffer myIresBuffer = null;
	TableBuffer myScoresBuffer = null;

	public ProblemblattLayoutPage1Scores(TableBuffer bIres, TableBuffer bScores) {
		super();
		myIresBuffer = bIres;
		myScoresBuffer = bScores;
	}

	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();

		InputElement input_domains = new ShowDomainList("i_domains");
		InputElement input_cage = new Show("i_cage");
		ShowScore input_ires = new ShowScore("i_ires", null, myIresBuffer);
		// This element takes input_ires and is keyed on i_domains; it is registered as an element,
		// but none of its components is placed in the grid.
		SetIresField input_ires_field = new SetIresField("i_domains", input_ires);
		InputElement input_umgang = new ShowScore("pb1su", "skala_umgang", myScoresBuffer);
		InputElement input_angst = new ShowScore("pb1sa", "skala_angst", myScoresBuffer);
		InputElement input_depression = new ShowScore("pb1sd", "skala_depression", myScoresBuffer);

		myInputElements.add(input_domains);
		myInputElements.add(input_cage);
		myInputElements.add(input_ires);
		myInputElements.add(input_ires_field);
		myInputElements.add(input_umgang);
		myInputElements.add(input_angst);
		myInputElements.add(input_depression);

		int col = 0;
		int line = 0;

		super.setColumnNumber(3);

		add(0, 0, 3, new Separator(Color.gray));

		// Unlike in the domain sections, the margin label here is set for screen and print alike.
		setMarginText(1, "Scores");

		add(0, 1, input_domains.getComponent(), GridBagConstraints.NORTHWEST);

		MPanel cagePanel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		cagePanel.add(new BoldText("Cage: "));
		cagePanel.add(input_cage.getComponent());
		add(0, 2, cagePanel, GridBagConstraints.SOUTHWEST);

		add(1, 1, new MLabel(" "));

		MPanel scorePanel = new MPanel(new GridBagLayout());
		// textCon has weight 0 while scoreCon has horizontal weight 1 and fills both ways, so
		// extra width goes to the score column and the labels keep their own size.
		GridBagConstraints textCon = new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 4);
		GridBagConstraints scoreCon = new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(2, 4, 2, 4), 0, 0);
		// GridBagLayout copies the constraints on each add, so the same two objects can be moved
		// down a row and reused. Both gridy values must step together to keep each label on its
		// score's row, giving rows 0 (IRE) to 3 (DEP).
		textCon.gridy = 0;
		scoreCon.gridy = 0;
		scorePanel.add(new MLabel(" IRE: ", 4), textCon);
		scorePanel.add(input_ires.getComponent(), scoreCon);
		textCon.gridy++;
		scoreCon.gridy++;
		scorePanel.add(new MLabel(" COP: ", 4), textCon);
		scorePanel.add(input_umgang.getComponent(), scoreCon);
		textCon.gridy++;
		scoreCon.gridy++;
		scorePanel.add(new MLabel(" ANG: ", 4), textCon);
		scorePanel.add(input_angst.getComponent(), scoreCon);
		textCon.gridy++;
		scoreCon.gridy++;
		scorePanel.add(new MLabel(" DEP: ", 4), textCon);
		scorePanel.add(input_depression.getComponent(), scoreCon);

		add(2, 1, 1, 2, scorePanel);

		return new ConcreteLayoutInstance(myInputElements);
	}

}
