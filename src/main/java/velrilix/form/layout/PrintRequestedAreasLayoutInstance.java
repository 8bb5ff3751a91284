/*
 * A Swing settings panel that collects the options for printing requested problem-area sheets. The
 * constructor builds three radio groups, each in its own one-column panel: which sheets to print,
 * how to fill them, and in what order. It also builds an area picker, a read-only text field plus
 * a button that opens a popup menu of every domain and area. One listener, actionPerformed,
 * handles every radio, the button and every menu item, and updates the ordering, the content-radio
 * state and the chosen area. Callers place the panels from the getters and read the choices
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

/**
 *	Ein LayoutInstance für den Ausdruck der angeforderten Modulbögen.
 */
public class PrintRequestedAreasLayoutInstance extends ConcreteLayoutInstance implements ActionListener {
    
    /* Ausdruck nach Aufnahme-Nummer */
    public static final int ORDER_PATIENT = 0;
    
    /* Ausdruck nach Zuständigkeit */
    public static final int ORDER_PERSON = 1;
    
    /* Ausdruck nach Modulbereichen */
    public static final int ORDER_DOMAIN = 2;
    
    // Layout components -------------------
    
    /* Die sämtlichen Modulbereiche */
    private MProblemAreasTable myTable;
    
    /* Der Bedienknopf zum Einstellen des Filters */
    JButton myFilterButton = MGuiStyleFactory.createCustomButton("Filter einstellen", "filter", 'e');

    /* Auswahlknöpfe --------------------- */
    private JRadioButton rOrderPatient  = new JRadioButton("Aufnahmenummer : Bögen der gleichen Aufnahmenummer zusammen (erst Arzt, dann Patient)");
    private JRadioButton rOrderPerson   = new JRadioButton("Zuständigkeit : Erst alle Arzt-Bögen, dann alle Patienten-Bögen");
    private JRadioButton rOrderDomain   = new JRadioButton("Problembereich : Alle Bögen eines Problembereichs zusammen drucken");
    /**
     * rPrintAny through rPrintEmpty form the sheet-selection group; the two radios after them form
     * the content group, which only rPrintAny unlocks.
     */
    private JRadioButton rPrintAny      = new JRadioButton("Alle angeforderten Bögen des gewählten Problembereichs/-e");
    private JRadioButton rPrintForm     = new JRadioButton("Nur die angeforderten Bögen, die noch nicht eingegeben wurden");
    private JRadioButton rPrintData     = new JRadioButton("Nur die angeforderten Bögen, die bereits eingegeben wurden");
    private JRadioButton rPrintEmpty    = new JRadioButton("Nur einen einzigen, leeren Fragebogen (auch ohne Patientendaten)");
    private JRadioButton rPrintAsForm   = new JRadioButton("Alle als Fragebogen (d.h. ohne Daten, auch wenn eingegeben)");
    private JRadioButton rPrintAsAny    = new JRadioButton("Mit eingegebenen Daten sofern vorhanden, sonst als Fragebogen");
    
    /* Panels für die Auswahl */
    private JPanel mySheetSelectionPanel        = new JPanel(new GridLayout(0, 1, 0, 0));
    /**
     * GridLayout(0, 1) stacks any number of radios in a single column.
     */
    private JPanel myContentSelectionPanel      = new JPanel(new GridLayout(0, 1, 0, 0));
    private JPanel myOrderingSelectionPanel     = new JPanel(new GridLayout(0, 1, 0, 0));
    
    /* Panel für die Modulbogen-Auswahl */
    private JPanel myAreaSelectionPanel         = new JPanel(new GridBagLayout());
    
    /* Bedienknopf für Auswahl */
    private JButton bSelectArea         = MGuiStyleFactory.createCustomButton("Auswahl", "problemDomain", 'W');
    
    /* Menüeinträge für alle Bereiche */
    private JMenuItem itemSelectAll     = new JMenuItem("Alle Problembereiche", 1);
    /**
     * These and itemSelectAll set the all-admission/all-leave flags in actionPerformed and clear
     * any single chosen area.
     */
    private JMenuItem itemSelectAdmission = new JMenuItem("Alle Problembereiche, Aufnahme");
    private JMenuItem itemSelectLeave   = new JMenuItem("Alle Problembereiche, Entlassung");
    
    /* Anzeigezeile */
    private JTextField lDisplayArea     = new JTextField();
    
    /* Menü aller einzelnen Bereiche */
    private JPopupMenu areaMenu         = new JPopupMenu();
    
