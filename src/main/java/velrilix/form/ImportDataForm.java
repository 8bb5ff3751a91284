/*
 * Admin-only form that copies records from a chosen source connection into one table of the fixed
 * target database. The constructor locks the target selector, puts a single import button in place
 * of the standard buttons and fills both name lists. After that, a change of target table rebuilds
 * the filter panel and the importer's filter, and a change of source connection refills the source
 * names. Each refill selects the source name that matches the target table. The import button
 * confirms risky strategies, then sets up the Importer and runs it.
 */
package velrilix.form;

import java.awt.event.ActionEvent;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComboBox;

import velrilix.database.ConnectionPool;
import velrilix.database.Database;
import velrilix.database.NameSet;
import velrilix.database.RecordSourceFactory;
import velrilix.database.Table;
import velrilix.database.filter.Filter;
import velrilix.database.importer.Importer;
import velrilix.factory.FilterFactory;
import velrilix.factory.IconFactory;
import velrilix.form.layout.ImportDataLayout;
import velrilix.form.layout.ImporterLayoutInstance;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;
import velrilix.view.filter.FilterView;

public class ImportDataForm extends PluginForm {

   /**
    * Created once per form with the target database. Its filter follows the selected target table,
    * while its import source is set only for the length of one run.
    */
   private Importer myImporter;

   private JButton myImportButton;

   private ImporterLayoutInstance myLayoutInstance;

   public ImportDataForm(Database target) {
      super(
         "Tabellen (Import)", IconFactory.getIcon("import"), "Importieren von Tabellen",
         new ImportDataLayout()
      );

      
      // Layout instance
      myLayoutInstance = (ImporterLayoutInstance) super.getLayoutInstance();
      
      // Importer
      myImporter = new Importer(target);
      
      // Parameters
      myLayoutInstance.getSelectTargetDatabase().setSelectedConnection(target);
      myLayoutInstance.getSelectTargetDatabase().setEnabled(false);
      myLayoutInstance.getSelectSourceDatabase().requestFocus();
            
      // Buttons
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
   
      // Listen
      myLayoutInstance.getSelectSourceDatabase().addActionListener(this);
      // The form itself listens to the combo boxes, and handleAction tells them apart by comparing
      // the event source.
      myLayoutInstance.getSelectTargetDatabase().addActionListener(this);
      myLayoutInstance.getSelectTargetName().addActionListener(this);
      
      // Target names are filled first because updateSourceTableSelection ends by selecting the
      // source entry that matches the selected target table.
      updateTargetTableSelection();
      updateSourceTableSelection();
      
   }
   
   public boolean isOnlyForAdmin() { return true; }

   protected void handleAction(ActionEvent e) {

      if (e.getSource() == myLayoutInstance.getSelectTargetDatabase()) {
         updateTargetTableSelection();
      }

      if (e.getSource() == myLayoutInstance.getSelectTargetName()) {
         updateTargetNameDependencies();
      }
      
      if (e.getSource() == myLayoutInstance.getSelectSourceDatabase()) {
         updateSourceTableSelection();
      }

      if (e.getSource() == myImportButton) {
         int strategy = myLayoutInstance.getStrategy();
         Message warning = null;

         // Strategies 3 and 2 need confirmation: the warning for 3 says all records are deleted
         // before the import, the one for 2 that records may be overwritten silently. Any other
         // strategy runs without a dialog.
         if (strategy == 3) {
            warning = new Message(
               "Datenverlust möglich",
               "Sie sind im Begriff, ALLE Datensätze vor dem Import zu löschen!"+
               " Sind Sie absolut sicher, dass Sie das tun möchten?",
               1, "ImportDateForm.handleAction(...)"
            );
         }

         if (strategy == 2) {
            warning = new Message(
               "Datenverlust möglich", 
               "Datensätze können überschrieben werden, ohne dass Sie davon benachrichtigt werden."+
               " Sind Sie absolut sicher, das Sie das tun möchten?",
               1, "ImportDateForm.handleAction(...)"
            );
         }

         if (warning != null) {
            MDialog dialog = new MDialog(
               warning, 
               MDialog.BUTTONS_YES_NO_CANCEL,
               MDialog.ICONS_YES_NO_CANCEL
            );     
            dialog.setVisible(true);
            // Any result other than the Ja button aborts the import before a source factory is
            // created.
            if (dialog.getResult() != "Ja")
               return;              
         }

         // A fresh factory is built on every click from the properties of the source connection
         // selected at that moment.
         RecordSourceFactory sourceDb =
            ConnectionPool.createRecordSourceFactory(
               myLayoutInstance.getSelectSourceDatabase().getSelectedConnectionProperties()
            );

         myImporter.setImportSource(sourceDb);
         myImporter.setReplaceStrategy(myLayoutInstance.getStrategy());
         myImporter.setSourceName(myLayoutInstance.getSourceName());
         myImporter.setTargetName(myLayoutInstance.getTargetName());
         myImporter.run();   
         // Clearing the source afterwards means the importer holds no factory between runs, so the
         // next click must set a new one.
         myImporter.setImportSource(null);
      }

   }

