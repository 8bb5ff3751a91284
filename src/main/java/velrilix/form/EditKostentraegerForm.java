/*
 * Lets the user maintain a table of cost-carrier records for the configured institute. The
 * constructor builds a Swing panel with a table, a name field and add and delete buttons. Adding
 * builds a new value set from the typed name; deleting marks the selected rows, from the button or
 * the Delete key. Both only change the table model until save runs. Save then deletes the marked
 * rows by key and writes the new rows with fresh keys, while the target table collects its events.
 * Edit mode enables or disables all the controls together, and leaving it clears the selection and
 * the typed text.
 */
package velrilix.form;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import velrilix.Configuration;
import velrilix.database.Table;
import velrilix.database.TableBuffer;
import velrilix.database.ValueSet;
import velrilix.database.WriteError;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.IntegerFilter;
import velrilix.database.filter.OrderFilter;
import velrilix.factory.IconFactory;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MTextDisplay;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;

/**
 * Erlaubt das Hinzufügen und Entfernen von Kostenträgern.
 */
public class EditKostentraegerForm extends PluginForm implements KeyListener {

	// Table
	private JTable				myTable;
	private JTextField			myNameInput;
	private JScrollPane			myScroller;
	private JButton				myAddButton		= MGuiStyleFactory.createCustomButton("Hinzufügen", "save", 'H');
	private JButton				myDeleteButton	= MGuiStyleFactory.createCustomButton("Löschen", "delete", 'L');
	private KostentraegerTableModel	myModel;
	private Table myTarget;
	/**
	 * Buffer passed in by the caller; it feeds the model and is also scanned in save to find the
	 * next free key.
	 */
	private TableBuffer myExistingRecords;
	private KostentraegerTableRenderer myRenderer;

