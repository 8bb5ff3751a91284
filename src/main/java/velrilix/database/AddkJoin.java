/*
 * Reads one combined record per patient admission from seven tables: the patient table and six
 * form tables, joined on institute number and admission number. A static block builds the 56-entry
 * field list and the composed link filter once, for all instances. Each instance only holds the
 * Database it queries. Both getRecords variants hand the field list, this source and a filter to
 * that Database, so callers can narrow the join with their own filter while the link conditions
 * always apply.
 */
package velrilix.database;

import java.util.Properties;
import java.util.Vector;

import velrilix.database.event.ConcreteRecordChangeSubject;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.FieldFilter;
import velrilix.database.filter.Filter;

public class AddkJoin extends ConcreteRecordChangeSubject implements RecordSource {
    /**
     * Table list returned by getFrom; it names the same seven tables that prefix the aliases built
     * in the static block.
     */
    private static final String FROM =
            "patienten"+
            ",diabetes_arzt_aufnahme"+
            ",diabetes_arzt_entlassung"+
            ",diabetes_patient_aufnahme"+
            ",basisblatt_arzt_aufnahme"+
            ",basisblatt_patient_aufnahme"+
            ",arbeitsplatz_patient_aufnahme";
    /**
     * Column names per table; each array is paired with one table name in the static block, and
     * its order fixes where its fields sit in the shared NameSet.
     */
    private static final String[] FIELDS_PAT  = new String[]{"instituts_nr","geschlecht","aufn_nr",
                                                             "geb_datum","aufn_datum","entl_datum",
                                                             "vorname","nachname"};
    private static final String[] FIELDS_AD1  = new String[]{"ad1ja","ad1dt","ad1fne","ad1fht",
                                                             "ad1fed","ad1fhi","ad1frp","ad1fdl",
                                                             "ad1fnp","ad1fkh","ad1fav","ad1inp",
                                                             "ad1int","ad1sh","ad1bg","ad1gi","ad1bb","ad1aah"};
    private static final String[] FIELDS_AD2  = new String[]{"ad2aid","ad2ahy","ad2bgh","ad2air",
                                                             "ad2abe","ad2hba","ad2adf","ad2aan",
                                                             "ad2kre","ad2asa","ad2agb","ad2abl","ad2aep",
                                                             "ad2eit","ad2em","ad2ed","ad2aah"};
    private static final String[] FIELDS_PD1  = new String[]{"pd1uzz"};
    private static final String[] FIELDS_AB1  = new String[]{"ab1kf","ab1mo","ab1ag","ab1gr"};
    private static final String[] FIELDS_PB1  = new String[]{"pb1a1","pb1su","pb1sa","pb1sd"};
    private static final String[] FIELDS_PA1  = new String[]{"pa1ps","pa1pk","pa1pa","pa1pg"};
    
    /**
     * Shared by every instance and returned directly by getFields, so a change made through one
     * caller is seen by all of them.
     */
    private static NameSet myFields;
    private static ComposedFilter myLinkFilter;
    
