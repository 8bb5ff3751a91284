/*
 * Builds the data-import form on a six-column grid. A heading and two explanatory paragraphs span
 * all six columns. Below them the target and source database selectors sit side by side, three
 * columns each, followed by the target and source table selectors, then the replacement strategy
 * and the filter panel, with a dark gray separator between blocks. Every input widget comes from
 * one ImporterLayoutInstance, which is returned so the caller can read the chosen databases,
 * tables and strategy once the form is shown.
 */
package velrilix.form.layout;

import java.awt.Color;

import velrilix.gui.BoldText;
import velrilix.gui.MTextDisplay;

public class ImportDataLayout extends GridBagSectionLayout {

    protected LayoutInstance prepareLayout(boolean forPrint) {
  		final int col  = 0;
  		int line = 0;
  		
  		ImporterLayoutInstance inst = new velrilix.form.layout.ImporterLayoutInstance();
			
		super.setColumnNumber(6);

		if (forPrint) {
			super.setDefaultInsetsHeight(1, 1);
		}
		super.setSpace(8);

		add(col, line++, 6, new BoldText("Datenimport:"));
		add(col, line++, 6,
				new MTextDisplay(
					"Sie k\u00f6nnen Inhalte anderer Datenquellen in die Tabellen von Velrilix \u00fcbertragen."
					+ " W\u00e4hlen Sie zu diesem Zweck die Quell-Datenbank, Ziel- und Quell-Tabelle und die Ersetzungsstrategie."
					+ " Bei Auswahl der Zieltabelle wird die Quelltabelle (sofern m\u00f6glich) automatisch ausgew\u00e4hlt.",
					'P',
					forPrint));
		add(col, line++, 6, 
				new MTextDisplay(
					"Als Quelle stehen nur Datenbanken zur Verf\u00fcgung,"
					+ " die \u00fcber eine entsprechende .properties-Datei eingerichtet wurden.", 
					'P',
					forPrint));
					
		super.setSpace(24);
		
		// Paired cells share one grid row: the left cell uses line without advancing it, and only
		// the right cell increments it. So the two labels take one row and the two selectors the
		// next.
		add(col,		line,		3, new BoldText("Ziel-Datenbank:"));
		add(col + 3,	line++,		3, new BoldText("Quell-Datenbank:"));
		add(col,		line,		3, inst.getSelectTargetDatabase());
		add(col + 3,	line++,		3, inst.getSelectSourceDatabase());
		
		addSpace(16);
		add(col, line++, 6, new Separator(Color.darkGray));
		
		add(col,		line,		3, new BoldText("Ziel-Tabelle:"));
		add(col + 3,	line++,		3, new BoldText("Quell-Tabelle:"));
		add(col,		line,		3, inst.getSelectTargetName());
		add(col + 3,	line++,		3, inst.getSelectSourceName());
		
		addSpace(16);
		add(col, line++, 6, new Separator(Color.darkGray));
		
		add(col,		line++,		6, new BoldText("Ersetzungsstrategie:"));
		add(col,		line++,		6, inst.getSelectStrategy());
		
		addSpace(16);
		add(col, line++, 6, new Separator(Color.darkGray));

		add(col,		line++,		6, new BoldText("Filter:"));
		add(col,		line++,		6, inst.getFilterPanel());

		addSpace(8);
		add(col, line++, 6, new Separator(Color.darkGray));
			
		return inst;
    }
    
}