	/**
	 * Creates a new EditKostentraegerForm.
	 */
	public EditKostentraegerForm(Table target, TableBuffer buffer) {

		super("Kostentr" + "ä" + "ger", IconFactory.getIcon("edit"), "Kostentr" + "ä" + "ger hinzuf" + "ü"
				+ "gen/l" + "ö" + "schen", null, false);
		setEditDefault(false);
		
		myTarget = target;
		myExistingRecords = buffer;
		
		// Nur änderbare Einträge des eigenen Instituts
		ComposedFilter editFilter = new ComposedFilter();
		// Only records of this institute with aenderbar set to 1, ordered by their text, go into
		// the editable buffer, so rows from other institutes or locked rows cannot be marked.
		editFilter.addFilter(new IntegerFilter("instituts_nr", Configuration.getInstituteNumber()));
		editFilter.addFilter(new IntegerFilter("aenderbar", 1));
		editFilter.addFilter(new OrderFilter("kostentraeger_text",  0));
		TableBuffer editBuffer = new TableBuffer(myTarget, editFilter);
		
		// Tabelle
		myModel = new KostentraegerTableModel(myExistingRecords, editBuffer, false);
		myTable = new JTable(myModel);
		myTable.setDefaultRenderer(Object.class, myRenderer = new KostentraegerTableRenderer());
		myTable.setShowGrid(true);
		myTable.setRowHeight(20);
		// With the header removed, the table shows only the rows.
		myTable.setTableHeader(null);
		// The form listens for key releases on the table so the Delete key can mark rows, see
		// keyReleased.
		myTable.addKeyListener(this);
		myTable.setOpaque(false);
		
		// TextInput
		myNameInput = new JTextField();
		myNameInput.setDisabledTextColor(Color.black);
		// Pressing Enter in the field fires an action event, which handleAction treats like a
		// click on the add button.
		myNameInput.addActionListener(this);
		
		// ScrollPane
		myScroller = new JScrollPane(myTable);
		myScroller.getViewport().setBackground(MGuiStyleFactory.COLOR_LIST_ENABLED_BG);
		
		// AddBUtton
		myAddButton.addActionListener(this);
		
		// DeleteBUtton
		myDeleteButton.addActionListener(this);

		// Layout	
		int line = 0; // Aktuelle Zeile
		
		JPanel display = new JPanel();
		display.setLayout(new GridBagLayout());
		display.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

		// Liste der Einträge
		display.add(new BoldText("Liste der Kostentr" + "ä" + "ger" + ":", 2), new GridBagConstraints(
				0, line++, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 5), 0, 0));
		// Tabelle
		display.add(myScroller, new GridBagConstraints(0, line++, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 10),
				0, 0));
		
		// Hinzufügen
		display.add(new BoldText("Kostentr" + "ä" + "ger hinzuf" + "ü" + "gen" + ":", 2),
					new GridBagConstraints(0, line++, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 5), 0, 0));
		display.add(new MTextDisplay("Sie k" + "ö" + "nnen einen Kostentr" + "ä" + "ger hinzuf" + "ü" + "gen, indem sie die Bezeichnung in das untenstehende Textfeld eingeben und durch den Druck von entweder [Enter] oder dem Button \"Hinzuf" + "ü" + "gen\" best" + "ä" + "tigen." + " Neu hinzugef" + "ü" + "gte Kostentr" + "ä" + "ger erscheinen in der Liste gr" + "ü" + "n hinterlegt.", 'P', false),
					new GridBagConstraints(0, line++, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 10, 0, 5), 0, 0));
		// The name field and the add button share one grid row: this call keeps line, and the
		// button's call advances it.
		display.add(myNameInput, new GridBagConstraints(0, line, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10),
				0, 0));
		display.add(myAddButton, new GridBagConstraints(1, line++, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10,
				10), 0, 0));
		
		// Löschen
		display.add(new BoldText("Kostentr" + "ä" + "ger l" + "ö" + "schen" + ":", 2),
					new GridBagConstraints(0, line++, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 5), 0, 0));
		display.add(new MTextDisplay("Sie k" + "ö" + "nnen einen Kostentr" + "ä" + "ger l" + "ö" + "schen, indem Sie ihn in der Liste markieren und entweder die Taste [Entf] oder den Button \"L" + "ö" + "schen\" dr" + "ü" + "cken. Gel" + "ö" + "schte Kostentr" + "ä" + "ger erscheinen in der Liste braun hinterlegt." + " Sie k" + "ö" + "nnen nur Kostentr" + "ä" + "ger l" + "ö" + "schen, die Sie selbst hinzugef" + "ü" + "gt haben.", 'P', false),
					new GridBagConstraints(0, line++, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 10, 0, 5), 0, 0));
		display.add(myDeleteButton, new GridBagConstraints(1, line++, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10,
				10), 0, 0));
		
		// Layout fertigmachen
		setLayoutComponent(display);
		// Switching edit mode on and then off leaves the new form in read mode after passing
		// through both states.
		setEditMode(true);
		setEditMode(false);
	}

	/**
	 * @see velrilix.form.Form#setEditModeHook(boolean)
	 */
	protected void setEditModeHook(boolean edit) {

		super.setEditMode(edit);
		
		// Buttons enablen
		if (myAddButton != null)
			myAddButton.setEnabled(edit);
		if (myDeleteButton != null)
			myDeleteButton.setEnabled(edit);
		
		// Tabelle enablen
		if (myModel != null) {
			myModel.setEditMode(edit);
			// A non-opaque viewport does not paint its background, so the list colour set at
			// construction shows only in edit mode.
			myScroller.getViewport().setOpaque(edit);
			myTable.setEnabled(edit);
			// Clearing the selection on leaving edit mode means no stale selection can be marked
			// on the next edit.
			if (!edit) myTable.clearSelection();
		}
		
		// Textfeld
		if (myNameInput != null) {
			myNameInput.setEnabled(edit);
			myNameInput.setOpaque(edit);
			if (!edit) myNameInput.setText(null);
		}
	}
	

	/**
	 * Markiert alle ausgewählten Einträge in der Liste als gelöscht.
	 */
	private void markDeleted() {
		
		// Passes every selected row index at once; with no selection the array is empty.
		myModel.mark(myTable.getSelectedRows());
	}

	/**
	 * @see velrilix.form.ViewForm#handleAction(ActionEvent)
	 */
	protected void handleAction(ActionEvent e) {

		if (e.getSource() == myNameInput || e.getSource() == myAddButton) {
			// The key field is left unset here; save assigns it only when the row is written.
			ValueSet newLine = myTarget.getFields().createStringSet();
			newLine.setValue("instituts_nr", Integer.toString(Configuration.getInstituteNumber()));
			newLine.setValue("kostentraeger_text", myNameInput.getText());
			newLine.setValue("aenderbar", "1"); // neu definierte können wieder gelöscht werden
			myModel.add(newLine);
			myNameInput.setText(null);
		}
		
		if (e.getSource() == myDeleteButton) {
			markDeleted();
		}
	}

	/**
	 * @see velrilix.form.PluginForm#save()
	 */
	protected void save() {

		// Kostenträger in DB schreiben.
		ComposedFilter deleteFilter = new ComposedFilter();
		deleteFilter.addFilter(new IntegerFilter("instituts_nr", Configuration.getInstituteNumber()));
		// One key filter is reused for every delete: its compare value is replaced per row, while
		// the institute filter stays fixed.
		IntegerFilter deleteKey = new IntegerFilter("kostentraeger_schl", 0);
		deleteFilter.addFilter(deleteKey);
		
		// Events sammeln
		myTarget.setEventCollection(true);
		
		// Wo ist der key
		int keyIndex = myTarget.getFields().getIndex("kostentraeger_schl");
		// With an empty buffer, new keys start at 0.
		int maxKey = 0;
		
		// Nächsten freien Key ermitteln
		Iterator records = myExistingRecords.getRecords().iterator();
		// Moves maxKey one past the largest numeric key: for keys 3, 7, 5 it becomes 4, then 8,
		// and stays 8.
		while (records.hasNext()) {
			ValueSet record = (ValueSet)records.next();
			try {
				// Non-numeric keys are skipped and do not affect maxKey.
				int lineKey = Integer.parseInt(record.getValue(keyIndex));
				if (lineKey >= maxKey) maxKey = lineKey + 1;
			}
			catch (NumberFormatException e) {}
		}
		
		// Änderungen schreiben
		int rows = myModel.getRowCount();
		for (int i = 0; i < rows; i++) {
			// Column 0 holds the row object itself; state 1 means marked for deletion and 2 means
			// newly added, and any other state is left untouched.
			TableLine line = (TableLine)myModel.getValueAt(i, 0);
			switch (line.myState) {
				
				// Löschen
				case 1:
					try {
						// If the row's key is not a number, a dialog reports it and the loop goes
						// on with the next rows.
						deleteKey.setCompare(Integer.parseInt(line.myData.getValue(keyIndex)));
						// Einträge mit diesem Key löschen
						myTarget.deleteRecords(deleteFilter);
					}
					catch (NumberFormatException e) {
						// Ungültiger Key
						Message message = new Message("Fehler beim L" + "ö" + "schen", "Eintrag konnte nicht " +
											"gel" + "ö" + "scht werden, da der Key ung" + "ü" + "ltig ist.", 1,
										"EditKostentraegerForm.save()", e.getMessage());
						MDialog dialog = new MDialog(message, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
						dialog.setVisible(true);
					}
					break;
					
				// Neu
				case 2:
					// The post-increment gives each new row its own key: with maxKey 8, two new
					// rows get 8 and 9.
					line.myData.setValue(keyIndex, Integer.toString(maxKey++)); // neuer key
					WriteError result = myTarget.setSecureRecord(line.myData);
					// A type other than 0 means the write failed; each failure shows its own
					// dialog, and the remaining rows are still written.
					if (result.getType() != 0) {
						// Fehler
						Message message = new Message("Fehler beim Speichern", "Eintrag konnte nicht " +
										"gespeichert werden", 1, "EditKostentraegerForm.save()",
										result.getMessage());
						MDialog dialog = new MDialog(message, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
						dialog.setVisible(true);
					}
					break;
			}
		}

		// Gesammelte Events auslösen
		myTarget.setEventCollection(false);
		
		// Zurückkehren in den Lesemodus
		fillIntoForm();
		// fillIntoForm has just reloaded the model, dropping the marks and pending rows; the form
		// then returns to read mode.
		setEditMode(false);
	}

	/**
	 * @see velrilix.form.PluginForm#load()
	 */
	protected void load() {

		// Änderungen verwerfen
		myModel.reload();
	}

	/**
	 * @see velrilix.form.ViewForm#init()
	 */
	protected void init() {

		// Only administrators get an enabled edit button, so for other users the add and delete
		// controls are never enabled.
		myEditButton.setEnabled(Configuration.isAdmin()); // Bearbeiten nur für Administratoren
	}

	/**
	 * Füllt die Daten ins Form.
	 */
	protected void fillIntoForm() {
		
		// The null checks cover calls made before the constructor has assigned these fields.
		if (myNameInput != null) myNameInput.setText(null);
		if (myModel != null) myModel.reload();
	}

	/**
	 * @see java.awt.event.KeyListener#keyTyped(KeyEvent)
	 */
	public void keyTyped(KeyEvent e) {}

	/**
	 * @see java.awt.event.KeyListener#keyPressed(KeyEvent)
	 */
	public void keyPressed(KeyEvent e) {}
	
	/**
	 * @see java.awt.event.KeyListener#keyReleased(KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {

		// Delete only marks rows in edit mode and fires on key release, not on key press.
		if (getEditMode() && e.getKeyCode() == KeyEvent.VK_DELETE) {
			markDeleted();
		}
	}
}
