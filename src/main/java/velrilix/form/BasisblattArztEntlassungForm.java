/*
 * Validates the discharge (ab2) record, reorders its five diagnoses by their rank fields, and
 * joins it with the matching admission (ab1) row. The constructor builds a private composed filter
 * (aufn_nr equals a set value, plus institute) and one combined value set listing the ab2 names
 * and then the ab1 names. internalUpdateRecord prefills the discharge day and calls
 * internalAddAb1, which sets the filter's number, fetches the ab1 row and merges both into the
 * combined set. internalCheckData reads pb1bt through that filter, so it uses the number last set
 * by internalAddAb1.
 */
package velrilix.form;

import java.util.Vector;

import velrilix.database.MultipleRecordsException;
import velrilix.database.NameSet;
import velrilix.database.NoRecordsException;
import velrilix.database.RecordNumberException;
import velrilix.database.StringSet;
import velrilix.database.Table;
import velrilix.database.TableFactory;
import velrilix.database.ValueSet;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.InstituteFilter;
import velrilix.database.filter.IntegerFilter;
import velrilix.domain.ProblemArea;
import velrilix.form.layout.Layout;
import velrilix.message.Message;

public class BasisblattArztEntlassungForm extends EssentialFieldsForm {

    private Table tPb1;
    private Table tAb1;
    /**
     * Equality filter on aufn_nr; its compare value changes on every internalAddAb1 call.
     */
    private IntegerFilter myAdmissionFilter;
    /**
     * This class's own filter, declared here and used by every lookup in this file.
     */
    private ComposedFilter myFilter;
    
    /**
     * One instance reused by every successful internalAddAb1 call, so each call overwrites what an
     * earlier caller received.
     */
    private ValueSet myCombinedValues;
    
    public BasisblattArztEntlassungForm(ProblemArea area, TableFactory tFactory, Layout layout) {
        super(area, tFactory, layout);
        myAdmissionFilter = new IntegerFilter("aufn_nr");
        myFilter = new ComposedFilter();
        tPb1 = tFactory.getTable("basisblatt_patient_aufnahme");
        tAb1 = tFactory.getTable("basisblatt_arzt_aufnahme");

        myAdmissionFilter.setOption(IntegerFilter.OPTION_COMPARE);
        myAdmissionFilter.setCompareType(IntegerFilter.COMPARE_EQUALS);
        myFilter.addFilter(myAdmissionFilter);
        myFilter.addFilter(new InstituteFilter("instituts_nr"));
        myFilter.setEnabled(true);
        
        // combined field set: ab2 fields followed by ab1 fields
        NameSet ab2Fields = tFactory.getTable(area.getTableName()).getFields();
        NameSet ab1Fields = tAb1.getFields();
        // For example, 40 ab2 fields and 30 ab1 fields give 70 names, with the ab1 names at
        // positions 40 to 69.
        NameSet combinedFields = new NameSet(ab2Fields.getNameNumber() + ab1Fields.getNameNumber());
        for (int i=0; i<ab2Fields.getNameNumber(); i++) {
            combinedFields.setName(i, ab2Fields.getName(i));
        }
        for (int i=0; i<ab1Fields.getNameNumber(); i++) {
            combinedFields.setName(i + ab2Fields.getNameNumber(), ab1Fields.getName(i));
        }
        myCombinedValues = combinedFields.createValueSet();
    }

