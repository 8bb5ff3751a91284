/*
 * Lets an administrator add and delete users of the configured institute through a list and a name
 * field. The constructor builds a model over the existing-records buffer and a buffer of this
 * institute's users sorted by name, then lays out the list and controls. In edit mode, the add and
 * delete actions only mark rows in the model. save later walks the model, deletes rows in state 1,
 * inserts rows in state 2 with newly numbered keys, reloads the list and leaves edit mode.
 * setEditModeHook switches every control between editable and read-only.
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

/**
 * EditUserForm.java :: Bearbeiten von Benutzern
 *
 * @see velrilix.form.PluginForm
 */
public class EditUserForm extends PluginForm
	implements KeyListener {

	private JTable myTable;
	private JTextField myUsernameInput;
	private JScrollPane myScroller;

	private JButton myAddUserButton = MGuiStyleFactory.createCustomButton("Hinzufügen", "save", 'H');
	private JButton myDelUserButton = MGuiStyleFactory.createCustomButton("Löschen", "delete", 'L');

	private UserTableModel myModel;
	private Table myTarget;
	private TableBuffer myExistingRecords;

	/**
	 * Konstruktor mit Initialisierung.
	 */
	public EditUserForm(Table target, TableBuffer buffer) {
		super("Benutzer",
		      IconFactory.getIcon("edit"),
		      "Benutzer hinzufügen/löschen",
		      null,
		      false);

		// voreinstellung = nicht zeige edit button
		setEditDefault(false);

		// initialisierungen
		myTarget = target;
		myExistingRecords = buffer;

		// Limits the edited rows to the configured institute number and orders them by
		// benutzer_name.
		ComposedFilter editFilter = new ComposedFilter();
		editFilter.addFilter(new IntegerFilter("instituts_nr", Configuration.getInstituteNumber()));
		editFilter.addFilter(new OrderFilter("benutzer_name", 0));

		TableBuffer editBuffer = new TableBuffer(myTarget, editFilter);

		// save iterates over this model's rows, and their state decides what is written.
		myModel = new UserTableModel(myExistingRecords, editBuffer, false);

		// liste der benutzer
		myTable = new JTable(myModel);
		myTable.setDefaultRenderer(Object.class, new UserTableRenderer());
		myTable.setShowGrid(true);
		myTable.setRowHeight(20);
		// Passing null removes the column header, so only the list of names is shown.
		myTable.setTableHeader(null);
		// Lets keyReleased turn the Delete key into a delete mark.
		myTable.addKeyListener(this);
		myTable.setOpaque(false);

		// eingabefeld
		myUsernameInput = new JTextField();
		myUsernameInput.setDisabledTextColor(Color.black);
		// Pressing Enter in the field fires an action event, which handleAction treats the same as
		// the add button.
		myUsernameInput.addActionListener(this);

		// scroller
		myScroller = new JScrollPane(myTable);
		myScroller.getViewport().setBackground(MGuiStyleFactory.COLOR_LIST_ENABLED_BG);


		// figure out the layout for the user-administration form
		int line = 0;

		JPanel display = new JPanel();
		display.setLayout(new GridBagLayout());
		display.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

		display.add(new BoldText("Liste der Benutzer:", 2),
		            new GridBagConstraints(0,line++,2,1,0.0,0.0,GridBagConstraints.WEST,
		                                   GridBagConstraints.BOTH,new Insets(10,10,0,5),0,0));
		// Only the scroller has vertical weight, so it takes up any extra height of the panel.
		display.add(myScroller,
		            new GridBagConstraints(0,line++,2,1,1.0,1.0,GridBagConstraints.CENTER,
		                                   GridBagConstraints.BOTH,new Insets(0,10,0,10),0,0));

		display.add(new BoldText("Benutzer anlegen:", 2),
		            new GridBagConstraints(0,line++,2,1,0.0,0.0,GridBagConstraints.WEST,
		                                   GridBagConstraints.BOTH,new Insets(10,10,0,5),0,0));
		display.add(new MTextDisplay("Sie können einen Benutzer hinzufügen, indem sie seinen Namen in das "
		                             + "untenstehende Textfeld eingeben und durch den Druck von entweder "
		                             + "[Enter] oder dem Button \"Hinzufügen\" bestätigen. Neu hinzugefügte "
		                             + "Benutzer erscheinen in der Liste grün hinterlegt.",
		                             'P',false),
		            new GridBagConstraints(0,line++,2,1,0.0,0.0,GridBagConstraints.WEST,
		                                   GridBagConstraints.BOTH,new Insets(5,10,0,5),0,0));
		// The field sits in column 0 and grows horizontally. line is not incremented here, so the
		// add button lands on the same row in column 1.
		display.add(myUsernameInput,
		            new GridBagConstraints(0,line,1,1,1.0,0.0,GridBagConstraints.CENTER,
		                                   GridBagConstraints.HORIZONTAL,new Insets(0,10,10,10),0,0));
		display.add(myAddUserButton,
		            new GridBagConstraints(1,line++,1,1,0.0,0.0,GridBagConstraints.CENTER,
		                                   GridBagConstraints.HORIZONTAL,new Insets(0,10,10,10),0,0));

		display.add(new BoldText("Benutzer löschen:", 2),
		            new GridBagConstraints(0,line++,2,1,0.0,0.0,GridBagConstraints.WEST,
		                                   GridBagConstraints.BOTH,new Insets(10,10,0,5),0,0));
		display.add(new MTextDisplay("Sie können einen Benutzer löschen, indem Sie ihn in der Liste "
		                             + "markieren und entweder die Taste [Entf] oder den Button \"Löschen\" "
		                             + "drücken. Gelöschte Benutzer erscheinen in der Liste braun hinterlegt.",
		                             'P',false),
		            new GridBagConstraints(0,line++,2,1,0.0,0.0,GridBagConstraints.WEST,
		                                   GridBagConstraints.BOTH,new Insets(5,10,0,5),0,0));
		// Placed alone in column 1 so it lines up under the add button.
		display.add(myDelUserButton,
		            new GridBagConstraints(1,line++,1,1,0.0,0.0,GridBagConstraints.CENTER,
		                                   GridBagConstraints.HORIZONTAL,new Insets(0,10,10,10),0,0));

		// lege den erstellten gui-baum als das layout des forulars fest.
		setLayoutComponent(display);

		// tricksen damit die edit-komponenten initialisiert werden
		setEditMode(true);
		setEditMode(false);

		// register action listener
		myAddUserButton.addActionListener(this);
		myDelUserButton.addActionListener(this);
	}

	/**
	 * Always true, so the form is treated as admin-only.
	 */
	public boolean isOnlyForAdmin() {
		return true;
	}

	/**
	 * The null checks let this hook run before the constructor has assigned these fields. If the
	 * superclass constructor reaches it, even the buttons initialized at their declaration are
	 * still null, because Java runs field initializers only after the superclass constructor
	 * returns.
	 */
	protected void setEditModeHook(boolean edit) {
		// call edit mode in PluginForm...
		super.setEditMode(edit);

		// einstellen im formular
		if (myAddUserButton != null) {
			myAddUserButton.setEnabled(edit);
		}
		if (myDelUserButton != null) {
			myDelUserButton.setEnabled(edit);
		}
		if (myModel != null) {
			myModel.setEditMode(edit);
			myScroller.getViewport().setOpaque(edit);
			myTable.setEnabled(edit);
			// Leaving edit mode drops the selection, so no rows stay highlighted in the read-only
			// list.
			if (!edit) {
				myTable.clearSelection();
			}
		}
		if (myUsernameInput != null) {
			myUsernameInput.setEnabled(edit);
			myUsernameInput.setOpaque(edit);
			if (!edit) {
				// Discards any name that was typed but not added when edit mode ends.
				myUsernameInput.setText(null);
			}
		}
	}

	private void markDeleted() {
		// Passes every selected row index; with nothing selected the array is empty.
		myModel.mark(myTable.getSelectedRows());
	}

	protected void handleAction(ActionEvent e) {
		// fuege benutzer hinzu
		if ((e.getSource() == myUsernameInput) || (e.getSource() == myAddUserButton)) {
			// The new row gets only the institute number and the name. Its benutzer_nr is assigned
			// in save.
			ValueSet newLine = myTarget.getFields().createStringSet();
			newLine.setValue("instituts_nr",Integer.toString(Configuration.getInstituteNumber()));
			newLine.setValue("benutzer_name",myUsernameInput.getText());
			myModel.add(newLine);
			// Clears the field for the next name.
			myUsernameInput.setText(null);
		}

		// loesche gewaehlte benutzer
		if (e.getSource() == myDelUserButton) {
			markDeleted();
		}
	}

	protected void save() {
		// definiere filter fuer die objektmenge, die geloescht werden soll
		ComposedFilter deleteFilter = new ComposedFilter();
		deleteFilter.addFilter(new IntegerFilter("instituts_nr",Configuration.getInstituteNumber()));
		// deleteKey is kept in its own variable so its comparison value can be set for each
		// deleted row before deleteFilter is applied.
		IntegerFilter deleteKey = new IntegerFilter("benutzer_nr",0);
		deleteFilter.addFilter(deleteKey);

		myTarget.setEventCollection(true);

		int keyIndex = myTarget.getFields().getIndex("benutzer_nr");

		// naechste freie benutzernummer ermitteln (mindestens 1001)
		int maxKey = 1001;
		Iterator records = myExistingRecords.getRecords().iterator();
		while (records.hasNext()) {
			ValueSet record = (ValueSet)records.next();
			try {
				int lineKey = Integer.parseInt(record.getValue(keyIndex));
				if (lineKey >= maxKey) {
					maxKey = lineKey+1;
				}
			} catch (NumberFormatException e) {
			}
		}

		int rows = myModel.getRowCount();
		for (int i = 0; i < rows; i++) {
			TableLine line = (TableLine)myModel.getValueAt(i,0);
			// Rows in state 1 are deleted from the target by key, and rows in state 2 are
			// inserted; rows in any other state are left untouched.
			switch (line.myState) {
				case 1:
					try {
						// If the row's key is not numeric, the empty catch skips it and nothing is
						// deleted for it.
						int key = Integer.parseInt(line.myData.getValue(keyIndex));

						deleteKey.setCompare(key);

						myTarget.deleteRecords(deleteFilter);
					} catch (NumberFormatException e) {
					}
					break;
				case 2:
					// maxKey++ hands out consecutive keys, one per inserted row, in table order.
					line.myData.setValue(keyIndex,Integer.toString(maxKey++));

					WriteError result = myTarget.setSecureRecord(line.myData);
					// A nonzero error type is only printed, and the loop continues with the
					// remaining rows.
					if (result.getType() != 0) {
						System.out.println("EditUserForm.save() : cannot save ("
						                   + result.getMessage() + ")");
					}
					break;
			}
		}

		myTarget.setEventCollection(false);

		// Reloads the name field and the list after all writes, then leaves edit mode.
		fillIntoForm();
		setEditMode(false);
	}

	protected void load() {
		myModel.reload();
	}

	protected void init() {
		// Only administrators get an enabled edit button, so only they can enter edit mode.
		myEditButton.setEnabled(Configuration.isAdmin());
	}

	protected void fillIntoForm() {
		// Each step runs only once its field exists, like the guards in setEditModeHook.
		if (myUsernameInput != null) {
			myUsernameInput.setText(null);
		}
		if (myModel != null) {
			myModel.reload();
		}
	}

	// KeyListener members :

	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
		// Delete marks the selection only while editing, so the read-only list ignores the key.
		if (getEditMode() && (e.getKeyCode() == KeyEvent.VK_DELETE)) {
			markDeleted();
		}
	}
}
