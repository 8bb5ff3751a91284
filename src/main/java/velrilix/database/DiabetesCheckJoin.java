/*
 * Presents a fixed join of six tables as one record source, tying the patienten table to five form
 * tables through instituts_nr and aufn_nr. A static initializer builds one shared NameSet, in
 * which each column's name is the bare field and its alias is the qualified "table.field", plus
 * one shared ComposedFilter of link conditions. getRecords hands these to the Database together
 * with this object, optionally adding a caller's filter on top of the links. All instances share
 * the static column set and link filter; only the Database differs.
 */
package velrilix.database;

import java.util.Properties;
import java.util.Vector;

import velrilix.database.event.ConcreteRecordChangeSubject;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.FieldFilter;
import velrilix.database.filter.Filter;

public class DiabetesCheckJoin extends ConcreteRecordChangeSubject implements RecordSource {
	/**
	 * Lists the tables in the same order as the appendNames calls below; getFrom returns it as the
	 * source's table list.
	 */
	private static final String FROM =    "patienten,diabetes_arzt_aufnahme,diabetes_arzt_entlassung,diabetes_patient_aufnahme"
	                                    + ",basisblatt_arzt_aufnahme,basisblatt_arzt_entlassung";

	/**
	 * The arrays are appended in declaration order, so a field's position in myFields is its
	 * offset in its own array plus the lengths of all earlier arrays; for example, the first entry
	 * of FIELDS_AD1 lands at index 8 because FIELDS_PAT has eight entries.
	 */
	private static final String[] FIELDS_PAT = {
		"instituts_nr",
		"geschlecht",
		"aufn_nr",
		"geb_datum",
		"aufn_datum",
		"entl_datum",
		"vorname",
		"nachname"
	};
	private static final String[] FIELDS_AD1 = {
		"ad1ja",
		"ad1dt",
		"ad1fne",
		"ad1fht",
		"ad1fhi",
		"ad1fkh",
		"ad1fdl",
		"ad1fnp",
		"ad1fne",
		"ad1fav",
		"ad1fca",
		"ad1frp",
		"ad1fed",
		"ad1fdf",
		"ad1fdy",
		"ad1fgr",
		"ad1fso"
	};
	private static final String[] FIELDS_AD2 = {
		"ad2hba",
		"ad2hbe",
		"ad2alb",
		"ad2brp",
		"ad2bpk",
		"ad2bfv",
		"ad2bfs",
		"ad2bpr",
		"ad2bpl",
		"ad2bur",
		"ad2bul",
		"ad2adf",
		"ad2bbd",
		"ad2bap",
		"ad2ban",
		"ad2bed",
		"ad2bgh",
		"ad2bsa",
		"ad2se",
		"ad2ss",
		"ad2su",
		"ad2si",
		"ad2st",
		"ad2sf",
		"ad2sd",
		"ad2sx",
		"ad2sb",
		"ad2sk",
		"ad2sw",
		"ad2sh",
		"ad2sn",
		"ad2eht",
		"ad2ehi",
		"ad2ekh",
		"ad2edl",
		"ad2enp",
		"ad2ene",
		"ad2erp",
		"ad2enu",
		"ad2eso"
	};
	private static final String[] FIELDS_PD1 = {
		"pd1bzw",
		"pd1hzw",
		"pd1bz1",
		"pd1bz2",
		"pd1bz3",
		"pd1rs1",
		"pd1rd1",
		"pd1rs2",
		"pd1rd2",
		"pd1rs3",
		"pd1rd3"
	};
	private static final String[] FIELDS_AB1 = {
		"ab1ag",
	};
	private static final String[] FIELDS_AB2 = {
		"ab2eg"
	};

	/**
	 * Built once in the static initializer and returned by getFields to every caller, so any
	 * change to it is seen by all instances.
	 */
	private static NameSet myFields;
	private static ComposedFilter myLinkFilter;

