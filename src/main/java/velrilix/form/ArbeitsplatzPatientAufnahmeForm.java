/*
 * Checks the workplace part of an admission record. internalCheckData reads pb1bt from the
 * basisblatt_patient_aufnahme table through the inherited myFilter. Only when that value is 0, 1
 * or 3 does it demand that pa1za and pa1wa are filled. Each gap adds a Message to the error list
 * the caller passes in, and nothing is thrown, so the caller decides what the errors mean.
 */
package velrilix.form;

import java.util.Vector;

import velrilix.database.RecordNumberException;
import velrilix.database.Table;
import velrilix.database.TableFactory;
import velrilix.database.ValueSet;
import velrilix.domain.ProblemArea;
import velrilix.form.layout.Layout;
import velrilix.message.Message;

public class ArbeitsplatzPatientAufnahmeForm extends EssentialFieldsForm {

    /**
     * Opened once in the constructor and queried on every check for the pb1bt value.
     */
    private Table tPb1;
    
    public ArbeitsplatzPatientAufnahmeForm(ProblemArea area, TableFactory tFactory, Layout layout) {
        super(area, tFactory, layout);
        tPb1 = tFactory.getTable("basisblatt_patient_aufnahme");
    }

    /**
     * Parses value as a decimal int and returns def when it is null, empty or not a number. For
     * example, "" with def 9 gives 9.
     */
    private int getInt(String value, int def) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }
    
    /**
     * Wraps a missing-field notice: message is the label shown and field names the field. The
     * fixed 1 and the nulls are passed as they stand.
     */
    private Message createMissingMessage(String message, String field) {
        return new Message(
                null,
                message,
                field,
                1, null);
    }
    
    protected void internalCheckData(Vector errorList) {
        String location = "velrilix.form.BasisblattArztAufnahmeForm.beforeSaveHook()";
        ValueSet record = getRecord();
        boolean missing = false;
        
        ValueSet set;
        try {
            // If the lookup throws RecordNumberException, set becomes null and bt falls back to 9.
            // That matches none of 0, 1 or 3, so no workplace field is required.
            set = tPb1.getSecureRecord(myFilter);
        } catch (RecordNumberException e) {
            set = null;
        }
        int bt = set != null ? getInt(set.getValue("pb1bt"), 9)
            : 9;
        /*
         * if pb1bt in [0,1,3]
         * => pa1za, pa1wa must be != 9
         */
        if (bt == 0 || bt == 1 || bt == 3) {
            // 9 is both the default and the missing code, so a blank, non-numeric or literal 9 in
            // pa1za all count as absent.
            if (getInt(record.getValue("pa1za"), 9) == 9) {
                missing = true;
                errorList
                        .add(createMissingMessage(
                                "Arbeitsplatzzufriedenheit",
                                "za wenn pb1bt in {0,1,3}"));
            }
            if (getInt(record.getValue("pa1wa"), 9) == 9) {
                missing = true;
                errorList
                        .add(createMissingMessage(
                                "Wiederaufnahme Arbeitsplatz",
                                "wa wenn pb1bt in {0,1,3}"));
            }
        }
    }
}
