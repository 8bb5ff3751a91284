/*
 * Imports patient master records from the fixed importPatientsOnly connection into the target's
 * patienten table. The constructor does all setup once: it builds the record source factory, loads
 * the layout's file settings from the factory configuration and builds the importPatients filter
 * over the source patienten fields. It also configures an ImporterPatientsOnly with source, names
 * and filter, and shows the filter view. The import button confirms risky strategies, writes the
 * layout's file settings back into that configuration and runs the importer.
 */
package velrilix.form;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

import velrilix.database.ConnectionPool;
import velrilix.database.Database;
import velrilix.database.RecordSource;
import velrilix.database.RecordSourceFactory;
import velrilix.database.filter.Filter;
import velrilix.database.importer.Importer;
import velrilix.database.importer.ImporterPatientsOnly;
import velrilix.factory.FilterFactory;
import velrilix.factory.IconFactory;
import velrilix.form.layout.ImportPatientsOnlyLayout;
import velrilix.form.layout.ImportPatientsOnlyLayoutInstance;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;
import velrilix.view.filter.FilterView;

public class ImportPatientsOnlyForm extends PluginForm {
   
   /**
    * Name of the only source connection; the form offers no choice of source.
    */
   private static final String DEFAULT_CONNECTION = "importPatientsOnly"; 
   private static final String FILTER_NAME = "importPatients"; 
   
   private JButton myImportButton;
   private Importer myImporter;
   private ImportPatientsOnlyLayoutInstance myLayoutInstance;

   public ImportPatientsOnlyForm(Database target) {
      super(
         "Patienten (Import)", IconFactory.getIcon("import"), "Importieren von Patienten (nur Stammdaten)",
         new ImportPatientsOnlyLayout(),
         false
      );
      
      myLayoutInstance = (ImportPatientsOnlyLayoutInstance) super.getLayoutInstance();

      // konfiguriere ihn
      RecordSourceFactory factory =
         ConnectionPool.createRecordSourceFactory(
            ConnectionPool.getConnection(DEFAULT_CONNECTION)
         );
         
      // fülle LayoutInstanz mit Daten des Konfgurationsfiles und hole Filter aus Konfiguraton
      myLayoutInstance.setFileLayoutFromProperties(factory.getConfiguration());

      // baue FilterView
      RecordSource source = factory.getRecordSource("patienten");
      // The filter is built from the source fields, unlike in ImportDataForm, which filters on the
      // target table.
      Filter sourceFilter = FilterFactory.createFilter(source.getFields(), FILTER_NAME);

      // Importer Objekt erstellen
      myImporter = new ImporterPatientsOnly(target);
      // The factory stays set for the form's lifetime, so every run reads the same source and
      // configuration.
      myImporter.setImportSource(factory);
      myImporter.setTargetName("patienten");
      myImporter.setSourceName("patienten");
      myImporter.setFilter(sourceFilter);
      
      // Filter setzen
      FilterView view = sourceFilter.createDefaultView();
      myLayoutInstance.getFilterPanel().removeAll();
      myLayoutInstance.getFilterPanel().add(view.getComponent());
      
      // Buttons einsetzen
      super.setEditButton(false);
      super.setSaveButton(false);
      super.setCancelButton(false);
      super.setResetButton(false);
      super.addEditModeButton(
         myImportButton = MGuiStyleFactory.createCustomButton(
            "Importieren", "import"
         )
      );
      super.setEditDefault(true);
      super.setEditMode(true);
   
   }

   protected void handleAction(ActionEvent e) {

      if (e.getSource() == myImportButton) {
         int strategy = myLayoutInstance.getStrategy();
         String warning = null;

         // Strategy 3 warns that all records are deleted before the import, strategy 2 that
         // records may be lost silently. Other strategies run without confirmation.
         if (strategy == 3) {
            warning =
               "Achtung! Sie sind im Begriff, ALLE Datensätze vor dem Import zu löschen!"+
               " Sind Sie absolut sicher, dass Sie das tun möchten?";
         }

         if (strategy == 2) {
            warning = 
               "Achtung! Datensätze können verloren gehen, ohne dass Sie davon benachrichtigt werden."+
               " Sind Sie absolut sicher, das Sie das tun möchten?";
         }

         if (warning != null) {
            Message m =
               new Message(
                  "Datenverlust möglich",
                  warning,
                  1,
                  "ImportPatientsOnly.handleAction(...)"
               );
             MDialog dialog = new MDialog(
               m, MDialog.BUTTONS_YES_NO_CANCEL,
               MDialog.ICONS_YES_NO_CANCEL
             );
             dialog.setVisible(true);
             // Any result other than Ja aborts before the configuration or the importer is
             // touched.
             if (dialog.getResult() != "Ja")
               return;              
         }

         // Hands the importer source's configuration to the layout, the counterpart of
         // setFileLayoutFromProperties in the constructor, done just before each run.
         myLayoutInstance.setFileLayoutIntoProperties(
            myImporter.getImportSource().getConfiguration()
         );

         // The strategy is set again on each click because the same importer is reused across
         // runs.
         myImporter.setReplaceStrategy(myLayoutInstance.getStrategy());
         myImporter.run();
      }

   }

   protected void save() {
   }

   protected void load() {
   }
   
   protected void init() {
   }

}
