/*
 * Lets the user print module sheets for the selected problem areas, either as blank single sheets
 * or as one sheet per filtered patient who has the area requested. Patients come from a
 * TableBuffer, and every record change reloads them into Patient objects that are handed to the
 * layout's area table. Pressing print builds three parallel vectors through internalCheckAreas and
 * internalAddPrintJobs, holding a form, a personal record and a module record for each sheet. It
 * can reorder them by admission number, then passes them to a PrintProcess. Only one job runs at a
 * time: myPrintProcess stays set until an action event from that process arrives, which re-enables
 * the print button.
 */
package velrilix.form;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;

import velrilix.Configuration;
import velrilix.database.ConditionJoin;
import velrilix.database.Database;
import velrilix.database.NameSet;
import velrilix.database.Table;
import velrilix.database.TableBuffer;
import velrilix.database.ValueSet;
import velrilix.database.event.RecordChangeEvent;
import velrilix.database.event.RecordChangeListener;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.FieldFilter;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemAreaState;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.factory.IconFactory;
import velrilix.form.layout.PrintRequestedAreasLayout;
import velrilix.form.layout.PrintRequestedAreasLayoutInstance;
import velrilix.form.printer.PrintProcess;
import velrilix.form.printer.Printer;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;
import velrilix.patient.Patient;
import velrilix.view.filter.FilterView;

public class PrintRequestedAreasForm extends PluginForm implements RecordChangeListener {

	private static final boolean DEBUG = false;

	private PrintRequestedAreasLayoutInstance myLayoutInstance;
	
	private JButton myPrintButton = MGuiStyleFactory.createPrintButton();
	private JButton mySetupButton = MGuiStyleFactory.createCustomButton("Einstellen", "page", 'E');
	
	private Database myDatabase;
	/**
	 * Quelle der Patientendaten
	 */
	private TableBuffer myPatientSource;
	
	/**
	 * Patient objects built by load() from the buffer's records; internalAddPrintJobs walks this
	 * list, so it reflects the most recent load.
	 */
	private Vector myPatients;

	private FilterView myFilterView;
	
	/**
	 * Non-null while a print job is running; print() refuses to start while it is set, and
	 * handleAction clears it when the process reports back.
	 */
	private PrintProcess myPrintProcess = null;
	
	public PrintRequestedAreasForm(Database db, TableBuffer patientSource) {
		super("Module drucken", IconFactory.getIcon("print"), "Drucken von Modulbögen",
			  new PrintRequestedAreasLayout(patientSource.getSource().getFields()), false);
		myLayoutInstance = (PrintRequestedAreasLayoutInstance) super.getLayoutInstance();
		myPatientSource = patientSource;
		// Registering here makes every record change in the buffer call load(), which keeps
		// myPatients in step with the patient filter.
		myPatientSource.addRecordChangeListener(this);
		myDatabase = db;
		myFilterView = myPatientSource.getFilter().createDefaultView();
		myLayoutInstance.getFilterButton().addActionListener(this);
		
		// The standard edit, save, cancel and reset buttons are turned off, and print and setup
		// are added as edit-mode buttons. The form is switched into edit mode straight away so
		// they are usable.
		super.setEditButton(false);
		super.setSaveButton(false);
		super.setCancelButton(false);
		super.setResetButton(false);
		super.addEditModeButton(myPrintButton);
		super.addEditModeButton(mySetupButton);
		super.setEditDefault(true);
		super.setEditMode(true);
	}