   protected void save() {
   }

   protected void load() {
   }
   
   protected void init() {
      myImportButton.requestDefaultFocus();
      myImportButton.requestFocus();
   }
   
   private void updateTargetTableSelection() {
   	
      // Only tables whose isCopyAllowed is true are offered. With no target database the list
      // stays empty and is disabled.
      JComboBox selection = myLayoutInstance.getSelectTargetName();
      Database targetDb = myImporter.getImportTarget();
      selection.removeAllItems();
      selection.setEnabled(targetDb != null);

      if (targetDb != null) {
         NameSet tables = targetDb.getTableNames();
         for (int i = 0; i < tables.getNameNumber(); i++) {
            Table tab = targetDb.getTable(tables.getName(i));
            if (tab.isCopyAllowed())
               selection.addItem(tab.getName());
         }
      }
      
      selection.repaint();
   }

   private void updateSourceTableSelection() {

      // The source names come from the connection's sources property, parsed into a NameSet, not
      // from the tables of the source database.
      Properties prop = myLayoutInstance.getSelectSourceDatabase().getSelectedConnectionProperties();
      NameSet sourceNames = new NameSet(prop.getProperty("sources"));
      JComboBox selection = myLayoutInstance.getSelectSourceName();
      selection.removeAllItems();
      
      for (int i = 0; i < sourceNames.getNameNumber(); i++) {
         selection.addItem(sourceNames.getName(i));
      }
      
      synchronizeNames();
      
   }

   private void updateTargetNameDependencies() {
   	
      // The old filter view is removed first so that the panel shows at most the view built below.
      myLayoutInstance.getFilterPanel().removeAll();
      Table targetTable = myImporter.getImportTarget().getTable((String)myLayoutInstance.getSelectTargetName().getSelectedItem());

      // A table that is unknown or not valid sets the importer's filter to null, so a filter from
      // a previously selected table is not carried over.
      if (targetTable != null) {
         if (targetTable.isValid()) {
            Filter theFilter = FilterFactory.createFilter(
               targetTable.getFields(), targetTable.getProperties()
            );
            myImporter.setFilter(theFilter);
            FilterView theView = theFilter.createDefaultView();
            myLayoutInstance.getFilterPanel().add(theView.getComponent());
         } else 
         	myImporter.setFilter(null);
      } else 
     		myImporter.setFilter(null);
     		   
      myLayoutInstance.getFilterPanel().revalidate();
      synchronizeNames();
   }

   private void synchronizeNames() {
      JComboBox sourceSelection = myLayoutInstance.getSelectSourceName();
      JComboBox targetSelection = myLayoutInstance.getSelectTargetName();
      // Copies the target table name into the source combo. In Swing, a non-editable JComboBox
      // keeps its current selection when the given item is not in its list.
      sourceSelection.setSelectedItem(targetSelection.getSelectedItem());
      sourceSelection.repaint();
   }

}