    static {
        // Sums to 8+18+17+1+4+4+4 = 56 slots, exactly enough for appendNames to fill every
        // position.
        int size = FIELDS_PAT.length+FIELDS_AD1.length+FIELDS_AD2.length+FIELDS_PD1.length+FIELDS_AB1.length+FIELDS_PB1.length+FIELDS_PA1.length;
        myFields = new NameSet(size);
        // Each call returns the next free position: patienten fills 0..7 and returns 8, the first
        // diabetes table fills 8..25, and the last table ends at 55.
        int pos = 0;
        pos = appendNames(myFields,pos,FIELDS_PAT,"patienten");
        pos = appendNames(myFields,pos,FIELDS_AD1,"diabetes_arzt_aufnahme");
        pos = appendNames(myFields,pos,FIELDS_AD2,"diabetes_arzt_entlassung");
        pos = appendNames(myFields,pos,FIELDS_PD1,"diabetes_patient_aufnahme");
        pos = appendNames(myFields,pos,FIELDS_AB1,"basisblatt_arzt_aufnahme");
        pos = appendNames(myFields,pos,FIELDS_PB1,"basisblatt_patient_aufnahme");
        pos = appendNames(myFields,pos,FIELDS_PA1,"arbeitsplatz_patient_aufnahme");
        
        // link every table to patienten by institute and admission number
        myLinkFilter = new ComposedFilter();
        myLinkFilter.addFilter(new FieldFilter("patienten.instituts_nr",0,"diabetes_arzt_aufnahme.instituts_nr"));
        myLinkFilter.addFilter(new FieldFilter("patienten.aufn_nr",0,"diabetes_arzt_aufnahme.aufn_nr"));
        myLinkFilter.addFilter(new FieldFilter("patienten.instituts_nr",0,"diabetes_arzt_entlassung.instituts_nr"));
        myLinkFilter.addFilter(new FieldFilter("patienten.aufn_nr",0,"diabetes_arzt_entlassung.aufn_nr"));
        myLinkFilter.addFilter(new FieldFilter("patienten.instituts_nr",0,"diabetes_patient_aufnahme.instituts_nr"));
        myLinkFilter.addFilter(new FieldFilter("patienten.aufn_nr",0,"diabetes_patient_aufnahme.aufn_nr"));
        myLinkFilter.addFilter(new FieldFilter("patienten.instituts_nr",0,"basisblatt_arzt_aufnahme.instituts_nr"));
        myLinkFilter.addFilter(new FieldFilter("patienten.aufn_nr",0,"basisblatt_arzt_aufnahme.aufn_nr"));
        myLinkFilter.addFilter(new FieldFilter("patienten.instituts_nr",0,"basisblatt_patient_aufnahme.instituts_nr"));
        myLinkFilter.addFilter(new FieldFilter("patienten.aufn_nr",0,"basisblatt_patient_aufnahme.aufn_nr"));
        myLinkFilter.addFilter(new FieldFilter("patienten.instituts_nr",0,"arbeitsplatz_patient_aufnahme.instituts_nr"));
        myLinkFilter.addFilter(new FieldFilter("patienten.aufn_nr",0,"arbeitsplatz_patient_aufnahme.aufn_nr"));
    }
    /**
     * Writes each column name at pos and its table-qualified alias, e.g. "patienten.geb_datum", at
     * the same index, then returns pos advanced by fields.length.
     */
    private static int appendNames(NameSet names, int pos, String[] fields,
                                   String tableName)
    {
        for (int i=0; i<fields.length; i++) {
            names.setName(pos,fields[i]);
            names.setAlias(pos,tableName+"."+fields[i]);
            pos++;
        }
        return pos;
    }
    
    private Database myDatabase;
    
    public AddkJoin(Database db) {
        myDatabase = db;
    }

    public NameSet getFields() {
        return myFields;
    }

    /**
     * Always reports valid; the fixed table set is not checked against the database here.
     */
    public boolean isValid() {
        return true;
    }

    public String getFrom() {
        return FROM;
    }

    /**
     * Has no configuration of its own, so it returns null.
     */
    public Properties getProperties() {
        return null;
    }

    /**
     * Queries with the link filter alone, so only the join conditions restrict the result.
     */
    public Vector getRecords() {
        return myDatabase.getRecords(myFields, myFields, this, myLinkFilter);
    }

    public Vector getRecords(Filter f) {
        // A fresh wrapper per call keeps the caller's filter out of the shared static link filter,
        // so later calls and other instances still see only the link conditions; the wrapper is
        // disposed once the query has returned.
        ComposedFilter completeFilter = new ComposedFilter();
        completeFilter.addFilter(myLinkFilter);
        completeFilter.addFilter(f);
        Vector result = myDatabase.getRecords(myFields, myFields, this,
                                              completeFilter);
        completeFilter.dispose();
        return result;
    }

}