	@Override
	protected void handleAction(ActionEvent e) {
		if (e.getSource() == mySetupButton)
			Printer.paperDialog();
		if (e.getSource() == myLayoutInstance.getFilterButton()) {
			MDialog filterDialog = new MDialog(null, -1, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
			filterDialog.setTitle("Filter einstellen");
			// Event collection is on only while the filter dialog is shown, and is switched off
			// once setVisible returns.
			myFilterView.getFilter().setEventCollection(true);
			filterDialog.setComponent(myFilterView.getComponent());
			filterDialog.setVisible(true);
			myFilterView.getFilter().setEventCollection(false);
		}
		if (e.getSource() == myPrintButton) {
			print();
		}
		// The PrintProcess is given this form in print(); an action whose source is the current
		// process ends the job, so printing becomes possible again.
		if (e.getSource() == myPrintProcess) {
			myPrintProcess = null;
			myPrintButton.setEnabled(true);
		}
	}
	
	@Override
	protected void save() {}

	@Override
	protected void init() {}

	@Override
	protected void load() {
		// A fresh vector is built on each call, so a reload replaces the list rather than
		// appending to it; a null record list leaves it empty.
		myPatients = new Vector();
		Vector loadedPatients = myPatientSource.getRecords();
		if (loadedPatients != null) {
			// The loop iterates over a clone of the buffer's vector, not the buffer's own vector.
			Iterator patients = ((Vector) loadedPatients.clone()).iterator();
			while (patients.hasNext()) {
				ValueSet record = (ValueSet) patients.next();
				myPatients.add(new Patient(record));
			}
		}

		myLayoutInstance.getAreaTable().setPatients(myPatients);
	}

	public void recordChanged(RecordChangeEvent e) {
		load();
	}

	public void allRecordsChanged(RecordChangeEvent e) {
		load();
	}
	
	private void print() {
		// The two guards stop printing when no area is chosen or when an earlier job is still
		// running; each shows a message and returns.
		if (!myLayoutInstance.isAnyAreaSelected()) {
			Message m = new Message(
				"Problembereich wählen",
				"Bevor Sie Module drucken können, müssen Sie einen Problembereich (oder eine Gruppe von Problembereichen) auswählen.\n" + 
				"Drücken Sie auf die Schaltfläche \"Auswählen\" (oder [ALT+W]) um eine Auswahl zu treffen und versuchen Sie es dann erneut.",
				1,
				"PrintRequestedAreasForm.print()"
			);
			MDialog.showOkDialog(m);
			return;
		}
		if (myPrintProcess != null) {
			Message m = new Message(
				"Sie können jetzt nicht drucken",
				"Die Bearbeitung des vorangegangenen Druckauftrags ist noch nicht abgeschlossen.\nWarten Sie, bis der momentane Druck abgeschlossen ist, und versuchen Sie es dann noch einmal.",
				1,
				"PrintRequestedAreasForm.print()"
			);
			MDialog.showOkDialog(m);
			return;
		}
		// The three vectors stay parallel: index i of each describes one sheet as a form, a
		// personal record or null, and a module record or null.
		Vector forms = new Vector();
		Vector generalData = new Vector();
		Vector additionalData = new Vector();
		// Orderings 1 and 0 collect in the same way, doctor areas first (names starting with "A")
		// and then the rest. Any other ordering takes all marked areas in domain order with no
		// role split.
		if (myLayoutInstance.getOrdering() == 1) {
			internalCheckAreas(forms, generalData, additionalData, true, true);
			internalCheckAreas(forms, generalData, additionalData, false, true);
		} else if (myLayoutInstance.getOrdering() == 0) {
			internalCheckAreas(forms, generalData, additionalData, true, true);
			internalCheckAreas(forms, generalData, additionalData, false, true);
		} else {
			internalCheckAreas(forms, generalData, additionalData, false, false);
		}
		
		// sort data
		System.out.println("PrintRequestedAreasForm.print() : before sorting");
		System.out.println("  personal records: " + generalData.size());
		System.out.println("  module records: " + additionalData.size());
		// Ordering 0 also regroups the sheets by aufn_nr with an insertion sort that moves all
		// three vectors together. Each entry goes before the first placed entry whose number is
		// greater or equal, so later equal keys land first: "20","10","20" yields "10", then the
		// second "20", then the first. String.compareTo is used, so "9" sorts after "10".
		if (myLayoutInstance.getOrdering() == 0) {
			System.out.println("  order by patient");
			Vector newForms = new Vector(forms.size() + 1);
			Vector newGeneral = new Vector(forms.size() + 1);
			Vector newAdditional = new Vector(forms.size() + 1);
			for (int i = 0; i < generalData.size(); i++) {
				String srcAdmissionNumber = (generalData.elementAt(i) != null) ? ((ValueSet) generalData.elementAt(i)).getValue("aufn_nr") : null;
				System.out.println("  source admission number is " + srcAdmissionNumber);
				if (srcAdmissionNumber != null) {
					boolean handled = false;
					if (newGeneral.size() > 0) {
						for (int j = 0; j < newGeneral.size(); j++) {
							String dstAdmissionNumber = (newGeneral.elementAt(j) != null) ? ((ValueSet) newGeneral.elementAt(j)).getValue("aufn_nr") : null;
							if (srcAdmissionNumber.compareTo(dstAdmissionNumber) <= 0) {
								newForms.insertElementAt(forms.elementAt(i), j);
								newGeneral.insertElementAt(generalData.elementAt(i), j);
								newAdditional.insertElementAt(additionalData.elementAt(i), j);
								handled = true;
								break;
							}
						}
					}
					if (!handled) {
						newForms.add(forms.elementAt(i));
						newGeneral.add(generalData.elementAt(i));
						newAdditional.add(additionalData.elementAt(i));
					}
				} else {
					// Entries with no personal record or no admission number are appended in the
					// order they are reached.
					newForms.add(forms.elementAt(i));
					newGeneral.add(generalData.elementAt(i));
					newAdditional.add(additionalData.elementAt(i));
				}
			}
			forms = newForms;
			generalData = newGeneral;
			additionalData = newAdditional;
		}
		System.out.println("PrintRequestedAreasForm.print() : after sorting");
		System.out.println("  personal records: " + generalData.size());
		System.out.println("  module records: " + additionalData.size());
		
		// Single-sheet jobs add null personal entries, which still makes this vector non-empty. It
		// is empty only when no area produced any sheet.
		if (!generalData.isEmpty())	{
			// The button stays disabled until the completion event from this process reaches
			// handleAction.
			myPrintButton.setEnabled(false);
			myPrintProcess = new PrintProcess(forms, generalData, additionalData, this);
			myLayoutInstance.clearAreaSelection();
		} else {
			Message m = new Message("Es wird nicht gedruckt", "Entsprechend der von Ihnen gewählten Einstellungen werden mit dem aktuellen Patienten-Filter keine Bögen gedruckt.", 0, "PrintRequestedAreasForm.print()"); 
			MDialog.showOkDialog(m);
		}
	}

	private void internalCheckAreas(Vector forms, Vector general, Vector additional, boolean doctor, boolean checkRole) {
		Iterator domains = ProblemDomainList.getProblemDomains().iterator();
		while (domains.hasNext()) {
			Iterator areas = ((ProblemDomain) domains.next()).getProblemAreas().iterator();
			while (areas.hasNext()) {
				ProblemArea area = (ProblemArea) areas.next();
				// The role comes solely from the first letter of the area name: any name beginning
				// with "A" counts as a doctor area.
				boolean areaByDoctor = area.getName().startsWith("A");
				// With checkRole false the role test is skipped, so each marked area is added
				// exactly once per call.
				if ((areaByDoctor == doctor) || !checkRole) {
					if (myLayoutInstance.isAreaForPrint(area)) {
						internalAddPrintJobs(area, forms, general, additional);
					}
				}
			}
		}
	}
	
	private void internalAddPrintJobs(ProblemArea area, Vector formList, Vector generalList, Vector additionalList) {
		// In single-sheet mode each area yields one blank form with no patient or module data,
		// whatever patients are loaded.
		if (myLayoutInstance.printSingleSheet()) {
			formList.add(area.getForm());
			generalList.add(null);
			additionalList.add(null);
		} else {
			Vector personalData = new Vector();
			Iterator patients = myPatients.iterator();
			while (patients.hasNext()) {
				Patient p = (Patient) patients.next();
				ProblemAreaState stat = p.getState(area.getFieldName());
				// A patient qualifies when the area is requested and assigned to the configured
				// user number or to user number 0.
				if (stat.isRequested() && (stat.getUserNumber() == Configuration.getUserNumber() || stat.getUserNumber() == 0)) {
					// Entered areas are included only when printing with data, and unentered ones
					// only when printing without data.
					if (stat.isEntered() ? myLayoutInstance.printWithData() : myLayoutInstance.printWithoutData()) {
						personalData.add(p);
					}
				}
			}
			
			// pb2 also needs the pb1 data
			if ("pb2".equalsIgnoreCase(area.getFieldName())) {
				// Sheets for pb2 get the pb1 module fields merged into each personal record.
				ProblemArea loadArea = ProblemDomainList.getProblemAreaByFieldName("pb1");
				Table mSource = myDatabase.getTable(loadArea.getTableName());
				Table pSource = myDatabase.getTable("patienten");
				NameSet mFields = mSource.getFields();
				NameSet pFields = pSource.getFields();
				ComposedFilter combineFilter = new ComposedFilter();
				// The join is restricted by field filters on instituts_nr and aufn_nr between the
				// two tables, plus the current patient filter.
				combineFilter.addFilter(new FieldFilter(mFields.getAlias("instituts_nr"), 0, pFields.getAlias("instituts_nr")));
				combineFilter.addFilter(new FieldFilter(mFields.getAlias("aufn_nr"), 0, pFields.getAlias("aufn_nr")));
				combineFilter.addFilter(myPatientSource.getFilter());
				ConditionJoin join = new ConditionJoin(myDatabase, mSource, pSource);
				Vector pb1Data = join.getRecords(combineFilter);
				System.out.println("  got pb1 data: " + pb1Data.size() + " records");
				
				// create nameset
				NameSet combinedFields = new NameSet(mFields.getNameNumber() + pFields.getNameNumber());
				for (int i = 0; i < mFields.getNameNumber(); i++) {
					combinedFields.setName(i, mFields.getName(i));
				}
				for (int i = 0; i < pFields.getNameNumber(); i++) {
					combinedFields.setName(i + mFields.getNameNumber(), pFields.getName(i));
				}
				System.out.println("  created nameset " + combinedFields.getSeparatedNames());
				
				// insert combined entries
				for (int index = 0; index < personalData.size(); index++) {
					ValueSet combinedRecord = combinedFields.createValueSet();
					// The Patient stored earlier is read here as a ValueSet.
					ValueSet personal = (ValueSet) personalData.elementAt(index);
					NameSet personalFields = personal.getNameSet();
					for (int i = 0; i < personal.getValueNumber(); i++) {
						// Values are copied by field name, not by position, so differing field
						// orders between the name sets do no harm.
						combinedRecord.setValue(personalFields.getName(i), personal.getValue(i));
					}
					
					// The patients iterator variable is reused. The first matching pb1 record
					// wins, and its values overwrite same-named personal values.
					patients = pb1Data.iterator();
					while (patients.hasNext()) {
						ValueSet patient = (ValueSet) patients.next();
						if (combinedRecord.getValue("instituts_nr").equals(patient.getValue("instituts_nr")) && 
							combinedRecord.getValue("aufn_nr").equals(patient.getValue("aufn_nr"))) {
							
							// patient found ...
							for (int i = 0; i < patient.getValueNumber(); i++) {
								combinedRecord.setValue(patient.getNameSet().getName(i), patient.getValue(i));
							}
							break;
						}
					}
					
					// The patient is replaced in place, so module matching and the general list
					// below both see the merged record.
					personalData.setElementAt(combinedRecord, index);
				}
			}
			
			// adding module data if necessary
			Vector moduleData = new Vector();
			// setSize fills the vector with nulls, so a patient without a module record keeps a
			// null entry and the indexes stay aligned.
			moduleData.setSize(personalData.size());
			// Module records are loaded only when the sheets are not printed as plain forms.
			if (!myLayoutInstance.printAsForm()) {
				Table mSource = myDatabase.getTable(area.getTableName());
				Table pSource = myDatabase.getTable("patienten");
				NameSet mFields = mSource.getFields();
				// The patient-side aliases come from the buffer's source fields rather than from
				// the patienten table used in the join.
				NameSet pFields = myPatientSource.getSource().getFields();
				ComposedFilter combineFilter = new ComposedFilter();
				combineFilter.addFilter(new FieldFilter(mFields.getAlias("instituts_nr"), 0, pFields.getAlias("instituts_nr")));
				combineFilter.addFilter(new FieldFilter(mFields.getAlias("aufn_nr"), 0, pFields.getAlias("aufn_nr")));
				combineFilter.addFilter(myPatientSource.getFilter());
				ConditionJoin join = new ConditionJoin(myDatabase, mSource, pSource);
				Vector mData = join.getRecords(combineFilter);
				
				// index follows the position in personalData, so each module match is stored in
				// the matching slot of moduleData.
				int index = 0;
				patients = personalData.iterator();
				while (patients.hasNext()) {
					ValueSet patient = (ValueSet) patients.next();
					Iterator modules = mData.iterator();
					while (modules.hasNext()) {
						ValueSet module = (ValueSet) modules.next();
						if (patient.getValue("instituts_nr").equals(module.getValue("instituts_nr")) && 
							patient.getValue("aufn_nr").equals(module.getValue("aufn_nr"))) {
							
							// module found 
							moduleData.setElementAt(module, index);
							break;
						}
					}
					index++;
				}
			}
			
			// One entry per patient is added to all three lists, which keeps them parallel for
			// print().
			for (int i = 0; i < personalData.size(); i++) {
				formList.add(area.getForm());
				generalList.add(personalData.elementAt(i));
				additionalList.add(moduleData.elementAt(i));
			}
		}
	}

}
