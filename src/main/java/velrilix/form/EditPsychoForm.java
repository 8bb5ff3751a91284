package velrilix.form;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Vector;

import velrilix.database.Database;
import velrilix.database.Table;
import velrilix.database.TableBuffer;
import velrilix.database.ValueSet;
import velrilix.database.WriteError;
import velrilix.factory.IconFactory;
import velrilix.form.layout.EditPsychoLayout;
import velrilix.form.layout.EditPsychoLayoutInstance;
import velrilix.form.layout.LayoutInstance;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;

/**
 * Bearbeitungsmaske zur Psycho-Datenbank
 */
public class EditPsychoForm extends PluginForm {
	
	// Das Datenbankobjekt, das die Daten hält
	TableBuffer myPsychoBuffer;
	// Das Layout-Objekt
	EditPsychoLayoutInstance myLayoutInstance;		
	// Referenz auf die Datenbank, um diese später schreiben zu können
	Database myDatabase;
	// Liste von ValueSets, dient als Cache für die geänderten Daten
	Vector myClonedData = new Vector();

	public EditPsychoForm(Database db, TableBuffer bPsychoSkalen) {
		
		super(
			// Name
			"Psycho-Skalen",
			// Icon
			IconFactory.getIcon("edit"),
			// Info-Text
			"Bearbeiten der Psycho-Skalen",
			// Layout
			new EditPsychoLayout(bPsychoSkalen.getSource().getFields()),
			// Default-Modus
			false
		);
		
		// Das LayoutInstance-Objekt holen
		myLayoutInstance = (EditPsychoLayoutInstance)super.getLayoutInstance();
		
		// Table enabeln falls das Edit-Flag gesetzt ist
		myLayoutInstance.setTableEnabled(super.getEditMode());
		
		// Datenbank und Bufferobjekt holen
		myDatabase = db;
		myPsychoBuffer = bPsychoSkalen;
		
	}
	
	public synchronized void fillIntoForm(LayoutInstance layoutInstance, ValueSet initialData, ValueSet additionalData) {
		
		EditPsychoLayoutInstance inst = (EditPsychoLayoutInstance)layoutInstance;
		Iterator records = myPsychoBuffer.getRecords().iterator();
		
		// Vektor leeren
		myClonedData.removeAllElements();
		
		// Liste der geänderten Daten mit Arbeitskopien befüllen
		while (records.hasNext()) {
			ValueSet record = (ValueSet)records.next();
			myClonedData.add(record.getClone());
		}		
				
		// Liste an die EditPsychoLayoutInstance übergeben
		inst.setData(myClonedData);
		
	}
	
	protected void setEditModeHook(boolean edit) {
		
		// Tabelle nur bearbeiten, wenn Bearbeitungsmodus gesetzt 
		if (myLayoutInstance != null) {
			myLayoutInstance.setTableEnabled(edit);	
		}
		
	}
	
	protected void load() {
		
		// Neu laden, falls verworfen wurde
		fillIntoForm();
		
	}
	
	protected void save() {
		
		// Tabelle fuer spaeteres Schreiben holen
		Table target = myDatabase.getTable("psycho_skalen");
		
		// Events sammeln
		target.setEventCollection(true);
		
		// Liste der geaenderten Daten durchgehen
		Iterator records = myClonedData.iterator();
		// Every copy is written, changed or not. A failed record shows a dialog, and the loop goes
		// on with the others.
		while (records.hasNext()) {
			// ValueSets mit den neuen Daten rausholen
			ValueSet record = (ValueSet)records.next();

			// ...und in die Datenbank schreiben
			WriteError result = target.setSecureRecord(record);

			if (result.getType() != 0) {
				// Fehler
				Message message =
					new Message(
						"Fehler beim Speichern",
						"Die Psycho-Skalen konnten nicht gespeichert werden",
						1,
						"EditPsychoForm.save()",
						"setRecord(...) returned " + result);
				MDialog dialog =
					new MDialog(message, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
				dialog.setVisible(true);
			}
		}

		// Events wieder anwerfen
		target.setEventCollection(false);
		
		// Zurückkehren in den Lesemodus
		setEditMode(false);
	}
	
	protected void handleAction(ActionEvent e) {
		// Nada
	}

	
	protected void init() {
		// Nothing to do here
	}
}
