/*
 * Validates and prefills the physician admission record. internalCheckData demands weight, height,
 * admission day and at least one rehab goal. When pb1bt, read from the patient admission table
 * through the inherited myFilter, is 0, 1 or 3, it also demands a profession key. Each gap becomes
 * a Message in the caller's list. internalUpdateRecord first runs the parent update, then copies
 * admission date, payer, sex and a computed age from getInitialData into fields that are still
 * empty. The check also publishes ab1be and the record into static fields shared by all instances.
 */
package velrilix.form;

import java.util.Calendar;
import java.util.Vector;

import velrilix.Configuration;
import velrilix.database.RecordNumberException;
import velrilix.database.Table;
import velrilix.database.TableFactory;
import velrilix.database.ValueSet;
import velrilix.domain.ProblemArea;
import velrilix.form.layout.Layout;
import velrilix.message.Message;

public class BasisblattArztAufnahmeForm extends EssentialFieldsForm {

    /**
     * Static, so it holds the ab1be from the most recent check, on any instance, in which pb1bt
     * was 0, 1 or 3; record2 likewise holds that check's record.
     */
    public static String Beruf;
    public static ValueSet record2;
    
    private Table tPb1;
    
    public BasisblattArztAufnahmeForm(ProblemArea area, TableFactory tFactory, Layout layout) {
        super(area, tFactory, layout);
        tPb1 = tFactory.getTable("basisblatt_patient_aufnahme");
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
        String location = "velrilix.form.BasisblattArztAufnahmeForm.internalCheckData()";
        ValueSet record = getRecord();
        boolean missing = false;

        ValueSet set;
        try {
            set = tPb1.getSecureRecord(myFilter);
        } catch (RecordNumberException e) {
            set = null;
        }
        // With no patient admission row, bt is 9, so the profession check below is skipped.
        int bt = set != null ? getInt(set.getValue("pb1bt"), 9)
            : 9;
        
        /*
         * ab1ag must be there 
         */
        int ag = getInt(record.getValue("ab1ag"), 999);
        // 999 is both the default and the missing mark, so a blank, non-numeric or literal 999
        // weight is reported.
        if (ag == 999) {
            missing = true;
            errorList.add(
                new Message(
                        null,
                        "Aufnahmegewicht",
                        "ag",
                        1, location));
        }

        /*
         * ab1gr must be there
         */
        int gr = getInt(record.getValue("ab1gr"), 999);
        if (gr == 999) {
            missing = true;
            errorList.add(
                new Message(
                        null,
                        "Gr\u00f6sse",
                        "gr",
                        1, location));
        }

        /*
         * ab1at must be there
         */
        String at = record.getValue("ab1at");
        // The admission day is kept as a raw string, so only null or empty counts as missing; its
        // format is not checked here.
        if (at == null || at.length() == 0) {
            missing = true;
            errorList.add(
                new Message(
                        null,
                        "Aufnahmetag",
                        "at",
                        1, location));
        }
        
        /*
		 * Reha-Ziele must not be all missing
		 */
		boolean missingZ = true;
		// Goal fields are taken by position from ab1zvd to ab1zsb in the record's name set, so
		// every field stored between them is scanned too. The swap below keeps the loop running
		// when the set lists ab1zsb first.
		int startIndex = record.getNameSet().getIndex("ab1zvd");
		int endIndex = record.getNameSet().getIndex("ab1zsb");
		
		if (startIndex > endIndex) {
            int t = startIndex;
            startIndex = endIndex;
            endIndex = t;
        }
        
        for (int i=startIndex; i<=endIndex; i++){
            int val = getInt(record.getValue(i), 9);
            // Only a 1 or 2 counts as a stated goal, while 0, 9, blanks and other numbers do not;
            // for example, all goals at 0 still yield the error.
            if(val==1||val==2){
            	missingZ = false;
            	break;
            }
        }		

        if (missingZ) {
            missing = true;
            errorList.add(
                    createMissingMessage(
                            "Mindestens ein Reha-Ziel muss angegeben sein",
                            "zvd bis zsb"));
        }
     
        
        /*
         * if pb1bt in [0,1,3]
         * => ab1be must be != 9999 (or "R")
         */
        if (bt == 0 || bt == 1 || bt == 3) {
            // "R" fails parsing and becomes 9999, then passes the string test below. "X" or an
            // empty value is reported.
            int be = getInt(record.getValue("ab1be"), 9999);
            if (be == 9999) {
                String be2 = record.getValue("ab1be");
                if(!"R".equalsIgnoreCase(be2)){
                	missing = true;
                errorList.add(
                    createMissingMessage(
                            "Berufsgruppenschl\u00fcssel",
                            "be"));
                }
            }
            // Set even when the key was just reported missing.
            Beruf = record.getValue("ab1be");
            record2 = record;
        }
    }
    
    protected ValueSet internalUpdateRecord(ValueSet record) {
        record = super.internalUpdateRecord(record);
        
        // When the personal data are null, the record leaves with only the parent's changes.
        ValueSet personalData = getInitialData();
        if (personalData != null) {
            // Aufnahmedatum
            if (record.getValue("ab1at") == null) {
                record.setValue("ab1at", personalData.getValue("aufn_datum"));
            }
            
            // Kostentraeger
            if (record.getValue("ab1kt") == null) {
                record.setValue("ab1kt", personalData.getValue("kostentraeger"));
            }
            
            // Geschlecht
            if (record.getValue("ab1ge") == null) {
                String geschlecht = personalData.getValue("geschlecht");
                // Sex letters map case-insensitively: M to "0", W to "1", and anything else, null
                // included, to "9".
                if ("M".equalsIgnoreCase(geschlecht)) {
                    record.setValue("ab1ge", "0");
                } else if ("W".equalsIgnoreCase(geschlecht)) {
                    record.setValue("ab1ge", "1");
                } else {
                    record.setValue("ab1ge", "9");
                }
            }
            
            // Alter bei Aufnahme
            if (record.getValue("ab1al") == null || "999".equals(record.getValue("ab1al"))) {
                // Runs when ab1al is null or holds "999". Any exception while parsing or computing
                // lands in the empty catch and leaves ab1al as it was.
                try {
                    Calendar admissionDate = Calendar.getInstance();
                    admissionDate.setTime(Configuration.FORMAT_DATE_DATABASE.parse(personalData.getValue("aufn_datum")));
                    Calendar birthDate = Calendar.getInstance();
                    birthDate.setTime(Configuration.FORMAT_DATE_DATABASE.parse(personalData.getValue("geb_datum")));
                    // Starts one below the year difference and adds one once the birthday is
                    // reached. For years 50 apart, admission a month after the birth month gives
                    // 50, and admission a day before the birthday gives 49.
                    int age = admissionDate.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR) - 1;
                    if (admissionDate.get(Calendar.MONTH) > birthDate.get(Calendar.MONTH)) {
                        age++;
                    } else if (admissionDate.get(Calendar.MONTH) == birthDate.get(Calendar.MONTH)) {
                        if (admissionDate.get(Calendar.DAY_OF_MONTH) >= birthDate.get(Calendar.DAY_OF_MONTH)) {
                            age++;
                        }
                    }
                    record.setValue("ab1al", Integer.toString(age));
                } catch (Exception e) {
                    
                }
            }
        }
        
        return record;
    }
}
