/*
 * Migrates data from an older database, reached through the importOldVersion connection, into the
 * target database when the import button is pressed. runImport works in a fixed order. First the
 * single source institut record, which must carry the configured institute number, goes to the
 * target; it is overwritten there if the first write reports a non-zero type. Next, each source
 * table marked import_allow_copy=yes is copied with its fields reordered to the target layout.
 * Last, the patienten records are merged with the per-area flags of übersicht_dokumentationsbögen
 * and written. Progress and errors go to the layout's message output.
 */
package velrilix.form;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;

import velrilix.Configuration;
import velrilix.database.ConnectionPool;
import velrilix.database.Database;
import velrilix.database.NameSet;
import velrilix.database.Table;
import velrilix.database.ValueSet;
import velrilix.database.WriteError;
import velrilix.database.importer.Importer;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemAreaState;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.factory.IconFactory;
import velrilix.form.layout.ImportOldVersionLayout;
import velrilix.form.layout.ImportOldVersionLayoutInstance;
import velrilix.gui.MGuiStyleFactory;
import velrilix.message.Message;
import velrilix.message.MessageOutput;

public class ImportOldVersionForm extends PluginForm {
   
   /**
    * Source table property that must be yes, in any letter case, for a table to be copied
    * unchanged. A missing property counts as no.
    */
   private static final String ALLOW_COPY_PROPERTY = "import_allow_copy";	
   
   private JButton myImportButton;
   private MessageOutput out;
   private ImportOldVersionLayoutInstance myLayoutInstance;
   private Database myTargetDatabase = null;

   public ImportOldVersionForm(Database target) {
      super(
         "Import (Datenübernahme)", IconFactory.getIcon("import"),
         "Datenübernahme von Velrilix V1.5 und V1.6",
         new ImportOldVersionLayout(),
         false
      );
        
      // Import button
      myImportButton = MGuiStyleFactory.createCustomButton("Importieren");

      // Layoutinstance und message out holen
      myLayoutInstance = (ImportOldVersionLayoutInstance) super.getLayoutInstance();      
      out = myLayoutInstance.getMessageOutput();
      
      // Ziel-Datenbank setzen
      myTargetDatabase = target;

      // Buttons
      super.setEditButton(false);
      super.setSaveButton(false);
      super.setCancelButton(false);
      super.setResetButton(false);
      super.addEditModeButton(myImportButton);
      super.setEditDefault(true);
      super.setEditMode(true);
   
   }
   
   /**
    * Modifies the passed records in place by setting instituts_nr on each one, so callers see the
    * stamped values afterwards. The returned Vector is what writeNewData reports as failures.
    */
   private Vector writeData(Vector data, Table targetTable, String instituteNumber) {
   	
   	// Institutenummer setzen
   	Iterator records = data.iterator();
   	while (records.hasNext()) {
   		ValueSet record = (ValueSet)records.next();
   		record.setValue("instituts_nr", instituteNumber);	
   	}
   	
   	// Zurückgeben der Fehler
   	return Importer.writeNewData(data, targetTable, 1, null);

   }