    private int getInt(String value, int def) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }
    
    private Message createMissingMessage(String message, String field) {
        return new Message(
                null,
                message,
                field,
                1, null);
    }
    
    protected void internalCheckData(Vector errorList) {
        String location = "velrilix.form.BasisblattArztEntlassungForm.internalCheckData()";
        // A record of any other ValueSet type makes this cast throw ClassCastException.
        StringSet record = (StringSet) getRecord();
        boolean missing = false;
 
        ValueSet set;
        try {
            set = tPb1.getSecureRecord(myFilter);
        } catch (RecordNumberException e) {
            set = null;
        }
        // With no pb1 row, or when the lookup throws, bt stays 9, which skips the alb and aab
        // requirements below.
        int bt = set != null ? getInt(set.getValue("pb1bt"), 9)
            : 9;
        
        // ab2et (Entlassungstag) must not be empty
        String et = record.getValue("ab2et");
        if (et == null || et.length() == 0) {
            missing = true;
            errorList.add(createMissingMessage("Entlassungstag fehlt", "et"));
        }
        // ab2ef must be present and single-digit
        int ef = getInt(record.getValue("ab2ef"), 9);
        // 9 marks absence, and an unparsable value also defaults to 9. Values above 9, such as
        // "12", pass this test but then get the single-digit message.
        if (ef == 9) {
            missing = true;
            errorList.add(createMissingMessage("Entlassungsform fehlt", "ef"));
        }
        if (ef>9){
        	missing = true;
            errorList.add(createMissingMessage("Entlassungsform mu\u00df ein einstelliges Zeichen enthalten", "ef"));
        }
        // ab2af must be present and single-digit
        int af = getInt(record.getValue("ab2af"), 9);
        if (af == 9) {
            missing = true;
            errorList.add(createMissingMessage("Arbeitsf\u00e4higkeit fehlt", "af"));
        }
        if (af>9){
        	missing = true;
            errorList.add(createMissingMessage("Arbeitsf\u00e4higkeit mu\u00df ein einstelliges Zeichen enthalten", "af"));
        }
        // eg is mandatory
        int eg = getInt(record.getValue("ab2eg"), 999);
        if (eg == 999) {
            missing = true;
            errorList.add(createMissingMessage("Entlassungsgewicht fehlt", "eg"));
        }
        
        // diagnosis 1 must be complete, further diagnoses must be complete if given
        for (int i=1; i<=5; i++) {
            String di = record.getValue("ab2d" + i + "i");
            String ds = record.getValue("ab2d" + i + "s");
            String db = record.getValue("ab2d" + i + "b");
            if (i == 1) {
                // Diagnosis 1 fails when any one part holds its missing code: "99999" for di, "9"
                // for ds or "8" for db. Each failure is also printed to the console.
                if ("99999".equals(di)||"9".equals(ds)||"8".equals(db)) {
                    missing = true;
                    errorList.add(createMissingMessage(
                            "Diagnose 1 fehlt",
                            "d1i oder d1s oder d1b"));	
                    System.out.println("BasisblattArztEntlassungForm.internalCheckData() : di=" + di + ", ds=" + ds + ", db=" + db);
                }
            } else { // i>1
                // A later diagnosis is checked only when di is not "99999". A "9" in ds or an "8"
                // in db then marks it incomplete, and the field text carries the three raw values.
                if (!"99999".equals(di)&&("9".equals(ds)||"8".equals(db))) {
                    missing = true;                    
                    errorList.add(createMissingMessage(
                            "Diagnose " + i + " unvollst\u00e4ndig",
                            "d" + i + "s oder d" + i + "b"+"di=" + di + ", ds=" + ds + ", db=" + db));	
                }
            }
        }

        // ab2alb must be present if pb1bt in [0,1,3]
        int alb = getInt(record.getValue("ab2alb"), 9);
        // Required only for bt 0, 1 or 3, unlike the aab check below, which also includes 2.
        if ((bt == 0 || bt == 1 || bt == 3) && alb == 9) {
            missing = true;
            errorList.add(createMissingMessage(
                    "Ausübung der letzten berufl. Tätigkeit möglich?",
                    "alb"));
        }
        
        // A missing or unparsable alb defaults to 9, so the work-demand fields are required only
        // for an explicit value below 4.
        if (alb < 4) {
            // ab2kas must be present
            if (getInt(record.getValue("ab2kas"), 9) == 9) {
                missing = true;
                errorList.add(createMissingMessage("Körperliche Arbeitsschwere", "kas"));
            }
            
            // ab2ast, ab2age, ab2asi must be present
            if (getInt(record.getValue("ab2ast"), 9) == 9) {
                missing = true;
                errorList.add(createMissingMessage("Arbeiten im Stehen", "ast"));
            }
            if (getInt(record.getValue("ab2age"), 9) == 9) {
                missing = true;
                errorList.add(createMissingMessage("Arbeiten im Gehen", "age"));
            }
            if (getInt(record.getValue("ab2asi"), 9) == 9) {
                missing = true;
                errorList.add(createMissingMessage("Arbeiten im Sitzen", "asi"));
            }
            // mindestens 1 von ats, afs, ans muss gesetzt sein
            boolean ok = false;
            // At least one of ab2ats, ab2afs and ab2ans must be true; once one is, || stops
            // evaluating the rest.
            ok = ok || record.getBoolean("ab2ats");
            ok = ok || record.getBoolean("ab2afs");
            ok = ok || record.getBoolean("ab2ans");
            if (!ok) {
                missing = true;
                errorList.add(createMissingMessage("Arbeitsorganisation fehlt", "min. 1 aus ats bis ans"));
            }
        }
        // mindestens ein esk-esf muss gesetzt sein
        boolean ok = false;
        // Scans by position from ab2esk to ab2esf in the name set, so every field stored between
        // them counts.
        int from = record.getNameSet().getIndex("ab2esk");
        int to = record.getNameSet().getIndex("ab2esf");
        for (int index = from; index <= to; index++) {
            ok = ok || record.getBoolean(index);
        }
        if (!ok) {
            missing = true;
            errorList.add(createMissingMessage("Einschränkungen fehlen", "min. 1 aus esk bis esf"));
        }
        
        
        // ab2aab muss gefüllt sein
        if (bt >= 0 && bt <= 3) {
            int aab = getInt(record.getValue("ab2aab"), 9);
            if (aab == 9) {
                missing = true;
                errorList.add(createMissingMessage("Zeitlicher Umfang fehlt", "aab"));
            }
        }
		/*
		 * reorder the diagnoses according to the icdr fields, unless they contain duplicates
		 */
        int rank1 = getInt(record.getValue("ab2d1icdr"), 1);
        int rank2 = getInt(record.getValue("ab2d2icdr"), 2);
        int rank3 = getInt(record.getValue("ab2d3icdr"), 3);
        int rank4 = getInt(record.getValue("ab2d4icdr"), 4);
        int rank5 = getInt(record.getValue("ab2d5icdr"), 5);
        boolean ranksUnique = true;
        // Any equal pair among these ten comparisons adds the message and skips the reorder,
        // leaving all diagnosis fields unchanged.
        if (rank1 == rank2||rank1 == rank3||rank1 == rank4 || rank1 == rank5||rank2 == rank3||rank2 == rank4||rank2 == rank5||rank3 == rank4||rank3 == rank5||rank4 == rank5){
        	errorList.add(createMissingMessage("In den Feldern für die Reihenfolge der Diagnosen sind doppelte Einträge! Daten werden nicht geändert.","icdr"));
        	ranksUnique=false;
        }
        if(ranksUnique){
	        for (int i=1;i<=5;i++){        	
	        	int icdr = getInt(record.getValue("ab2d"+i+"icdr"), i);
	        	// While slot i holds a diagnosis ranked for another slot, it is swapped into slot
	        	// icdr and slot i's rank is re-read. For example, ranks 3, 1, 2 in slots 1 to 3:
	        	// swapping slots 1 and 3 gives 2, 1, 3, then swapping slots 1 and 2 gives 1, 2, 3,
	        	// and the loop ends.
	        	while(icdr!=i){
	        		// All nine parts of a diagnosis, including its rank, move together so that
	        		// each slot stays one consistent diagnosis.
	        		String tempi = record.getValue("ab2d"+i+"i");
	        		record.setValue("ab2d"+i+"i", record.getValue("ab2d"+icdr+"i"));
	        		record.setValue("ab2d"+icdr+"i", tempi);
	        		String tempz = record.getValue("ab2d"+i+"z");
	        		record.setValue("ab2d"+i+"z", record.getValue("ab2d"+icdr+"z"));
	        		record.setValue("ab2d"+icdr+"z", tempz);
	        		String temps = record.getValue("ab2d"+i+"s");
	        		record.setValue("ab2d"+i+"s", record.getValue("ab2d"+icdr+"s"));
	        		record.setValue("ab2d"+icdr+"s", temps);
	        		String tempb = record.getValue("ab2d"+i+"b");
	        		record.setValue("ab2d"+i+"b", record.getValue("ab2d"+icdr+"b"));
	        		record.setValue("ab2d"+icdr+"b", tempb); 
	        		String tempbr = record.getValue("ab2d"+i+"br");
	        		record.setValue("ab2d"+i+"br", record.getValue("ab2d"+icdr+"br"));
	        		record.setValue("ab2d"+icdr+"br", tempbr); 
	        		String tempsr = record.getValue("ab2d"+i+"sr");
	        		record.setValue("ab2d"+i+"sr", record.getValue("ab2d"+icdr+"sr"));
	        		record.setValue("ab2d"+icdr+"sr", tempsr);
	        		String tempicdr = record.getValue("ab2d"+i+"icdr");
	        		record.setValue("ab2d"+i+"icdr", record.getValue("ab2d"+icdr+"icdr"));
	        		record.setValue("ab2d"+icdr+"icdr", tempicdr); 
						String tempt1 = record.getValue("ab2d"+i+"t1");
						record.setValue("ab2d"+i+"t1", record.getValue("ab2d"+icdr+"t1"));
						record.setValue("ab2d"+icdr+"t1", tempt1);
						String tempt2 = record.getValue("ab2d"+i+"t2");
						record.setValue("ab2d"+i+"t2", record.getValue("ab2d"+icdr+"t2"));
						record.setValue("ab2d"+icdr+"t2", tempt2);
						icdr = getInt(record.getValue("ab2d"+i+"icdr"), i);
	        	}
	        }
        }
    }
    
    private ValueSet internalAddAb1(ValueSet record) {
        try {
            // A non-numeric aufn_nr skips the lookup, and the record is returned without ab1
            // fields.
            int aufn_nr = Integer.parseInt(record.getValue("aufn_nr"));
            myAdmissionFilter.setCompare(aufn_nr);
            // Looks up by admission number and institute. If no row or several rows match, the
            // case is logged and the record is returned unchanged.
            ValueSet ab1Data = tAb1.getSecureRecord(myFilter);
            // Discharge values go in first, then ab1 values are written over them by name.
            myCombinedValues.setValues(record);
            NameSet ab1Names = ab1Data.getNameSet();
            for (int i=0; i<ab1Data.getValueNumber(); i++) {
                myCombinedValues.setValue(ab1Names.getName(i), ab1Data.getValue(i));
            }
            // Written last as the parsed int, so "007", for example, comes out as "7".
            myCombinedValues.setValue("aufn_nr", Integer.toString(aufn_nr));
            return myCombinedValues;
        } catch (NumberFormatException nfe) {
            System.out.println("BasisblattPatientEntlassungForm.internalAddAb1(...) : cannot parse " + record.getValue("aufn_nr") + " to int");
        } catch (NoRecordsException nre) {
            System.out.println("BasisblattPatientEntlassungForm.internalAddAb1(...) : no records for aufn_nr=" + record.getValue("aufn_nr") + " and institute=" + record.getValue("instituts_nr"));
        } catch (MultipleRecordsException mre) {
            System.out.println("BasisblattPatientEntlassungForm.internalAddAb1(...) : multiple records for aufn_nr=" + record.getValue("aufn_nr") + " and institute=" + record.getValue("instituts_nr"));
        }
        return record;
    }

@Override
    protected ValueSet internalUpdateRecord(ValueSet record) {
        // The parent update runs first. The discharge day is then filled from entl_datum, but only
        // when personal data exist and ab2et is still null.
        record = super.internalUpdateRecord(record);
        
        ValueSet personalData = getInitialData();
        if (personalData != null) {
            // Entlassungsdatum
            if (record.getValue("ab2et") == null) {
                record.setValue("ab2et", personalData.getValue("entl_datum"));
            }
        }
        // When the ab1 row is found, the caller gets the combined set with both discharge and
        // admission fields.
        return internalAddAb1(record);
    }
    
    protected ValueSet getPrintRecord() {
        // Applies the same join to the current record, so printouts include the ab1 fields.
        return internalAddAb1(getRecord());
        
    }
}
