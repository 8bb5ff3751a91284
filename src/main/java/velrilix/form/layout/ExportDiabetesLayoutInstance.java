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
public class ExportDiabetesLayoutInstance extends ConcreteLayoutInstance 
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
    * POSSIBLE_EXTENSION_DEFAULT_SEPARATOR holds indices into this box's entries, so the order of
    * its entries must match those numbers.
    */
   private MSelectSeparator mySelectSeparator = new MSelectSeparator();
   /**
    * Entries are added in the order of POSSIBLE_EXTENSION_VIEWS. getExtension maps the selected
    * index into POSSIBLE_EXTENSIONS, so the three extension arrays must keep the same length and
    * order.
    */
   private JComboBox mySelectExtension = new MComboBox();
   /**
    * The folder selection starts with an empty path.
    */
   private MSelectFolder mySelectFolder = new MSelectFolder("");
   
   /** Der Filter, mit dem ausgewählt wird, welche Bögen sollen exportiert werden */
   private FilterView myFilterView = null;
   
   /** Der Filter, mit dem ausgewählt wird, welche Bögen sollen exportiert werden */
   private Filter myFilter = null;
   
   /**
    * Legt die Eingabefelder an und Initialisiert diese ggf.mit Default Werten
    *
    * @param input Input Elemente, die zu diesem Layout gehören
    * @param source Die Datenbank aus der die Bögen exportiert werden sollen
    */
   public ExportDiabetesLayoutInstance(Vector input, Database source) {
   
      // input may be null; the layouts pass null.
      super(input);
      
      // Auswahl der Dateinamenserweiterung
            
      for (int i = 0; i < POSSIBLE_EXTENSION_VIEWS.length; i++) {
         mySelectExtension.addItem(POSSIBLE_EXTENSION_VIEWS[i]);
      }
      // The item listener is registered only at the end of the constructor. This initial selection
      // therefore does not touch the separator, which keeps its own default.
      mySelectExtension.setSelectedIndex(0);

      // Parameter für den Export
             
      mySelectHeadline.setSelected(false);
      
      // Filter zum Festlegen, was in den Export soll
      
      Table tPatienten = source.getTable("patienten");
      // source must not be null. The filter is built over the fields of the "patienten" table
      // under the name "exportModules".
      myFilter = FilterFactory.createFilter(tPatienten.getFields(), 
         FILTER_NAME);
      // The view is created from this filter once, so getFilterView and getFilter always refer to
      // the same pair.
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
    * @return Verzeichnis in das der Export erzeugt wird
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
    * Liefert ein Flag, ob eine Headline im Export benötigt wird
    *
    * @return <I>true</I> wenn eine Headline benötigt wird, sonst 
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
      // getSelectedIndex returns -1 without a selection, which would throw here. The constructor
      // selects index 0, so an entry is selected as long as no items are removed.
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
    * Haendelt Item-Events, die von dem Combo Box ausgeloest werden
    *
    * @param e Das Item-Event
    */
   public void itemStateChanged(ItemEvent e) {
      // A change fires DESELECTED for the old item and SELECTED for the new one, and only SELECTED
      // is handled. The separator is therefore set once per change. For example, ".XLS" (index 2)
      // selects separator index 2, while ".txt" and ".csv" both select index 0.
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
