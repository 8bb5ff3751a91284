/*
 * Holds the Swing controls of a print dialog and records the user's choices: which requested
 * sheets to print, whether with entered data or as blank forms, in what order, and which problem
 * area or group of areas to include. The constructor builds three radio groups and a popup menu of
 * problem domains and their areas, and registers this object as listener on all of them.
 * actionPerformed then dispatches on the event source, updating the ordering, the content choice
 * and the area selection. Callers place the panels from the getters and read the choices back
 * through the query methods.
 */
package velrilix.form.layout;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import velrilix.database.NameSet;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MProblemAreasTable;

public class DeletePatientLayoutInstance extends ConcreteLayoutInstance
		implements ActionListener {
	/**
	 * Values for myOrdering; ORDER_PATIENT is 0, the int default of myOrdering, so the ordering
	 * matches the preselected rOrderPatient before any radio event arrives.
	 */
	public static final int ORDER_PATIENT = 0;
	public static final int ORDER_PERSON = 1;
	public static final int ORDER_DOMAIN = 2;
	private MProblemAreasTable myTable;
	JButton myFilterButton;
	private JRadioButton rOrderPatient;
	private JRadioButton rOrderPerson;
	private JRadioButton rOrderDomain;
	private JRadioButton rPrintAny;
	private JRadioButton rPrintForm;
	private JRadioButton rPrintData;
	private JRadioButton rPrintEmpty;
	private JRadioButton rPrintAsForm;
	private JRadioButton rPrintAsAny;
	private JPanel mySheetSelectionPanel;
	private JPanel myContentSelectionPanel;
	private JPanel myOrderingSelectionPanel;
	private JPanel myAreaSelectionPanel;
	private JButton bSelectArea;
	private JMenuItem itemSelectAll;
	private JMenuItem itemSelectAdmission;
	private JMenuItem itemSelectLeave;
	private JTextField lDisplayArea;
	private JPopupMenu areaMenu;

	/**
	 * Area selection is either one area in myArea or one or both group flags with myArea null;
	 * actionPerformed keeps the two kinds exclusive.
	 */
	private ProblemArea myArea = null;
	private boolean myAllAdmission = false;
	private boolean myAllLeave = false;

	private int myOrdering;

	public DeletePatientLayoutInstance(NameSet patientFields) {
		super();

		myFilterButton = MGuiStyleFactory.createCustomButton(
				"Filter einstellen", "filter", 'e');
		rOrderPatient = new JRadioButton(
				"Aufnahmenummer "
						+ ": "
						+ "Bögen der gleichen Aufnahmenummer zusammen (erst Arzt, dann Patient)");
		rOrderPerson = new JRadioButton(
				"Zuständigkeit : "
						+ "Erst alle Arzt-Bögen, dann alle Patienten-Bögen");
		rOrderDomain = new JRadioButton(
				"Problembereich : "
						+ "Alle Bögen eines Problembereichs zusammen drucken");
		rPrintAny = new JRadioButton(
				"Alle angeforderten Bögen des gewählten Problembereichs/-e");
		rPrintForm = new JRadioButton(
				"Nur die angeforderten Bögen, die noch nicht eingegeben wurden");
		rPrintData = new JRadioButton(
				"Nur die angeforderten Bögen, die bereits eingegeben wurden");
		rPrintEmpty = new JRadioButton(
				"Nur einen einzigen, leeren Fragebogen (auch ohne Patientendaten)");
		rPrintAsForm = new JRadioButton(
				"Alle als Fragebogen (d.h. ohne Daten, auch wenn eingegeben)");
		rPrintAsAny = new JRadioButton(
				"Mit eingegebenen Daten sofern vorhanden, sonst als Fragebogen");
		mySheetSelectionPanel = new JPanel(new GridLayout(0, 1, 0, 0));
		myContentSelectionPanel = new JPanel(new GridLayout(0, 1, 0, 0));
		myOrderingSelectionPanel = new JPanel(new GridLayout(0, 1, 0, 0));
		myAreaSelectionPanel = new JPanel(new GridBagLayout());
		bSelectArea = MGuiStyleFactory.createCustomButton("Auswahl",
				"problemDomain", 'W');
		itemSelectAll = new JMenuItem("Alle Problembereiche", 1);
		itemSelectAdmission = new JMenuItem("Alle Problembereiche, Aufnahme");
		itemSelectLeave = new JMenuItem("Alle Problembereiche, Entlassung");
		lDisplayArea = new JTextField();
		areaMenu = new JPopupMenu();

		myTable = new MProblemAreasTable(patientFields);
		myTable.setRowSelectionAllowed(false);
		myTable.setCellSelectionEnabled(false);
		myTable.setColumnSelectionAllowed(false);

		// A fresh ButtonGroup per panel makes each panel's buttons exclusive only among
		// themselves, so one sheet choice, one content choice and one ordering are selected at
		// once.
		ButtonGroup group = new ButtonGroup();
		this.registerRadio(rPrintAny, group, mySheetSelectionPanel);
		this.registerRadio(rPrintForm, group, mySheetSelectionPanel);
		this.registerRadio(rPrintData, group, mySheetSelectionPanel);
		this.registerRadio(rPrintEmpty, group, mySheetSelectionPanel);
		group = new ButtonGroup();
		this.registerRadio(rPrintAsForm, group, myContentSelectionPanel);
		this.registerRadio(rPrintAsAny, group, myContentSelectionPanel);
		group = new ButtonGroup();
		this.registerRadio(rOrderPatient, group, myOrderingSelectionPanel);
		this.registerRadio(rOrderPerson, group, myOrderingSelectionPanel);
		this.registerRadio(rOrderDomain, group, myOrderingSelectionPanel);

		// default values
		rPrintForm.setSelected(true);
		rPrintAsForm.setSelected(true);
		rOrderPatient.setSelected(true);
		// rPrintForm is the default, for which actionPerformed would lock the content choice;
		// setSelected fires no action event, so that locked state is set here directly.
		setContentSelectionEnabled(false);

		bSelectArea.addActionListener(this);
		lDisplayArea.setEditable(false);
		lDisplayArea.setBackground(MGuiStyleFactory.COLOR_LIST_ENABLED_BG);
		// The text field takes all extra width with a 10-pixel gap to its right; the button keeps
		// its natural size in the second column.
		myAreaSelectionPanel.add(lDisplayArea, new GridBagConstraints(0, 0, 1,
				1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));
		myAreaSelectionPanel.add(bSelectArea, new GridBagConstraints(1, 0, 1,
				1, 0, 0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		// Each area item's action command is its field name, which actionPerformed uses to look
		// the area up again.
		Iterator iter = ProblemDomainList.getProblemDomains().iterator();
		while (iter.hasNext()) {
			ProblemDomain domain = (ProblemDomain) iter.next();
			JMenu domainMenu = new JMenu(domain.getName());
			Iterator iiter = domain.getProblemAreas().iterator();
			while (iiter.hasNext()) {
				ProblemArea area = (ProblemArea) iiter.next();
				JMenuItem areaItem = new JMenuItem(area.getName());
				areaItem.setActionCommand(area.getFieldName());
				areaItem.addActionListener(this);
				domainMenu.add(areaItem);
			}
			areaMenu.add(domainMenu);
		}
		// pack sizes the popup now, so actionPerformed can use its size to position it before it
		// has ever been shown.
		areaMenu.add(itemSelectAll);
		itemSelectAll.addActionListener(this);
		areaMenu.add(itemSelectAdmission);
		itemSelectAdmission.addActionListener(this);
		areaMenu.add(itemSelectLeave);
		itemSelectLeave.addActionListener(this);
		areaMenu.revalidate();
		areaMenu.pack();
	}

	private void registerRadio(JRadioButton b, ButtonGroup group, JPanel panel) {
		b.setMinimumSize(new Dimension(0, 20));
		b.setSize(b.getMinimumSize());

		group.add(b);
		panel.add(b);
		b.addActionListener(this);
	}

	/**
	 * Both flags give the combined text, one flag its own text; otherwise the area shows as
	 * domain, area name and upper-cased field name, so field name "ab1" appears as "(AB1)", or a
	 * placeholder when nothing is chosen.
	 */
	private void updateAreaDisplay() {
		if (myAllAdmission) {
			lDisplayArea.setText(myAllLeave ? "Alle Modulbögen (Aufnahme + Entlassung)"
					: "Alle Aufnahme-Bögen");
		} else if (myAllLeave) {
			lDisplayArea.setText("Alle Entlassungs-Bögen");
		} else {
			lDisplayArea.setText(myArea == null ? "<kein Modulbogen ausgewählt>"
					: myArea.getDomain().getName()
							+ " : "
							+ myArea.getName()
							+ " (" + myArea.getFieldName().toUpperCase() + ")");
		}
	}

	private void setContentSelectionEnabled(boolean e) {
		rPrintAsForm.setEnabled(e);
		rPrintAsAny.setEnabled(e);
	}

	/**
	 * rPrintAny makes both printWithData and printWithoutData true, rPrintForm only
	 * printWithoutData, rPrintData only printWithData, and rPrintEmpty neither, setting
	 * printSingleSheet instead.
	 */
	public boolean printWithData() {
		return rPrintAny.isSelected() || rPrintData.isSelected();
	}

	public boolean printWithoutData() {
		return rPrintAny.isSelected() || rPrintForm.isSelected();
	}

	public boolean printAsForm() {
		return rPrintAsForm.isSelected();
	}

	public boolean printSingleSheet() {
		return rPrintEmpty.isSelected();
	}

	public int getOrdering() {
		return myOrdering;
	}

	/**
	 * Null never matches. An area matches when it is the same object as myArea, or when its time
	 * fits an active flag: with only myAllAdmission set, time 0 matches and time 1 does not.
	 */
	public boolean isAreaForPrint(ProblemArea area) {
		// time 0 is admission, time 1 is leave
		return (area == null)
				? false
				: (area == myArea) || (area.getTime() == 0 && myAllAdmission)
						|| (area.getTime() == 1 && myAllLeave);
	}

	public MProblemAreasTable getAreaTable() {
		return myTable;
	}

	public JButton getFilterButton() {
		return myFilterButton;
	}

	public JComponent getAreaSelection() {
		return myAreaSelectionPanel;
	}

	/**
	 * Blanks the text field rather than showing updateAreaDisplay's placeholder.
	 */
	public void clearAreaSelection() {
		lDisplayArea.setText(null);
		myArea = null;
		myAllLeave = false;
		myAllAdmission = false;
	}

	public boolean isAnyAreaSelected() {
		return (myArea != null) || myAllAdmission || myAllLeave;
	}

	public JComponent getSheetSelection() {
		return mySheetSelectionPanel;
	}

	public JComponent getContentSelection() {
		return myContentSelectionPanel;
	}

	public JComponent getOrderingSelection() {
		return myOrderingSelectionPanel;
	}

	/**
	 * The checks are separate ifs, so every event passes all of them and each block acts only for
	 * its own source.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == rOrderPatient) {
			myOrdering = ORDER_PATIENT;
		}
		if (e.getSource() == rOrderPerson) {
			myOrdering = ORDER_PERSON;
		}
		if (e.getSource() == rOrderDomain) {
			myOrdering = ORDER_DOMAIN;
		}

		// Only rPrintAny lets the user choose the content; the other sheet choices lock it to the
		// fitting mode: blank forms for rPrintForm and rPrintEmpty, data where present for
		// rPrintData.
		if (e.getSource() == rPrintAny && rPrintAny.isSelected()) {
			setContentSelectionEnabled(true);
		}
		if (e.getSource() == rPrintForm && rPrintForm.isSelected()) {
			setContentSelectionEnabled(false);
			rPrintAsForm.setSelected(true);
		}
		if (e.getSource() == rPrintData && rPrintData.isSelected()) {
			setContentSelectionEnabled(false);
			rPrintAsAny.setSelected(true);
		}
		if (e.getSource() == rPrintEmpty && rPrintEmpty.isSelected()) {
			setContentSelectionEnabled(false);
			rPrintAsForm.setSelected(true);
		}

		// Opens the popup above the button with right edges aligned: a 100-pixel button and a
		// 160-pixel menu give x = -60, and y is the menu height plus 2 pixels upward.
		if (e.getSource() == bSelectArea) {
			areaMenu.show(bSelectArea, bSelectArea.getSize().width
					- areaMenu.getSize().width, -(areaMenu.getSize().height + 2));
		}

		// Every event's action command is looked up as a field name; only when an area comes back
		// does it replace the selection and clear both group flags.
		ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(e
				.getActionCommand());
		if (area != null) {
			myAllAdmission = false;
			myAllLeave = false;
			myArea = area;
			this.updateAreaDisplay();
		}

		if (e.getSource() == itemSelectAll) {
			myAllAdmission = true;
			myAllLeave = true;
			myArea = null;
			this.updateAreaDisplay();
		}
		if (e.getSource() == itemSelectAdmission) {
			myAllAdmission = true;
			myAllLeave = false;
			myArea = null;
			this.updateAreaDisplay();
		}
		if (e.getSource() == itemSelectLeave) {
			myAllAdmission = false;
			myAllLeave = true;
			myArea = null;
			this.updateAreaDisplay();
		}
	}
}
