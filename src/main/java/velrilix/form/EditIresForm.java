/*
 * Edits the IRES scale table through a buffer. fillIntoForm copies every buffered record into a
 * private vector of clones and hands it to the layout's table, so the user's edits change only the
 * clones. save writes each clone to mini_ires_prozentrangwerte, shows an error dialog for each
 * failed write, and then leaves edit mode. The layout's table is enabled only while the form is in
 * edit mode.
 */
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
import velrilix.form.layout.EditIresLayout;
import velrilix.form.layout.EditIresLayoutInstance;
import velrilix.form.layout.LayoutInstance;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;

public class EditIresForm extends PluginForm {
	TableBuffer myIresBuffer;
	EditIresLayoutInstance myLayoutInstance;
	Database myDatabase;

	/**
	 * Holds the clones shown in the table. Every fill clears and refills this vector, so a reload
	 * drops edits that were not saved.
	 */
	Vector	myClonedData = new Vector();

	public EditIresForm(Database db, TableBuffer bIresSkalen)	{
			super("Ires-Skalen",
						IconFactory.getIcon("edit"),
						"Bearbeiten der Ires-Skalen",
						new EditIresLayout(bIresSkalen.getSource().getFields()),
						false);

			myLayoutInstance=(EditIresLayoutInstance)super.getLayoutInstance();
			myLayoutInstance.setTableEnabled(super.getEditMode());

			myDatabase = db;
			myIresBuffer = bIresSkalen;
	}

	protected void init(){ /*no init*/ }
	protected void handleAction(ActionEvent a) {/*no actions*/}

	/**
	 * Synchronized, so two fills cannot interleave their work on the shared clone vector.
	 */
	public synchronized void fillIntoForm(LayoutInstance layoutInstance,
																				ValueSet initialData,
																				ValueSet additionalData){
		EditIresLayoutInstance inst = (EditIresLayoutInstance)layoutInstance;

		// Klone Daten vom Buffer in das Formular, dadurch aenderungen durch den User nur im Formular,
		//  aber nicht sofort in der Datenbank!
		Iterator records = myIresBuffer.getRecords().iterator();
		// The same vector instance is cleared rather than replaced, so the layout is given this
		// one object on every fill.
		myClonedData.removeAllElements();
		while (records.hasNext()) {
			ValueSet record = (ValueSet)records.next();
			myClonedData.add(record.getClone());
		}

		inst.setData(myClonedData);
	}

	protected void setEditModeHook(boolean edit){
		if (myLayoutInstance!=null){
			myLayoutInstance.setTableEnabled(edit);
		}
	}

	protected void load() {
		fillIntoForm();
	}

	protected void save() {
		Table target = myDatabase.getTable("mini_ires_prozentrangwerte");
		// Collection is on for the whole write loop and switched off after the last record.
		target.setEventCollection(true);
		Iterator records = myClonedData.iterator();
		while(records.hasNext()) {
			ValueSet record = (ValueSet) records.next();
			WriteError result = target.setSecureRecord(record);
			// Any type other than 0 counts as a failure. The loop continues, so the remaining
			// records are still written and each failure gets its own dialog.
			if(result.getType() != 0) {
				Message m = new Message("Fehler beim Speichern",
																"Die IRES-Score-Tabelle konnte nicht "
																+ "gespeichert werden.\n"
																+ "Prüfen Sie, ob eine Verbindung "
																+ "mit der Datenbank besteht und Sie die "
																+ "notwendigen Zugriffsrechte haben.",
																2,
																"EditIresForm.save()");
				MDialog dialog = new MDialog(m,
																			MDialog.BUTTONS_OK,
																			MDialog.ICONS_OK);
				dialog.setVisible(true);
			}
		}
		target.setEventCollection(false);

		// Edit mode is left after the loop whether or not any write failed.
		setEditMode(false);
	}

}
