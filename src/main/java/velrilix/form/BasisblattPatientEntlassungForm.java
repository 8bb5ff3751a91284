/*
 * Extends a problem-area form so that records it updates or prints also carry the fields of the
 * matching row in basisblatt_patient_aufnahme. The constructor builds a filter on aufn_nr and
 * institute, and one combined value set whose names are the area table's fields followed by that
 * table's fields. internalAddPb1 fills this set on each call, and both internalUpdateRecord and
 * getPrintRecord route through it, so both return the same reused object.
 */
package velrilix.form;

import velrilix.database.MultipleRecordsException;
import velrilix.database.NameSet;
import velrilix.database.NoRecordsException;
import velrilix.database.Table;
import velrilix.database.TableFactory;
import velrilix.database.ValueSet;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.InstituteFilter;
import velrilix.database.filter.IntegerFilter;
import velrilix.domain.ProblemArea;
import velrilix.form.layout.Layout;

public class BasisblattPatientEntlassungForm extends ProblemAreaForm{
  /**
   * Table from which one row per admission number and institute is read.
   */
  private Table tPb1;
  /**
   * The composed filter holds this same instance, so setting its compare value before each lookup
   * changes what the composed filter matches.
   */
  private IntegerFilter myAdmissionFilter=new IntegerFilter("aufn_nr");
  private ComposedFilter myFilter=new ComposedFilter();
  /**
   * One instance reused for every call; a later lookup overwrites the values an earlier caller
   * received.
   */
  private ValueSet myCombinedValues;

  public BasisblattPatientEntlassungForm(ProblemArea area, TableFactory tFactory,Layout layout) {
    super(area, tFactory, layout);
    tPb1 = tFactory.getTable("basisblatt_patient_aufnahme");
    //create filter for Pb1-table
    myAdmissionFilter.setOption(IntegerFilter.OPTION_COMPARE);
    myAdmissionFilter.setCompareType(IntegerFilter.COMPARE_EQUALS);
    myFilter.addFilter(myAdmissionFilter);
    myFilter.addFilter(new InstituteFilter("instituts_nr"));
    myFilter.setEnabled(true);
    //create ValueSet for current record and Pb1 record
    NameSet pb2Fields=tFactory.getTable(area.getTableName()).getFields();
    NameSet pb1Fields=tPb1.getFields();
    // Sized for both name lists: with 10 area fields and 6 admission fields there are 16 slots,
    // and the admission names take indices 10 to 15.
    NameSet combinedFields=new NameSet(pb2Fields.getNameNumber()+pb1Fields.getNameNumber());
    for(int i=0;i<pb2Fields.getNameNumber();++i){
      combinedFields.setName(i,pb2Fields.getName(i));}
    for(int i=0;i<pb1Fields.getNameNumber();++i){
      combinedFields.setName(i+pb2Fields.getNameNumber(),pb1Fields.getName(i));}
    myCombinedValues=combinedFields.createValueSet();
  }

  /**
   * Returns the combined set on success. If aufn_nr cannot be parsed, or no row or more than one
   * row matches, it prints a message and returns the input record unchanged.
   */
  private ValueSet internalAddPb1(ValueSet record){
    try{
      int aufn_nr=Integer.parseInt(record.getValue("aufn_nr"));
      myAdmissionFilter.setCompare(aufn_nr);
      ValueSet pb1Data=tPb1.getSecureRecord(myFilter);
      // Area values are copied first, then each admission value is written over the combined set
      // by name.
      myCombinedValues.setValues(record);
      NameSet pb1Names=pb1Data.getNameSet();
      for(int i=0;i<pb1Data.getValueNumber();++i){
        myCombinedValues.setValue(pb1Names.getName(i),pb1Data.getValue(i));}
      //the combined record keeps aufn_nr
      myCombinedValues.setValue("aufn_nr",Integer.toString(aufn_nr));
      return myCombinedValues;
        }
        catch(NumberFormatException nfe){
          System.out.println("BasisblattPatientEntlassungForm.internalUpdateRecord(...) : cannot parse "+record.getValue("aufn_nr")+" to int");
        }
        catch(NoRecordsException nre){
          System.out.println("BasisblattPatientEntlassungForm.internalUpdateRecord(...) : no records for aufn_nr="+record.getValue("aufn_nr")+" and institute="+record.getValue("instituts_nr"));
        }
        catch(MultipleRecordsException mre){
          System.out.println("BasisblattPatientEntlassungForm.internalUpdateRecord(...) : multiple records for aufn_nr="+record.getValue("aufn_nr")+" and institute="+record.getValue("instituts_nr"));
        }
        return record;
  }

  protected ValueSet internalUpdateRecord(ValueSet record){
    // The superclass update runs first, so the admission fields are added to the already updated
    // record.
    record=super.internalUpdateRecord(record);
    return internalAddPb1(record);
  }

  protected ValueSet getPrintRecord(){
    // Reads the form's record and builds the printable set in the shared combined object.
    return internalAddPb1(getRecord());
  }
}
