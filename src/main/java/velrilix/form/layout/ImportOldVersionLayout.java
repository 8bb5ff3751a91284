/*
 * Lays out a one-column form for an old-version import: an explanatory text loaded from a file,
 * then a labelled scroll pane around the message list of an ImportOldVersionLayoutInstance, which
 * is returned for the import to write into.
 */
package velrilix.form.layout;

import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

import velrilix.gui.MTextDisplay;

public class ImportOldVersionLayout extends GridBagSectionLayout {
  
	protected LayoutInstance prepareLayout(boolean forPrint) {
		ImportOldVersionLayoutInstance inst = new ImportOldVersionLayoutInstance();

		super.setColumnNumber(1);
		super.setDefaultInsetsHeight(1, 1);
		
		int line = 0;
		MTextDisplay display = MTextDisplay.createFileDisplay("data/info/importOldVersion.txt", 'P', forPrint);
		add(0, line++, 1, 1, 1.0, 1.0, display, 10, 1, new Insets(0,0,0,0), 0, 0);

		JScrollPane scrollPane = new JScrollPane(inst.getNotificationView());
		add(0, line++, new JLabel("Importmeldungen"));
		add(0, line++, scrollPane);

		return inst;
	}
  
}
