/*
 * Builds the setup step where the user either enters an institute number or declines to take part
 * in the data pool, below a scrolling info text. The constructor lays out the widgets and then
 * joins the two radio buttons into one exclusive group, with this panel as their shared listener.
 * init must run before getInstituteNumber, because until then neither button is selected and the
 * getter returns "9999". That same "9999" is what init reads back as the No choice, so the stored
 * value round-trips.
 */
package velrilix.setup;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MIntegerField;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;

/**
 * Eingabemaske fuer die Instituts-Nummer.
 */
public class InputInstituteNumberPanel extends JPanel implements ActionListener {
	private JRadioButton myCheckYes		= new JRadioButton("Ich habe eine Nutzungsvereinbarung mit der GRVS geschlossen.");
	private JRadioButton myCheckNo		= new JRadioButton("Ich möchte nicht am Datenpool teilnehmen.");
	private MIntegerField myInputNumber	= new MIntegerField();
	
	/**
	 * Erzeugt ein Inputpanel fuer die Instituts-Nummer.
	 */
	public InputInstituteNumberPanel() {
		jbInit();
		
		// In beiden Feldern den gleichen ActionListener verwenden
		myCheckYes.addActionListener(this);
		myCheckNo.addActionListener(this);
		
		// Gegenseitige Beziehung zwischen den Feldern bilden
		ButtonGroup bGroup = new ButtonGroup();
		bGroup.add(myCheckYes);
		bGroup.add(myCheckNo);
	}
	
	/**
	 * A null property means no number was saved before, so Yes is preselected and everything stays
	 * editable. setSelected does not fire the action listener, so the field keeps the enabled
	 * state it already has.
	 */
	public void init(Properties prop) {
		String inr = prop.getProperty("institute_number");
		myInputNumber.setText(inr);
		myCheckYes.setSelected(true);
		
		if (inr != null) {
			// A stored "9999" is read as the No choice. The No button replaces the Yes
			// preselection, and the field is emptied so the value is not shown as a number.
			if ("9999".equals(inr)) {
				myCheckNo.setSelected(true);
				myInputNumber.setText(null);
			}
			
			// Bei existierender Instituts-Nummer (d.h. bereits im
			// Setup gewesen) Eingabe gesperrt
			myCheckYes.setEnabled(false);
			myCheckNo.setEnabled(false);
			myInputNumber.setEnabled(false);
			// Making it non-opaque lets the disabled field show the panel background, the same
			// look actionPerformed gives it when No is chosen.
			myInputNumber.setOpaque(false);
		}
	}
	
	/**
	 * Returns the typed text as is when Yes is selected, otherwise "9999"; an empty field is not
	 * checked for here.
	 */
	public String getInstituteNumber() {
		return myCheckYes.isSelected() ? myInputNumber.getText() : "9999";
	}
	
	void jbInit() {
		setLayout(new BorderLayout(0,0));
		
		// Leerer Rand
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
		// Text oben
		MTextDisplay textDisplay = MTextDisplay.createFileDisplay("data/info/first.txt", 'P', false);
		textDisplay.setEnabled(false);
		JScrollPane textScroller = new JScrollPane(textDisplay);
		textScroller.setBorder(BorderFactory.createLoweredBevelBorder());
		textDisplay.setBackground(MGuiStyleFactory.COLOR_LIST_ENABLED_BG);
		textDisplay.setOpaque(true);
		add(textScroller, BorderLayout.CENTER);
		
		// Inputpanel fuer Nummer
		MPanel dataPanel = new MPanel(new GridBagLayout());
		
		// Eingabe-Komponente
		myInputNumber.setToolTipText("Geben Sie hier die Instituts-Nummer ein");
		myInputNumber.setColumns(10);
		
		MPanel inputPanel = new MPanel(new GridBagLayout());
		inputPanel.setBorder(BorderFactory.createEmptyBorder(0, 20, 10, 20));
		MTextDisplay inputText = new MTextDisplay(
			"Geben Sie bitte die Instituts-Nummer ein, die Sie von der GRVS erhalten haben:", 
			'P', false);
		
		add(dataPanel, BorderLayout.SOUTH);
		// The outer grid has three rows: Yes spanning both columns, then the input block placed in
		// column 1 under Yes, then No spanning both columns.
		dataPanel.add(myCheckYes, new GridBagConstraints(0, 0, 2, 1, 1, 0,
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
			new Insets(0,0,0,0), 0,0));
		dataPanel.add(inputPanel, new GridBagConstraints(1, 1, 1, 1, 1, 0,
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
			new Insets(0,0,0,0), 0,0));
		inputPanel.add(inputText, new GridBagConstraints(0, 0, 1, 1, 1, 0,
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
			new Insets(0,0,0,0), 0,0));
		inputPanel.add(myInputNumber, new GridBagConstraints(0, 1, 1, 1,
			1, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
			new Insets(0,0,0,0), 0,0));
		dataPanel.add(myCheckNo, new GridBagConstraints(0, 2, 2, 1, 1, 0,
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
			new Insets(0,0,0,0), 0,0));
	}
	
	public void actionPerformed(ActionEvent e) {
		// Runs only when the user clicks a button, so the field is editable and opaque exactly
		// while Yes is selected.
		myInputNumber.setEnabled(myCheckYes.isSelected());
		myInputNumber.setOpaque(myCheckYes.isSelected());
	}
}
