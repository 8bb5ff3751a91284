/*
 * Edits, for one patient record, which problem domains and problem areas are selected for the
 * configured user, using a tree of domain and area nodes. fillIntoForm copies the record's state
 * into the nodes through a Patient wrapper and enables each node only if the user may toggle it.
 * retrieveFromForm writes the node states back into the record. When the layout itself reports an
 * action, the nodes are read into a temporary Patient and filled back, so dependent nodes and
 * their enabled flags follow a click at once.
 */
package velrilix.form;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.Iterator;

import velrilix.Configuration;
import velrilix.database.Table;
import velrilix.database.ValueSet;
import velrilix.database.filter.Filter;
import velrilix.database.filter.RecordFilter;
import velrilix.domain.ProblemDomainList;
import velrilix.factory.IconFactory;
import velrilix.form.input.AreaNode;
import velrilix.form.input.DomainNode;
import velrilix.form.layout.DomainManagerLayout;
import velrilix.form.layout.DomainManagerLayoutInstance;
import velrilix.gui.MGuiStyleFactory;
import velrilix.patient.Patient;

public class DomainManagerForm extends RecordEditForm{
  private ProblemDomainList myDomainList;
  private DomainManagerLayoutInstance myLayoutInstance;
  /**
   * True while the nodes are being set from a patient. handleAction ignores layout events raised
   * during that time, so a refill cannot start another refill.
   */
  private boolean updateInProgress=false;

  public DomainManagerForm(Table patientTable, DomainManagerLayout theLayout){
    super("Problembereich-Manager",IconFactory.getIcon("problemDomain"),
      "Problembereiche und Druckanforderungen", patientTable,theLayout,false);
    myLayoutInstance=(DomainManagerLayoutInstance)super.getLayoutInstance();
    myLayoutInstance.setActionListener(this);
    // setEditModeHook skips the tree while the layout instance is still null. This call applies
    // the current mode once the instance exists.
    setEditModeHook(super.getEditMode());
  }

  protected void setEditModeHook(boolean edit){
    super.setEditModeHook(edit);
    if(myLayoutInstance!=null){
      // The tree passes events on only in edit mode; outside edit mode it turns light grey.
      myLayoutInstance.getTree().setPassEvents(edit);
      myLayoutInstance.getTree().setBackground(edit?
                                                MGuiStyleFactory.COLOR_LIST_ENABLED_BG
                                               :Color.lightGray);
    }
  }

  /**
   * Area requests are written first, then domain states, both for the configured user number.
   */
  private void internalRetrieveFromForm(Patient p){
    int userNumber=Configuration.getUserNumber();
    Iterator areaNodes=myLayoutInstance.getAreaNodes().iterator();
    while(areaNodes.hasNext()){
      AreaNode aNode=(AreaNode)areaNodes.next();
      p.setRequested(
        aNode.getArea().getFieldName(),userNumber,aNode.isSelected());}
    Iterator domainNodes=myLayoutInstance.getDomainNodes().iterator();
    while(domainNodes.hasNext()){
      DomainNode dNode=(DomainNode)domainNodes.next();
      p.setDomainState(dNode.getDomain(),userNumber,dNode.isSelected());}
  }

  protected void retrieveFromForm(){
    // The record is wrapped in a Patient, changed through it, and then receives the Patient's
    // values.
    Patient p=new Patient(getRecord());
    internalRetrieveFromForm(p);
    getRecord().setValues(p.getValues());
  }

  private void internalFillIntoForm(Patient p){
    updateInProgress=true;
    int userNumber=Configuration.getUserNumber();
    Iterator domainNodes=myLayoutInstance.getDomainNodes().iterator();
    while(domainNodes.hasNext()){
      DomainNode dNode=(DomainNode)domainNodes.next();
      dNode.setSelected(p.getDomainState(dNode.getDomain()));
      // A node stays enabled only if the user may switch it to the opposite of its current
      // selection.
      dNode.setEnabled(
        p.allowSetDomainState(dNode.getDomain(),userNumber,!dNode.isSelected()));}
    Iterator areaNodes=myLayoutInstance.getAreaNodes().iterator();
    while(areaNodes.hasNext()){
      AreaNode aNode=(AreaNode)areaNodes.next();
      String fieldName=aNode.getArea().getFieldName();
      // The area node takes its state straight from the record's field value.
      aNode.setState(p.getValue(fieldName));
      aNode.setEnabled(
        p.allowSetRequested(fieldName,userNumber,!aNode.isSelected()));}
    updateInProgress=false;
  }

  protected void fillIntoForm(){
    // Changes are reset before refilling. With no record the nodes are left alone and the tree is
    // hidden.
    super.resetChanges();
    ValueSet record=getRecord();
    if(record!=null){
      internalFillIntoForm(new Patient(record));
    }
    myLayoutInstance.getTree().setVisible(record!=null);
    myLayoutInstance.updateTree();
  }

  protected Filter createFilter(){
    // Without initial data the filter has no conditions. With initial data it matches the patient
    // by institute and admission number.
    ValueSet data=getInitialData();
    RecordFilter newFilter=new RecordFilter();
    if(data!=null){
      newFilter.whereEquals("instituts_nr",data.getValue("instituts_nr"));
      newFilter.whereEquals("aufn_nr",data.getValue("aufn_nr"));
    }
    return newFilter;
  }

  @Override
  public void handleAction(ActionEvent e){
    super.handleAction(e);
    // Reacts only to events from the layout itself, and only outside a refill.
    if(e.getSource()==myLayoutInstance && !updateInProgress){
      Patient p=new Patient(getRecord());
      internalRetrieveFromForm(p);
      internalFillIntoForm(p);
    }
  }
}
