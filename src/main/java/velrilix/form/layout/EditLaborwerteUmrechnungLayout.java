package velrilix.form.layout;

import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.JLabel;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputFloat;
import velrilix.form.input.InputInstituteNumber;
import velrilix.gui.BoldText;
import velrilix.gui.MTextDisplay;

/**
 * The institute's record of laborwerte_umrechnung: the normal range of its own laboratory for
 * HbA1c (in %), which the exports carry along ("labor" file) so that the HbA1c values of the
 * module sheets can be converted to a common reference range. The fields carry the names of the
 * Diabetesdaten export columns hbaU/hbaO (ExportDiabetesForm).
 */
public class EditLaborwerteUmrechnungLayout extends GridBagSectionLayout {

	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();

		// The institute number is an input so that a first, still missing record gets it too.
		InputElement inputInstitutsNummer = new InputInstituteNumber("instituts_nr");
		InputElement inputHbaUnten = new InputFloat("hbaU");
		InputElement inputHbaOben = new InputFloat("hbaO");

		myInputElements.add(inputInstitutsNummer);
		myInputElements.add(inputHbaUnten);
		myInputElements.add(inputHbaOben);

		int i = 0;	// horizont. index
		int k = 0;	// vertik. index
		// Labels in column 0, inputs in column 1; column 2 takes the spare width.
		super.setColumnNumber(3);
		add(i, k++, 3, new BoldText("HbA1c-Normbereich des eigenen Labors:"));
		add(i, k++, 3, new MTextDisplay("Die HbA1c-Werte der Modulbögen hängen vom Labor ab. Tragen Sie hier die untere und obere Grenze des Normbereichs Ihres Labors in Prozent ein; "
				+ "beim Export werden sie in der Datei 'labor' mitgegeben, damit die Werte auf einen einheitlichen Normbereich umgerechnet werden können.", 'P', forPrint));
		addSpace(8);
		add(i, k, 0.0, new JLabel("Institutsnummer:", null, JLabel.RIGHT));
		add(i + 1, k++, inputInstitutsNummer.getComponent(), GridBagConstraints.WEST);
		add(i, k, 0.0, new JLabel("Untere Grenze (%):", null, JLabel.RIGHT));
		add(i + 1, k++, inputHbaUnten.getComponent(), GridBagConstraints.WEST);
		add(i, k, 0.0, new JLabel("Obere Grenze (%):", null, JLabel.RIGHT));
		add(i + 1, k++, inputHbaOben.getComponent(), GridBagConstraints.WEST);
		add(i + 2, k++, new JLabel(" "));

		return new ConcreteLayoutInstance(myInputElements);
	}
}
