/*
 * Lists the patients from a shared patient buffer and deletes the patients matching that buffer's
 * filter, together with their rows in every problem-area table. A record or filter event rebuilds
 * the patient list shown in the layout. The filter button opens a dialog on a view of the buffer's
 * filter, and the delete button, added as an edit-mode button, runs the deletion. The constructor
 * switches off the edit, save, cancel and reset buttons and puts the form in edit mode from the
 * start.
 */
package velrilix.form;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;

import velrilix.database.Database;
import velrilix.database.TableBuffer;
import velrilix.database.ValueSet;
import velrilix.database.event.RecordChangeEvent;
import velrilix.database.event.RecordChangeListener;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.Filter;
import velrilix.database.filter.RecordFilter;
import velrilix.database.filter.event.FilterListener;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.factory.IconFactory;
import velrilix.form.layout.DeletePatientLayout;
import velrilix.form.layout.DeletePatientLayoutInstance;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.dialog.MDialog;
import velrilix.patient.Patient;
import velrilix.view.filter.FilterView;

public class DeletePatientForm extends PluginForm
								implements RecordChangeListener, FilterListener{
  private final static boolean DEBUG=false;
  private JButton myDeleteButton=MGuiStyleFactory.createDeleteButton();
  private DeletePatientLayoutInstance myLayoutInstance;
  private Database myDatabase;
  private TableBuffer myPatientSource;
  /**
   * Patient objects rebuilt by load from the buffer's records and handed to the layout's table.
   */
  private Vector myPatients;
  /**
   * Created from the buffer's filter. Both the dialog and delete work through this view.
   */
  private FilterView myFilterView;
  private ComposedFilter myFilter;

  public DeletePatientForm(Database db,TableBuffer patientSource){
    super("Patienten löschen",IconFactory.getIcon("patientsColor"),
			"Löschen von Patienten",
			new DeletePatientLayout(patientSource.getSource().getFields()),
			false);
    myLayoutInstance=(DeletePatientLayoutInstance)super.getLayoutInstance();
    myPatientSource=patientSource;
    myPatientSource.addRecordChangeListener(this);
    myDatabase=db;
    // The dialog edits this view, so its conditions are the ones delete reads.
    myFilterView=myPatientSource.getFilter().createDefaultView();
    myLayoutInstance.getFilterButton().addActionListener(this);
    super.setEditButton(false);
    super.setSaveButton(false);
    super.setCancelButton(false);
    super.setResetButton(false);
    super.addEditModeButton(myDeleteButton);
    super.setEditDefault(true);
    super.setEditMode(true);
  }

  protected void save(){}

  protected void handleAction(ActionEvent e){
  	if (e.getSource()==myLayoutInstance.getFilterButton()){
      MDialog filterDialog=new MDialog(null,-1,MDialog.BUTTONS_OK,MDialog.ICONS_OK);
      filterDialog.setTitle("Filter einstellen");
      // Collection is on while the dialog is shown and off once setVisible returns, so the
      // filter's events from edits in the dialog are gathered rather than sent one at a time.
      myFilterView.getFilter().setEventCollection(true);
      filterDialog.setComponent(myFilterView.getComponent());
      filterDialog.setVisible(true);
      myFilterView.getFilter().setEventCollection(false);
  	}
		if (e.getSource()==myDeleteButton){
			delete();
		}
  }

  protected void init(){}

  protected void load(){
		// A new vector on each call. If the buffer returns null, the table receives an empty list.
		myPatients=new Vector();
		Vector loadedPatients=myPatientSource.getRecords();
		if (loadedPatients!=null){
			// Iterates over a clone, so a change to the buffer's vector during the loop cannot
			// upset the iterator.
			Iterator patients=((Vector)loadedPatients.clone()).iterator();
			while (patients.hasNext()){
				ValueSet record=(ValueSet)patients.next();
				myPatients.add(new Patient(record));
			}
		}
		myLayoutInstance.getAreaTable().setPatients(myPatients);
  }

  /**
   * Every single-record change reloads the whole patient list.
   */
  public void recordChanged(RecordChangeEvent e){
    load();
  }

  public void allRecordsChanged(RecordChangeEvent e){
    load();
  }

  public void filterChanged(Filter cause){
    load();
  }

  /**
   * Deletes the area records of the patients matching the filter, then those patients. Only the
   * filter's condition is used (a DELETE takes no ORDER BY); the area tables are matched through
   * the patients' keys, since the filter names patienten's fields.
   */
  private void delete(){
    // With a null condition the subquery gets no WHERE clause, so it selects every patient.
    String where=myFilterView.getFilter().getWhere();
    Filter ofPatients=new RecordFilter("(instituts_nr,aufn_nr) IN (SELECT patienten.instituts_nr,"
      +"patienten.aufn_nr FROM patienten"+(where!=null?" WHERE "+where:"")+")");
    // Area rows are deleted first, while the patienten rows read by the subquery still exist.
    // Deleting the patients first would leave the subquery empty, and the area rows would stay.
    Iterator domains=ProblemDomainList.getProblemDomains().iterator();
    while (domains.hasNext()){
      Iterator areas=((ProblemDomain)domains.next()).getProblemAreas().iterator();
      while (areas.hasNext())
        myDatabase.getTable(((ProblemArea)areas.next()).getTableName()).deleteRecords(ofPatients);
    }
    myDatabase.getTable("patienten").deleteRecords(new RecordFilter(where));
  }
}
