package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;

import velrilix.database.Database;
import velrilix.gui.BoldText;
import velrilix.gui.MTextDisplay;

/**
 * Ein Layout, das erstellt wird, wenn der Benutzer die
 * Konsole zum Exportieren der Modulbögen im CSV-Format aufruft.
 */
public class ExportDiabetesLayout extends GridBagSectionLayout {

   /** Die Database, der die Daten entnommen werden */
   private Database mySourceDatabase = null;
   
   /**
    * Legt die verwendeten Daten fest.
    *
    * @param source Database in der sich die Daten befinden
    */
   public ExportDiabetesLayout(Database source) {
      // The database is only stored here. The instance built in prepareLayout reads its
      // "patienten" table, so it must not be null by then.
      mySourceDatabase = source;
   }

  /**
   * Aufgabe dieser Methode ist es, die Inputs zu erzeugen und das
   * Layout zu entwerfen.
   *
   * @param forPrint Ob für den Druck vorbereitet wird (sonst Anzeige)
   *
   * @return Eine Instanz des fertig erzeugten Layout-Objekts
   */
   protected LayoutInstance prepareLayout(boolean forPrint) {

      // Definition der Arbeitsvariablen
      
      ExportModulesLayoutInstance inst = 
         new ExportModulesLayoutInstance(null, mySourceDatabase);

      // Ab hier entsteht das Layout für die Eingabemaske.
              
      int col = 0;
      int line   = 0;
      
      // There are two columns: labels on the left, inputs on the right. Full-width rows span both.
      super.setColumnNumber(2);
      super.setSpace(8);
      
      // Überschrift, Erklärung
      
      add(col, line++, 2, new BoldText("Export der Modulbögen in .CSV Dateien:"));
      add(col, line++, 2, 
         new MTextDisplay(
         "Hier können Sie Velrilix veranlassen, die " +
         "eingegebenen Moduldaten in .CSV-Dateien zu exportieren. " +
         "In dem für den Export angegebenen Verzeichnis wird "+
         "dabei für jeden Modulbogen eine Datei mit dem Modul-Kürzel "+
         "als Dateinamen erzeugt, also z.B. 'pb1' für das Modul "+
         "\"Basisblatt Patient Aufnahme\". "+
         "Zusätzlich werden die Labor-Umrechnungswerte in die Datei "+
         "'labor' exportiert.",'P', forPrint));

      // The spacing changes from 8 to 24 after the explanation text, so everything below uses the
      // larger value.
      super.setSpace(24);

      // Verzeichnis, Dateiname, ...
      
      add(col, line++, 2, new BoldText("Zielordner:"));
      // The instance owns all input components; this layout only places them, and the values are
      // read back from inst.
      add(col, line++, 2, inst.getSelectFolder());

      addSpace(16);

      // Datenstruktur (Trennzeichen, Feldblock, ...)

      add(col, line++, 2, new Separator(Color.darkGray));
      add(col, line++, 2, new BoldText("Dateistruktur:"));

      // The label column gets 0.0 here. The input beside it is anchored WEST, so it stays next to
      // its right-aligned label.
      add(col, line, 0.0, new JLabel("Dateinamenserweiterung ",JLabel.RIGHT));
      add(col+1, line++, inst.getSelectExtension(), 
         GridBagConstraints.WEST);

      add(col, line, 0.0, new JLabel("Trennzeichen ",JLabel.RIGHT));
      add(col+1, line++, inst.getSelectSeparator(), 
         GridBagConstraints.WEST);

      add(col, line, 0.0,
         new JLabel(" Erste Zeile enthält Feldnamen ",JLabel.RIGHT));
      add(col+1, line++, inst.getSelectHeadline(), 
         GridBagConstraints.WEST);

      // Filter um festzulegen, welche Bögen exportiert werden.

      addSpace(16);
      add(col, line++, 2, new Separator(Color.darkGray));
      add(col, line++, 2, new BoldText("Filter:"));  
      // The filter view decides which forms go into the export; it spans both columns.
      add(col, line++, 2, inst.getFilterView());
      addSpace(8);

      add(col, line++, 2, new Separator(Color.darkGray));

      // The instance is returned so that folder, separator, extension, headline flag and filter
      // can be read after user input.
      return inst;
   }
}
