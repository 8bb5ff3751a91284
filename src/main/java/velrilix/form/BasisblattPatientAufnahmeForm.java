/*
 * Checks the patient admission record. At least one rehab goal from pb1zvd to pb1zsb must be 1 or
 * 2. When the record's own pb1bt is between 0 and 3, pb1re, pb1au and pb1wau are also required.
 * Each gap adds a Message to the caller's list instead of throwing.
 */
package velrilix.form;

import java.util.Vector;

import velrilix.database.TableFactory;
import velrilix.database.ValueSet;
import velrilix.domain.ProblemArea;
import velrilix.form.layout.Layout;
import velrilix.message.Message;

public class BasisblattPatientAufnahmeForm extends EssentialFieldsForm {

    public BasisblattPatientAufnahmeForm(ProblemArea area, TableFactory tFactory, Layout layout) {
        super(area, tFactory, layout);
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
        String location = "velrilix.form.BasisblattPatientAufnahmeForm.beforeSaveHook()";
        ValueSet record = getRecord();
        boolean missing = false;
        
        /*
		 * Reha-Ziele must not be all missing
		 */
		boolean missingZ = true;
		// Fields are taken by position in the name set, so every field between pb1zvd and pb1zsb
		// is scanned, whichever of the two the set lists first.
		int startIndex = record.getNameSet().getIndex("pb1zvd");
		int endIndex = record.getNameSet().getIndex("pb1zsb");
		
		if (startIndex > endIndex) {
            int t = startIndex;
            startIndex = endIndex;
            endIndex = t;
        }
        
        for (int i=startIndex; i<=endIndex; i++){
            int val = getInt(record.getValue(i), 9);
            // Only 1 or 2 satisfies the rule; a blank or non-numeric goal counts as 9.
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
                            "Felder zvd bis zsb"));
        }
        
        
        // Unlike the physician forms, bt comes from this record's own pb1bt rather than a table
        // lookup; an unparsable value gives 9 and skips the block.
        int bt = getInt(record.getValue("pb1bt"), 9);
        
        if (bt >= 0 && bt <= 3) {
            if (getInt(record.getValue("pb1re"), 9) == 9) {
                missing = true;
                errorList.add(createMissingMessage("Rentenantrag", "re"));
            }
            if (getInt(record.getValue("pb1au"), 9) == 9) {
                missing = true;
                errorList.add(createMissingMessage("Tätigkeitsart", "au"));
            }
            // wau uses 99 as its missing mark, so a blank, non-numeric or literal 99 is reported,
            // while 9 passes.
            if (getInt(record.getValue("pb1wau"), 99) == 99) {
                missing = true;
                errorList.add(createMissingMessage("AU-Zeiten", "wau"));
            }
        }
    }
}
