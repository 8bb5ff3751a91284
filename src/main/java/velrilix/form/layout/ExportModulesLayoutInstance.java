package velrilix.form.layout;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import velrilix.database.Database;
import velrilix.database.Table;
import velrilix.database.filter.Filter;
import velrilix.factory.FilterFactory;
import velrilix.gui.MComboBox;
import velrilix.gui.MSelectFolder;
import velrilix.gui.MSelectSeparator;
import velrilix.view.filter.FilterView;

/**
 * Instanz zum Layout einer Maske.
 */
public class ExportModulesLayoutInstance extends ConcreteLayoutInstance 
   implements ItemListener {
   
   /** Die möglichen Dateinamenserweiterungen */
   private static final String[] POSSIBLE_EXTENSIONS = {
      ".txt", ".csv", ".xls"
   };
   
   /** Die Bezeichnungen zu den Dateinamenserweiterungen */
   private static final String[] POSSIBLE_EXTENSION_VIEWS = {
      ".TXT Textdatei",
      ".CSV Trennzeichendatei",
      ".XLS Microsoft(tm) Excel"
   };
   
   /** 
    * Der zu den Dateinamenserweiterungen passende Default Trenner (Index)
    */
   private static final int[] POSSIBLE_EXTENSION_DEFAULT_SEPARATOR = 
      {0, 0, 2 };
   
   /** Eintrag der Defaulterweiterung */
   private static final int DEFAULT_EXTENSION = 0;
   
   /** Filter Name */
   private static final String FILTER_NAME = "exportModules";
   
   // Inputs als div. Komponenten 
   
   private JCheckBox mySelectHeadline = new JCheckBox();
   /**
    * The default separator table holds indices into this box, so its entry order must fit those
    * numbers.
    */
   private MSelectSeparator mySelectSeparator = new MSelectSeparator();
   /**
    * Entries follow POSSIBLE_EXTENSION_VIEWS in order. getExtension looks the selected index up in
    * POSSIBLE_EXTENSIONS, so both arrays and the default separator table need equal length and
    * order.
    */
   private JComboBox mySelectExtension = new MComboBox();
   /**
    * The folder selection starts in data/export/, like the ADDK and Diabetes-Check exports.
    */
   private MSelectFolder mySelectFolder = new MSelectFolder("data/export/");
   
   /** Der Filter, mit dem ausgewählt wird, welche Bögen
    * exportiert werden sollen.
    */
   private FilterView myFilterView = null;
   
   /** Der Filter, mit dem ausgewählt wird, welche Bögen
    * exportiert werden sollen.
    */
   private Filter myFilter = null;
   
   /**
    * Legt die Eingabefelder an und Initialisiert diese ggf.mit Default Werten
    *
    * @param input Input Elemente, die zu diesem Layout gehören
    * @param source Die Datenbank aus der die Bögen exportiert werden sollen
    */
   public ExportModulesLayoutInstance(Vector input, Database source) {
   
      // input may be null, as both export layouts pass.
      super(input);
      
      // Auswahl der Dateinamenserweiterung
            
      for (int i = 0; i < POSSIBLE_EXTENSION_VIEWS.length; i++) {
         mySelectExtension.addItem(POSSIBLE_EXTENSION_VIEWS[i]);
      }
      // This runs before the listener is added at the end of the constructor, so it does not
      // change the separator.
      mySelectExtension.setSelectedIndex(0);

      // Parameter für den Export
             
      mySelectHeadline.setSelected(false);
      
      // Filter zum Festlegen, was in den Export soll
      
      Table tPatienten = source.getTable("patienten");
      // source must not be null. The filter covers the fields of the "patienten" table, named
      // "exportModules".
      myFilter = FilterFactory.createFilter(tPatienten.getFields(), 
         FILTER_NAME);
      // The view is made once from this filter, so getFilterView and getFilter stay consistent.
      myFilterView = myFilter.createDefaultView();
      
      // Interessant um automatisches Setzen der Trenner zu erreichen
      
      mySelectExtension.addItemListener(this); 
   }

   /**
    * Liefert das Eingabe-Feld zum Auswählen der Trennzeichens.
    *
    * @return Component: Auswahl Trennzeichen
    */
   public JComponent getSelectSeparator() {
      return mySelectSeparator;
   }
   
   /**
    * Liefert das Eingabe-Feld zum Auswählen einer Dateiname Erweiterung.
    *
    * @return Component: Auswahl Erweiterung
    */
   public JComponent getSelectExtension() {
      return mySelectExtension;
   }
   
   /**
    * Liefert das Eingabe-Feld um anzugeben, ob eine Headline 
    * benötigt wird.
    *
    * @return Component: Headline
    */
   public JComponent getSelectHeadline() {
      return mySelectHeadline;
   }
   
   /**
    * Liefert das Eingabe-Feld um anzugeben, in welches Verzeichnis 
    * die Export Datei erzeugt wird.
    *
    * @return Component: Zielverzeichnis der .CSV Dateien
    */
   public JComponent getSelectFolder() {
      return mySelectFolder;
   }
   
   /**
    * Liefet die Komponente zum festlegen, welche Bögen exportiert 
    * werden sollen.
    *
    * @return Den Controller des Filter Components
    */
   public JComponent getFilterView() {
      return myFilterView.getComponent();
   }

   /**
    * Liefert das Verzeichnis, in das exportiert werden soll
    *
    * @return Verzeichnis in das exportiert werden soll
    */
   public String getFolder() {
      return mySelectFolder.getFolder();
   }
   
   /**
    * Liefert das Trennzeichen für den Export
    *
    * @return Das Trennzeichen für den Export
    * @see velrilix.gui.MSelectSeparator
    */
   public String getSeparator() {
      return mySelectSeparator.getSeparator();
   }
   
   /**
    * Liefert ein Flag, ob eine Headline exportiert werden soll
    *
    * @return <I>true</I> wenn eine Headline erzeugt werden soll, sonst 
    * <I>false</I>
    */
   public boolean getHeadline() {
      return mySelectHeadline.isSelected();
   }
   
   /**
    * Liefert eine passende Dateinamen Erweiterung
    *
    * @return Dateinamen Erweiterung inkl. '.'
    */
   public String getExtension() {
      // With no selected entry the index would be -1 and this would throw. Index 0 is selected in
      // the constructor.
      return POSSIBLE_EXTENSIONS[mySelectExtension.getSelectedIndex()];
   }
   
   /**
    * Liefert den Filter, der angibt, welche Bögen exportiert werden
    *
    * @return Der anzuwendende Filter
    */
   public Filter getFilter() {
      return myFilter;
   }
   
   /**
    * Implementiert die Methode in dem Interface ItemListener,
    * um auf Auswahlaenderungen des Benutzers angemessen reagieren
    * zu koennen.
    *
    * @param e Das Objekt mit den Item Events.
    */
   public void itemStateChanged(ItemEvent e) {
      // Only SELECTED is handled, because every change also fires DESELECTED for the old item.
      // ".xls" (index 2) selects separator 2; the other two select 0.
      if (e.getStateChange() == ItemEvent.SELECTED && 
         e.getSource() == mySelectExtension) {
         // Ändern des Trenners entsprechend dem Dateityp
         mySelectSeparator.setSelectedIndex(
            POSSIBLE_EXTENSION_DEFAULT_SEPARATOR[
               mySelectExtension.getSelectedIndex()]);
         // The separator box is redrawn after its selection was changed from code.
         mySelectSeparator.repaint();
      }
   }
}