	/**
	 * Fills consecutive slots starting at pos and returns the next free slot, so the calls can be
	 * chained; the NameSet must already be large enough, because setName ignores indexes outside
	 * its size.
	 */
	private static int appendNames(NameSet names, int pos, String[] fields, String tableName) {
		for(int i = 0; i < fields.length; i++) {
			names.setName(pos, fields[i]);
			names.setAlias(pos, tableName + "." + fields[i]);
			pos++;
		}
		return pos;
	}
	static {
		// The NameSet's size is fixed here, so it must equal the total of every array appended
		// below.
		int size =   FIELDS_PAT.length
		           + FIELDS_AD1.length
		           + FIELDS_AD2.length
		           + FIELDS_PD1.length
		           + FIELDS_AB1.length
		           + FIELDS_AB2.length;
		myFields = new NameSet(size);
		int pos = 0;
		pos = appendNames(myFields, pos, FIELDS_PAT, "patienten");
		pos = appendNames(myFields, pos, FIELDS_AD1, "diabetes_arzt_aufnahme");
		pos = appendNames(myFields, pos, FIELDS_AD2, "diabetes_arzt_entlassung");
		pos = appendNames(myFields, pos, FIELDS_PD1, "diabetes_patient_aufnahme");
		pos = appendNames(myFields, pos, FIELDS_AB1, "basisblatt_arzt_aufnahme");
		pos = appendNames(myFields, pos, FIELDS_AB2, "basisblatt_arzt_entlassung");

		// Each joined table gets two conditions against patienten, one for instituts_nr and one
		// for aufn_nr, so its rows are linked through both key columns.
		myLinkFilter = new ComposedFilter();
		myLinkFilter.addFilter(new FieldFilter("patienten.instituts_nr",0,"diabetes_arzt_aufnahme.instituts_nr"));
		myLinkFilter.addFilter(new FieldFilter("patienten.aufn_nr",0,"diabetes_arzt_aufnahme.aufn_nr"));

		myLinkFilter.addFilter(new FieldFilter("patienten.instituts_nr",0,"diabetes_arzt_entlassung.instituts_nr"));
		myLinkFilter.addFilter(new FieldFilter("patienten.aufn_nr",0,"diabetes_arzt_entlassung.aufn_nr"));

		myLinkFilter.addFilter(new FieldFilter("patienten.instituts_nr",0,"diabetes_patient_aufnahme.instituts_nr"));
		myLinkFilter.addFilter(new FieldFilter("patienten.aufn_nr",0,"diabetes_patient_aufnahme.aufn_nr"));

		myLinkFilter.addFilter(new FieldFilter("patienten.instituts_nr",0,"basisblatt_arzt_aufnahme.instituts_nr"));
		myLinkFilter.addFilter(new FieldFilter("patienten.aufn_nr",0,"basisblatt_arzt_aufnahme.aufn_nr"));

		myLinkFilter.addFilter(new FieldFilter("patienten.instituts_nr",0,"basisblatt_arzt_entlassung.instituts_nr"));
		myLinkFilter.addFilter(new FieldFilter("patienten.aufn_nr",0,"basisblatt_arzt_entlassung.aufn_nr"));
	}

	private Database myDatabase;

		public DiabetesCheckJoin(Database db) {
		   myDatabase = db;
		}

	   public NameSet getFields() {
		   return myFields;
	   }
	   public boolean isValid() {
		   return true;
	   }
	   public String getFrom() {
		   return FROM;
	   }
	   /**
	    * Returns null, so callers of getProperties must handle a missing configuration.
	    */
	   public Properties getProperties() {
		   return null;
	   }

	   public Vector getRecords() {
		   // Passes myFields in both name positions and only the link filter, so every row
		   // combines the joined tables without further restriction.
		   return myDatabase.getRecords(myFields,myFields,this,myLinkFilter);
	   }
	   public Vector getRecords(Filter f) {
		   // A new ComposedFilter is built per call so the shared myLinkFilter is never modified;
		   // it is disposed once the records have been fetched, since it serves only this query.
		   ComposedFilter completeFilter = new ComposedFilter();
		   completeFilter.addFilter(myLinkFilter);
		   completeFilter.addFilter(f);
		   Vector result = myDatabase.getRecords(myFields,myFields,this,completeFilter);
		   completeFilter.dispose();
		   return result;
	   }
 }
