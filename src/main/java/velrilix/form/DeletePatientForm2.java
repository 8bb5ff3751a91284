/*
 * Patient-deletion form built on an AddkJoin over the database. Each press of the show button
 * fetches the join's records for the filter set in the layout and puts them in the layout's table.
 * The delete button is routed to delete. Record events from the patient buffer call load. As in
 * the other deletion form, the standard buttons are switched off and the form starts in edit mode.
 */
package velrilix.form;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;

import velrilix.database.AddkJoin;
import velrilix.database.Database;
import velrilix.database.NameSet;
import velrilix.database.TableBuffer;
import velrilix.database.event.RecordChangeEvent;
import velrilix.database.event.RecordChangeListener;
import velrilix.factory.IconFactory;
import velrilix.form.layout.DeletePatientLayout2;
import velrilix.form.layout.DeletePatientLayoutInstance2;
import velrilix.gui.MGuiStyleFactory;
import velrilix.message.MessageDialog;

public class DeletePatientForm2 extends PluginForm
								implements RecordChangeListener{
  /**
   * Package-private. handleAction compares the event source against this instance by identity.
   */
  JButton myDeleteButton=MGuiStyleFactory.createDeleteButton();
  private DeletePatientLayoutInstance2 myLayoutInstance;
  private AddkJoin myAddkSource;
  private NameSet myAddkFields;
  private TableBuffer myPatientSource;

  public DeletePatientForm2(Database myDatabase, TableBuffer patientSource){
    super("Patienten löschen",IconFactory.getIcon("delete"),
			"Löschen von Patienten",new DeletePatientLayout2(),false);
    myLayoutInstance=(DeletePatientLayoutInstance2)super.getLayoutInstance();
    myPatientSource=patientSource;
    myPatientSource.addRecordChangeListener(this);
    myAddkSource=new AddkJoin(myDatabase);
    myLayoutInstance.getShowButton().addActionListener(this);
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
    if (e.getSource()==myLayoutInstance.getShowButton()){
      // Fetched anew on each press, using the filter as currently set in the layout.
      Vector records=myAddkSource.getRecords(myLayoutInstance.getFilter());
      myLayoutInstance.getTable().setData(records);
    }
    if (e.getSource()==myDeleteButton){
  		delete();
  	}
  }

  protected void init(){}

  protected void load(){}

  /**
   * Parses text as an int. Anything unparsable, including null, yields replace; for example "12"
   * gives 12 and "x" gives replace.
   */
  private int getInt(String text,int replace){
    try{
      int result=Integer.parseInt(text);
      return result;
    }
    catch(NumberFormatException e){
      return replace;
    }
  }

  /**
   * Shows a progress dialog and then marks it finished.
   */
  private void export(){
    MessageDialog notify=
      new MessageDialog(null, "Export der ADDK-Datensätze","Fortschritt:");
    notify.show();
    notify.finished();
  }

  private final void delete(){
  }

  public void recordChanged(RecordChangeEvent e){
    load();
  }

  public void allRecordsChanged(RecordChangeEvent e){
    load();
  }
}