   private void runImport() {
   
   	// Messages löschen
      myLayoutInstance.clearMessageOutput();
   
   	// Verbindung herstellen
      Database mySourceDatabase =
         ConnectionPool.createSQLTablePool(
            ConnectionPool.getConnection("importOldVersion")
         );
      out.print(new Message("Verbindung mit der Datenbank herstellen (Verbindungsdatei [importOldVersion.properties])", 0, "ImportOldVersion.runImport()"));
      // Connection failure is read from isValid afterwards and ends the import before anything is
      // written.
      mySourceDatabase.connect();
      if (!mySourceDatabase.isValid()) {
      	out.print(new Message("Es konnte keine Verbindung mit \"importOldVersion\" hergestellt werden", 2, "ImportOldVersion.runImport()"));
      	return;
      }
      
      // PFLICHT! Institutseintrag darf nur einmal existieren - überschreibe den alten.
      // MUSS als erstes laufen!!!!
      // Hole Institutsbeschreibung 
      String replaceInstituteNumber = Integer.toString(Configuration.getInstituteNumber());
      // The institute step runs first, and any problem in it ends the whole import, so no other
      // table is copied for an unverified institute. Every exception inside the step is caught,
      // printed and ends the import as well.
      try {
       	out.print(new Message("Lade Quelltabelle <institut>", 0, "ImportOldVersion.runImport()"));
      	Table sourceInstitut = mySourceDatabase.getTable("institut");
      	Vector result = sourceInstitut.getCompleteRecords();
      	// Exactly one source row is required: none or several both abort.
      	if ((result == null)||(result.size() == 0)) {
      		out.print(new Message("Quelltabelle <institut> hat keine Einträge", 2, "ImportOldVersion.runImport()"));
      		return;
      	}
      	if (result.size() > 1) {
      		out.print(new Message("Quelltabelle <institut> hat mehrere Einträge", 2, "ImportOldVersion.runImport()"));
      		return;
      	}
      	
      	// Ergebnis transformieren
      	Table targetInstitut = myTargetDatabase.getTable("institut");
				// Records are rearranged into the target table's field order before any field is
				// read by name or written.
				result = Importer.transformFieldOrdering(result, sourceInstitut.getFields(), targetInstitut.getFields()); 
			
				// Neueten Institutsnummer überprüfen
      	ValueSet record = (ValueSet)result.firstElement();
      	String newInstituteNumber = record.getValue("instituts_nr");
      	// Example: with a configured institute number of 12 and a source record carrying 13, the
      	// import stops here before any other table is copied.
      	if (!replaceInstituteNumber.equals(newInstituteNumber)) {
      		out.print(new Message("Unterschiedliche Institutsnummern ("+replaceInstituteNumber+" und "+newInstituteNumber+")", 2, "ImportOldVersion.runImport()"));
      		return;
      	} 
      	
      	// Existiert alter Eintrag - dann überschreibe ihn
      	if (targetInstitut.setSecureRecord(record).getType() != 0) {
      		out.print(new Message("Alte Institutsdaten werden überschrieben", 1, "ImportOldVersion.runImport()"));
      		WriteError error = targetInstitut.overwriteRecord(record);
      		if (error.getType() != 0) {
      			out.print(new Message("Fehler beim Schreiben der neuen Institutsdaten", 2, "ImportOldVersion.runImport()"));
      			out.print(new Message(error.getMessage(), 2, "ImportOldVersion.runImport()"));
      			return;
      		}
      	}
      	
      } catch (Exception e) {
      	out.print(new Message("Ausnahmefehler ("+e.getClass().getName()+")", 0, "ImportOldVersion.runImport()"));
      	e.printStackTrace();
      	return;
      }
      out.print(new Message("Tabellen <institut> wurde importiert", 0, "ImportOldVersion.runImport()"));
      	
      // Namen der Quelltabellen bestimmen
      NameSet tables = mySourceDatabase.getTableNames();

      // Ersetze alle Tabellen ...   
      for (int i=0; i<tables.getNameNumber(); i++) {
      	
      	// Bestimme Namen und Tabelle
      	String tableName = tables.getName(i);
      	Table sourceTable = mySourceDatabase.getTable(tableName);
      	
      	// 1:1 kopierbare Tabellen
      	if ("yes".equalsIgnoreCase(sourceTable.getProperties().getProperty(ALLOW_COPY_PROPERTY, "no"))) {
	      	
	      	out.print(new Message("Lade Quelltabelle <"+tableName+"> (wird 1:1 kopiert)", 0, "ImportOldVersion.runImport()"));
	      	Vector data = sourceTable.getCompleteRecords();
	      	Table targetTable = myTargetDatabase.getTable(tableName);
	      	data = Importer.transformFieldOrdering(data, sourceTable.getFields(), targetTable.getFields());
	      	// A null result from getCompleteRecords counts as zero records, and empty tables are
	      	// not written.
	      	int records = (data != null) ? data.size() : 0;
	      	if (records > 0) writeData(data, targetTable, replaceInstituteNumber);      		
      	}  
      }
      
      // Behandle nicht 1:1 kopierbare Tabellen ...
      // Patienten 
      out.print(new Message(null, "Importieren der Tabelle <patienten> (Modulstatus konvertieren)", 0, "ImportOldVersion.runImport()"));
      Table sourcePatienten = mySourceDatabase.getTable("patienten");
      Table targetPatienten = myTargetDatabase.getTable("patienten");
      Table sourceState = mySourceDatabase.getTable("übersicht_dokumentationsbögen");
      Vector patientData = sourcePatienten.getCompleteRecords();
      Vector stateData = sourceState.getCompleteRecords();
      if ((patientData != null)&&(patientData.size() > 0)) {
      	// Patienten haben nun die neue Feldreihenfolge
      	patientData = Importer.transformFieldOrdering(patientData, sourcePatienten.getFields(), targetPatienten.getFields());
      	// Patienten in HashTable eintragen
      	Hashtable pHash = new Hashtable(patientData.size() * 2);
      	// The index is taken from the target fields because patientData has already been reordered
      	// to the target layout.
      	int aufnIndex = targetPatienten.getFields().getIndex("aufn_nr");
      	Iterator patients = patientData.iterator();
      	while (patients.hasNext()) {
      		ValueSet patient = (ValueSet)patients.next();
      		// If two patients share an aufn_nr, the later one replaces the earlier in the map, so
      		// only the later one receives state data; both are still written.
      		pHash.put(patient.getValue(aufnIndex), patient); 
      	}
      	// Füge die Patientendaten aus dem alten Status in den neuen über
      	if ((stateData != null)&&(stateData.size() > 0)) {
      		Iterator records = stateData.iterator(); 
      		// Reused for the state records, whose fields keep the source order of the state table.
      		aufnIndex = sourceState.getFields().getIndex("aufn_nr");
      		while (records.hasNext()) {
      			ValueSet state = (ValueSet)records.next();
      			ValueSet patient = (ValueSet)pHash.get(state.getValue(aufnIndex));
      			// State rows without a matching patient only produce a warning. Patients without a
      			// state row are written without state conversion.
      			if (patient != null) {
      				// Überspringe nicht existierende Patienten ...
      				// Verarbeite Problemdomains
      				Iterator domains = ProblemDomainList.getProblemDomains().iterator();
      				while (domains.hasNext()) {
      					ProblemDomain domain = (ProblemDomain)domains.next();
      					// A domain exists when any of its areas has a flag, and then all its areas exist.
      					boolean domainExists = false; 
      					Iterator areas = domain.getProblemAreas().iterator();
      					while (areas.hasNext()) {
      						String areaField = ((ProblemArea)areas.next()).getFieldName();
      						// A flag counts only when the _E, _P or _R field holds exactly the
      						// string 1.
      						if ("1".equals(state.getValue(areaField+"_E")) || "1".equals(state.getValue(areaField+"_P")) || "1".equals(state.getValue(areaField+"_R")))
      							domainExists = true;
      					}
      					areas = domain.getProblemAreas().iterator();
      					// Every area of the domain is rewritten, flagged or not. An unflagged area
      					// in an existing domain still gets existing set to true, while the areas
      					// of a domain with no flags get false.
      					while (areas.hasNext()) {
      						ProblemArea area = (ProblemArea)areas.next();
      						String areaField = area.getFieldName();
      						// Übertragen des Status
      						ProblemAreaState areaState = new ProblemAreaState();
      						areaState.setEntered("1".equals(state.getValue(areaField+"_E")));
      						areaState.setPrinted("1".equals(state.getValue(areaField+"_P"))); 
      						boolean requested = "1".equals(state.getValue(areaField+"_R")); 
      						areaState.setRequested(requested); 
      						// The configured user number is recorded only for requested areas.
      						if (requested) 
      							areaState.setUserNumber(Configuration.getUserNumber());
      						// Existenzflags setzen
      						areaState.setExisting(domainExists);
      						// Neuen Wert in ValueSet setzen
      						patient.setValue(areaField, areaState.parseToString());	
      					}
      					// Domänenkürzel schreiben
      					if (domainExists) {
      						// Codes are appended to whatever the record already holds. Example: a
      						// patient with a null problembereiche and two existing domains coded A
      						// and B ends with AB.
      						String codes = patient.getValue("problembereiche");
      						patient.setValue(
      							"problembereiche", 
      							(codes != null) ? codes+domain.getCode() : domain.getCode()
      						);
      					}
      				}
      				out.print(new Message(
      					"Patient["+state.getValue(aufnIndex)+"] hat Problembereiche:"+patient.getValue("problembereiche"),
      					0, "ImportOldVersion.runImport()"
      				));
      			} else {
      				out.print(new Message(
      					"Überzähliger Status für Patient["+state.getValue(aufnIndex)+"]",
      					1, "ImportOldVersion.runImport()"
      				));
      			}
      		}
      	} 
      	// Schreiben
      	Vector errors = writeData(patientData, targetPatienten, replaceInstituteNumber);
      	// Only the patient write failures are listed, each failed entry on its own line.
      	if (!errors.isEmpty()) {
      		out.print(new Message(
      			"Folgende Datensätze konnten nicht geschrieben werden:", 1, "ImportOldVersion.runImport()"
      		));
      		Iterator records = errors.iterator();
      		while (records.hasNext())
      			out.print(new Message(
      				"["+records.next()+"]", 1, "ImportOldVersion.runImport()"
      			));
      	}
      } else {
      	// Reached when the source patienten table returns null or no records; the state table is
      	// then not used.
      	out.print(new Message(
      		"In der Quelldatenbank sind keine Patienten vorhanden",
      		1, "ImportOldVersion.runImport()"
      	));	
      }

   }
   
   protected void handleAction(ActionEvent e) {

      if (e.getSource() == myImportButton) runImport();

   }

   protected void save() {
   }

   protected void load() {
   }
   
   protected void init() {
   }

}
