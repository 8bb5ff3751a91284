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
public class ExportModulesLayout extends GridBagSectionLayout {

   /** Die Database, der die Daten entnommen werden */
   private Database mySourceDatabase = null;
   
   /**
    * Legt die verwendeten Daten fest.
    *
    * @param source Database in der sich die Daten befinden
    */
   public ExportModulesLayout(Database source) {
      // The database is only stored here; the instance created in prepareLayout reads its
      // "patienten" table, so it must be set by then.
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
      
      // Two columns: labels left, inputs right; full-width rows span both.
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

      // From here on the spacing is 24 instead of 8.
      super.setSpace(24);

      // Verzeichnis, Dateiname, ...
      
      add(col, line++, 2, new BoldText("Zielordner:"));
      // The components belong to the instance; this layout only places them and never reads their
      // values.
      add(col, line++, 2, inst.getSelectFolder());

      addSpace(16);

      // Datenstruktur (Trennzeichen, Feldblock, ...)

      add(col, line++, 2, new Separator(Color.darkGray));
      add(col, line++, 2, new BoldText("Dateistruktur:"));

      // The label column gets 0.0. The input is anchored WEST so it stays next to the
      // right-aligned label.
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
      // The filter view selects which forms are exported and spans both columns.
      add(col, line++, 2, inst.getFilterView());
      addSpace(8);

      add(col, line++, 2, new Separator(Color.darkGray));

      // The caller reads folder, separator, extension, headline flag and filter from this
      // instance.
      return inst;
   }
}