    // ---------------------------------------
    
    /* Der angewählte Bereich */
    private ProblemArea myArea          = null;
    
    /* Alle Aufnahmebögen angewählt */
    private boolean myAllAdmission       = false;
    
    /* Alle Entlassungsbögen angewählt */
    private boolean myAllLeave           = false;
    
    /* Das Ausdruckverfahren */
    private int myOrdering              = ORDER_PATIENT;
    
    /**
     *  Es wird die Tabelle fürs Anzeigen erzeugt
     */
    public PrintRequestedAreasLayoutInstance(NameSet patientFields) {
	// The table is for display only, so every kind of row, column and cell selection is switched
	// off.
	super();
	myTable = new MProblemAreasTable(patientFields);
	myTable.setRowSelectionAllowed(false);
	myTable.setCellSelectionEnabled(false);
	myTable.setColumnSelectionAllowed(false);
	
	// Radiobuttons erzeugen -----
	ButtonGroup group = new ButtonGroup();
	// Each panel gets a fresh ButtonGroup, so exactly one radio per panel can be on. Each radio
	// also reports to this listener.
	registerRadio(rPrintAny, group, mySheetSelectionPanel);
	registerRadio(rPrintForm, group, mySheetSelectionPanel);
	registerRadio(rPrintData, group, mySheetSelectionPanel);
	registerRadio(rPrintEmpty, group, mySheetSelectionPanel);
	
	group = new ButtonGroup();
	registerRadio(rPrintAsForm, group, myContentSelectionPanel);
	registerRadio(rPrintAsAny, group, myContentSelectionPanel);
	
	group = new ButtonGroup();
	registerRadio(rOrderPatient, group, myOrderingSelectionPanel);
	registerRadio(rOrderPerson, group, myOrderingSelectionPanel);
	registerRadio(rOrderDomain, group, myOrderingSelectionPanel);
	
	// These defaults match what actionPerformed enforces for rPrintForm, with the content forced
	// to rPrintAsForm. setSelected fires no ActionEvent, so the content radios are disabled by
	// hand below.
	rPrintForm.setSelected(true);
	rPrintAsForm.setSelected(true);
	rOrderPatient.setSelected(true);
	
	setContentSelectionEnabled(false);
	
	// Modulauswahl ----
	bSelectArea.addActionListener(this);
	
	lDisplayArea.setEditable(false);
	lDisplayArea.setBackground(MGuiStyleFactory.COLOR_LIST_ENABLED_BG);
	
	// The text field takes all extra width (weightx 1.0, horizontal fill) and keeps 10 px to its
	// right. The button keeps its natural size.
	myAreaSelectionPanel.add(lDisplayArea, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));
	myAreaSelectionPanel.add(bSelectArea, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	
	/* Menu konfigurieren */
	for (Iterator domains = ProblemDomainList.getProblemDomains().iterator(); domains.hasNext();) {
	    ProblemDomain domain = (ProblemDomain)domains.next();
	    JMenu domainMenu = new JMenu(domain.getName());
	    for (Iterator areas = domain.getProblemAreas().iterator(); areas.hasNext();) {
		ProblemArea area = (ProblemArea)areas.next();
		JMenuItem areaItem = new JMenuItem(area.getName());
		areaItem.setActionCommand(area.getFieldName());
		areaItem.addActionListener(this);
		domainMenu.add(areaItem);
	    }
	    areaMenu.add(domainMenu);
	}
	
	// Alle auswaehlen
	areaMenu.add(itemSelectAll);
	itemSelectAll.addActionListener(this);
	
	areaMenu.add(itemSelectAdmission);
	itemSelectAdmission.addActionListener(this);
	
	areaMenu.add(itemSelectLeave);
	itemSelectLeave.addActionListener(this);
	
	// Packing gives the popup its real size before the first show, and actionPerformed needs that
	// size to place the popup above the button.
	areaMenu.revalidate();
	areaMenu.pack();
    }
    
    /**
     *  Ein RadioButton anmelden
     */
    private void registerRadio(JRadioButton button, ButtonGroup group, JPanel panel) {
	// The minimum height is fixed at 20 px and the current size is set to it.
	button.setMinimumSize(new Dimension(0, 20));
	button.setSize(button.getMinimumSize());
	
	group.add(button);
	panel.add(button);
	button.addActionListener(this);
    }
    
