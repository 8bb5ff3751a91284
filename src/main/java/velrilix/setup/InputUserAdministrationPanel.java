/*
 * Builds the setup step that chooses between one shared database login for all clients and
 * individual database logins per user. The shared choice also carries a common user name and a
 * flag for whether clients may create new users. Both radio buttons share one exclusive group and
 * this panel as listener, and every selection change ends in internalUpdateFields, which enables
 * the name field and checkbox only for the shared choice. init reads the saved properties back,
 * and the getters return null or "no" for the individual choice, which init in turn reads as that
 * choice.
 */
package velrilix.setup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import velrilix.form.layout.Separator;
import velrilix.gui.MTextDisplay;
import velrilix.gui.MTextField;

/**
 * Eingabemaske fuer die Art der Benutzer-Verwaltung (zentral oder dezentral).
 */
public class InputUserAdministrationPanel extends JPanel implements ActionListener {
	private JRadioButton myCommon				= new JRadioButton("Gemeinsame Datenbank-Anmeldung");
	private JRadioButton myIndividual			= new JRadioButton("Individuelle Datenbank-Anmeldung");
	private MTextField myDefaultName			= new MTextField();
	private JCheckBox myAllowNewUser			= new JCheckBox("Client kann neue Benutzer anlegen");
			
	/**
	 * Erzeugt ein Inputpanel fuer die Art der Benutzerverwaltung.
	 */
	public InputUserAdministrationPanel() {
		jbInit();
		
		// Gegenseitige Beziehung zwischen den Feldern bilden
		ButtonGroup bGroup = new ButtonGroup();
		bGroup.add(myCommon);
		bGroup.add(myIndividual);
		
		myCommon.setSelected(true);
		
		// In beiden Feldern den gleichen ActionListener verwenden
		myCommon.addActionListener(this);
		myIndividual.addActionListener(this);
		
		// Needed because setSelected above fires no action, so without this call the name field
		// and checkbox would not match the Common preselection.
		internalUpdateFields();
	}
	
	/**
	 * Fragt den Default-Usernamen ab.
	 * 
	 * @return the default user
	 */
	public String getDefaultName() {
		// Null for individual login; init treats a missing default_user as the individual choice.
		return myCommon.isSelected() ? myDefaultName.getText() : null;
	}
	
	/**
	 * Fragt ab, ob der Client neue Benutzer anlegen darf.
	 * 
	 * @return "yes", falls neue Benutzer angelegt werden duerfen, sonst "no"
	 */
	public String getAllowNewUser() {
		// Individual login always yields "no", even if the checkbox was left ticked.
		return myCommon.isSelected() ? (myAllowNewUser.isSelected() ? "yes" : "no")	: "no";
	}
	
	/**
	 * Aktualisiert den Enable-Status von Namensfeld und Checkbox
	 * entsprechend der gewaehlten Art der Datenbank-Anmeldung.
	 */
	private void internalUpdateFields() {
		boolean common = myCommon.isSelected();
		
		myDefaultName.setEnabled(common);
		myDefaultName.setOpaque(common);
		
		myAllowNewUser.setEnabled(common);
		myAllowNewUser.setOpaque(common);
	}
	
	/**
	 * Initialisiert die Felder aus den vorhandenen Einstellungen.
	 * 
	 * @param prop Properties mit den vorhandenen Einstellungen
	 */
	public void init(Properties prop) {
		String defaultName = prop.getProperty("default_user");
		// In a ButtonGroup, setSelected(false) has no effect, so when defaultName is null this
		// call leaves Common selected. The later setSelected(true) on myIndividual is what
		// switches the group, so both calls are needed to cover either case.
		myCommon.setSelected(defaultName != null);
		myDefaultName.setText(defaultName);
		myAllowNewUser.setSelected("yes".equals(prop.getProperty("allow_new_user")));
		this.myIndividual.setSelected(defaultName == null);
		
		// Programmatic selection fires no action, so the enabled state is refreshed here by hand.
		internalUpdateFields();
	}
	
	void jbInit() {
		this.setLayout(new BorderLayout(0,0));
		
		// Leerer Rand
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
		MTextDisplay info = new MTextDisplay("Wählen Sie die Art der Benutzerverwaltung:", 'B', false);
		add(info, BorderLayout.NORTH);
		
		// The blank label in column 0 gives that column a width, so rows that start in column 1
		// appear indented under the radio buttons.
		JPanel inputPanel = new JPanel(new GridBagLayout());
		// Platzhalter-Label in erster Spalte (Einrueckung)
		inputPanel.add(new JLabel("          "), new GridBagConstraints(0, 1,
			1, 1, 1, 0, GridBagConstraints.CENTER,
			GridBagConstraints.HORIZONTAL, new Insets(2,2,2,2), 0,0));
		// line counts grid rows: each post-increment moves the next component one row down, giving
		// rows 0 to 7.
		int line = 0;
		inputPanel.add(new Separator(Color.gray), new GridBagConstraints(0, line++,
			3, 1, 1, 0, GridBagConstraints.CENTER,
			GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0,0));
		
		inputPanel.add(myCommon, new GridBagConstraints(0, line++,
			3, 1, 1, 0, GridBagConstraints.CENTER,
			GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0,0));
		inputPanel.add(new MTextDisplay(
			"Alle Clients melden sich mit dem gleichen Benutzernamen und Passwort " +
			"an der Datenbank an, der beim Programmstart angegebene Benutzername dient lediglich der Identifikation.",
			'P', false), new GridBagConstraints(1, line++,
			2, 1, 0, 0, GridBagConstraints.CENTER,
			GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0,0));
		
		// There is no increment here, so the label and the name field share one row, with the
		// label in column 1 and the field in column 2.
		inputPanel.add(new JLabel("Gemeinsamer Benutzername: "), new GridBagConstraints(1, line,
			1, 1, 0, 0, GridBagConstraints.CENTER,
			GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0,0));
		inputPanel.add(myDefaultName, new GridBagConstraints(2, line++,
			1, 1, 1, 0, GridBagConstraints.CENTER,
			GridBagConstraints.HORIZONTAL, new Insets(2,2,2,2), 0,0));
		inputPanel.add(myAllowNewUser, new GridBagConstraints(1, line++,
			2, 1, 1, 0, GridBagConstraints.CENTER,
			GridBagConstraints.HORIZONTAL, new Insets(0,2,2,0), 0,0));
		
		// The top inset of 20 sets the individual block apart from the shared block above.
		inputPanel.add(new Separator(Color.gray), new GridBagConstraints(0, line++,
			3, 1, 1, 0, GridBagConstraints.CENTER,
			GridBagConstraints.HORIZONTAL, new Insets(20,0,0,0), 0,0));
		inputPanel.add(myIndividual, new GridBagConstraints(0, line++,
			3, 1, 1, 0, GridBagConstraints.CENTER,
			GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0,0));
		inputPanel.add(new MTextDisplay(
			"Für jeden Velrilix-Benutzer gibt es einen jeweiligen Datenbank-Benutzer mit eigenen Namen und Passwort. " +
			"Das Anlegen dieser Benutzer muss allerdings durch den Datenbank-Administrator geschehen.",
			'P', false), new GridBagConstraints(1, line++,
			2, 1, 0, 0, GridBagConstraints.CENTER,
			GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0,0));
		add(inputPanel, BorderLayout.CENTER);
	}
	
	/**
	 * Fired by either radio button, since both register this panel.
	 */
	public void actionPerformed(ActionEvent e) {
		internalUpdateFields();
	}
}
