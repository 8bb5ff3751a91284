/*
 * Record form for the institute row with the configured institute number; the edit button is
 * enabled only for admins. If the loaded record lacks an institute number, the configured one is
 * set and the form is refilled to show it.
 */
package velrilix.form;

import velrilix.Configuration;
import velrilix.database.Table;
import velrilix.database.ValueSet;
import velrilix.database.filter.Filter;
import velrilix.database.filter.IntegerFilter;
import velrilix.factory.IconFactory;
import velrilix.form.layout.EditInstituteLayout;

public class EditInstituteForm extends RecordEditForm{

  public EditInstituteForm(Table tInstitute){
    super("Institutsdaten",IconFactory.getIcon("institute"),
					"Institutsdaten bearbeiten",tInstitute,new EditInstituteLayout());
  }

  public void afterLoadHook(){
    ValueSet record=super.getRecord();
    // Applies only when a record exists and its instituts_nr is null.
    if(record!=null&&record.getValue("instituts_nr")==null){
      record.setValue("instituts_nr",Integer.toString(Configuration.getInstituteNumber()));
      fillIntoForm();
    }
  }

  protected Filter createFilter(){
    return new IntegerFilter("instituts_nr",Configuration.getInstituteNumber());
  }

  protected void initHook(){
    super.initHook();
    // Runs after the superclass hook, so admin status decides the button's final state.
    myEditButton.setEnabled(Configuration.isAdmin());
  }

}