    /* Bereichsanzeige aktualisieren */
    private void updateAreaDisplay() {
	// Admission is checked first, so both flags together show the combined text, and myArea is
	// only shown when neither flag is set.
	if (myAllAdmission) {
	    lDisplayArea.setText(myAllLeave ? "Alle Modulbögen (Aufnahme + Entlassung)" : "Alle Aufnahme-Bögen");
	    
	} else if (myAllLeave) {
	    lDisplayArea.setText("Alle Entlassungs-Bögen");
	    
	} else {
	    lDisplayArea.setText((myArea == null) ? "<kein Modulbogen ausgewählt>" : myArea.getDomain().getName() + " : " + myArea.getName() + " (" + myArea.getFieldName().toUpperCase() + ")");
	}
    }
    
    /**
     * Only the content radios are toggled; their selection stays as it is.
     */
    private void setContentSelectionEnabled(boolean e) {
	rPrintAsForm.setEnabled(e);
	rPrintAsAny.setEnabled(e);
    }
    
    /**
     *  Abfragen der aktuellen Einstellungen
     */
    public boolean printWithData() {
	// rPrintAny makes both printWithData and printWithoutData true. rPrintEmpty makes both false
	// and is reported by printSingleSheet instead.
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
    
    /**
     * The value is one of the ORDER_ constants and starts at ORDER_PATIENT to match the default
     * radio.
     */
    public int getOrdering() {
	return myOrdering;
    }
    
    /* Zeitpunkt 0 = Aufnahme, 1 = Entlassung */
    public boolean isAreaForPrint(ProblemArea area) {
	// A single area matches by identity only. Otherwise the area's time decides: for example,
	// after "Alle Problembereiche, Aufnahme" an area with time 0 matches and one with time 1 does
	// not.
	if (area == null) return false;
	return (area == myArea) || ((area.getTime() == 0) && myAllAdmission) || ((area.getTime() == 1) && myAllLeave);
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
     * The display and the area state are reset; the radio choices are left as they are.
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
     *  Verarbeitet alle Ereignisse der Bedienelemente
     */
    public void actionPerformed(ActionEvent e) {
	
	// Independent ifs rather than else-branches, so every check runs for every event, including
	// the area lookup below.
	if (e.getSource() == rOrderPatient) myOrdering = ORDER_PATIENT;
	if (e.getSource() == rOrderPerson) myOrdering = ORDER_PERSON;
	if (e.getSource() == rOrderDomain) myOrdering = ORDER_DOMAIN;
	
	if ((e.getSource() == rPrintAny) && rPrintAny.isSelected()) {
	    setContentSelectionEnabled(true);
	}
	
	// Choosing unentered sheets locks the content to the form, and entered sheets lock it to the
	// data. rPrintAny alone re-enables the choice.
	if ((e.getSource() == rPrintForm) && rPrintForm.isSelected()) {
	    setContentSelectionEnabled(false);
	    rPrintAsForm.setSelected(true);
	}
	
	if ((e.getSource() == rPrintData) && rPrintData.isSelected()) {
	    setContentSelectionEnabled(false);
	    rPrintAsAny.setSelected(true);
	}
	
	if ((e.getSource() == rPrintEmpty) && rPrintEmpty.isSelected()) {
	    setContentSelectionEnabled(false);
	    rPrintAsForm.setSelected(true);
	}
	
	// The popup's right edge lines up with the button's right edge and its bottom sits 2 px above
	// the button. For example, a 100 px button and a 180×300 menu give x = -80, y = -302.
	if (e.getSource() == bSelectArea) areaMenu.show(bSelectArea, bSelectArea.getSize().width - areaMenu.getSize().width, -(areaMenu.getSize().height + 2));
	
	// Every event's action command is looked up. A match selects that single area and clears both
	// "all" flags.
	ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(e.getActionCommand());
	if (area != null) {
	    myAllAdmission = false;
	    myAllLeave = false;
	    myArea = area;
	    updateAreaDisplay();
	}
	
	// Alle
	if (e.getSource() == itemSelectAll) {
	    myAllAdmission = true;
	    myAllLeave = true;
	    myArea = null;
	    updateAreaDisplay();
	}
	
	// Alle Aufnahme
	if (e.getSource() == itemSelectAdmission) {
	    myAllAdmission = true;
	    myAllLeave = false;
	    myArea = null;
	    updateAreaDisplay();
	}
	
	// Alle Entlassung
	if (e.getSource() == itemSelectLeave) {
	    myAllAdmission = false;
	    myAllLeave = true;
	    myArea = null;
	    updateAreaDisplay();
	}
	
    }
}
