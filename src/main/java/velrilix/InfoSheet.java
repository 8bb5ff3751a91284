/*
 * Builds one flat record of display values per patient from a patient list and ten per-table
 * lookups keyed by admission number, using one shared field layout. The static initialiser
 * assembles that layout from the FIELDS_* lists, and every record is created from it.
 * createInfoSheetRecords drives the work: for each patient it copies raw table values, some
 * filtered or relabelled, into the record. It also fills the derived i_* fields from the scoring
 * helpers (createValueList, computeIresScore, computeBscScore, computeKruisScore) and sets the
 * suppressPage1 to suppressPage4 flags that decide which pages are shown. A patient with no row in
 * a table is read through a shared placeholder whose getters all return null.
 */
package velrilix;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import velrilix.database.NameSet;
import velrilix.database.StringSet;
import velrilix.database.ValueSet;

/**
 * Each instance has one mutable field, BMI, which the record builder overwrites for every patient.
 * All other state is static and shared.
 */
public class InfoSheet {

  /**
   * Field names must be unique across all FIELDS_* lists, because the builder looks fields up by
   * name and the range loops rely on each name having one index.
   */
  private static final String FIELDS_INFO = "i_bmi,i_domains,i_cage,i_ires,i_subProb,i_bsc,i_deltaGewicht,i_kruis,i_reiz"
          + ",suppressPage1"
          + ",i_cdai81,i_cdai82,i_crohn"
          + ",suppressPage2"
          + ",i_cai,i_colitis"
          + ",suppressPage3"
          + ",suppressPage4"
          + ",i_ext_ursache,i_int_ursache,obesch1,obesch2,obesch3,obesch4,obesch5";
  private static final String FIELDS_PATIENT = "instituts_nr,aufn_nr,vorname,nachname,zimmer_nr,geb_datum,geschlecht,aufn_datum";
  private static final String FIELDS_A = "pa1za,pa1wa,pa1ga";
  private static final String FIELDS_B = "ab1al,ab1ag,ab1zvd,ab1zki,ab1zbb,ab1zgn,ab1zrv,ab1zkv,ab1zlf,ab1zve,ab1zda,ab1zkb,ab1zsk,ab1zaa,ab1zbi,ab1zsi,ab1zto,ab1ztf,ab1zsb,"
          + "pb1zvd,pb1zki,pb1zbb,pb1zgn,pb1zrv,pb1zkv,pb1zlf,pb1zve,pb1zda,pb1zkb,pb1zsk,pb1zaa,pb1zbi,pb1zsi,pb1zto,pb1ztf,pb1zsb,"
          + "pb1su,pb1sa,pb1sd,pb1fs,pb1bs,pb1re,pb1au,pb1ps,pb1bt,pb1gdb,pb1wau";
  private static final String FIELDS_D = "ad1dt,ad1ja,ad1sh,ad1shj,ad1bg,ad1bgj,ad1gi,ad1gij,ad1in,ad1inj,ad1inp,ad1bb,pd1bzw,pd1hzw,pd1sgz,pd1uzz,pd1koz,ad1fht,ad1fhi,ad1fkh,ad1fdl,ad1fnp,ad1fne,ad1fav,ad1frp,ad1fed,ad1fdf,ad1fso";
  private static final String FIELDS_T = "at1t1,at1n1,at1tre,at1g1,at1bia,at1sto,at1auf,pt1gfr,pt1gkh,pt1ins,pt1inw";
  private static final String FIELDS_G = "ag1mc,ag1cu,ag1od\u00fc,ag1odi,ag1ore,ag1oap,ag1opr,ag1ops,ag1opj,pg1sf,pg1sk,pg1bsa";
  private static final String FIELDS_E = "pe1zja,pe1bul,pe1erb";
  /**
   * After createInfoSheetRecords returns, this holds the value computed for the last patient in
   * the list, or 999 if that patient had no usable ab1gr or ab1ag. It stays at its default for an
   * empty list.
   */
  public int BMI;
  /* package */ static NameSet myFields;
  
  /**
   * Placeholder for a table that has no row for the patient. Every getter returns null or 0 and
   * every setter does nothing, so the builder can read from it without null checks. It is shared
   * by all records, and getClone returns the same object because it has no state.
   */
  private static ValueSet nullValues = new ValueSet() {
    public void setValue(int i, String value) {}
    public void setValue(String name, String value) {}
    public void setValues(ValueSet other) {}

    public String getValue(int i) {
        return null;
    }
    public String getValue(String name) {
        return null;
    }
    public int getValueNumber() {
        return 0;
    }
    public NameSet getNameSet() {
        return null;
    }

    public ValueSet getClone() {
        return this;
    }
  };
  
  static {
    // The order of concatenation fixes each field's index in myFields. The range loops in
    // createInfoSheetRecords copy every index between two names, so the names from instituts_nr to
    // aufn_datum, at1t1 to at1auf, pt1gfr to pt1inw, ag1odü to ag1opj and pe1zja to pe1erb must
    // stay contiguous and in this order.
    StringBuffer buf = new StringBuffer();
    buf.append(FIELDS_INFO);
    buf.append(",");
    buf.append(FIELDS_PATIENT);
    buf.append(",");
    buf.append(FIELDS_A);
    buf.append(",");
    buf.append(FIELDS_B);
    buf.append(",");
    buf.append(FIELDS_D);
    buf.append(",");
    buf.append(FIELDS_T);
    buf.append(",");
    buf.append(FIELDS_G);
    buf.append(",");
    buf.append(FIELDS_E);
    myFields = new NameSet(buf.toString(), ",");
  }

  /**
   * Returns the shared static layout itself, so any change made through it affects every
   * InfoSheet.
   */
  public NameSet getFields() {
    return myFields;
  }

  /**
   * Integer.parseInt throws NumberFormatException for null as well as for non-numeric text, so a
   * missing value also yields the fallback. Callers pass 9 or 999 as a "missing" marker, which
   * means a real stored value equal to that marker is also treated as missing.
   */
  private int toInt(String value, int fault) {
    int result;
    try {
      result = Integer.parseInt(value);
    } catch (NumberFormatException e) {
      result = fault;
    }
    return result;
  }

/*
  Falls in einem Block nicht alle Punkte eingegeben sind, wird wie folgt verfahren:

  Falls nur ein Punkt fehlt, wird der Mittelwert (d.h. Summe der Punktwerte aller nicht fehlenden Punkte geteilt durch die Anzahl der nicht fehlenden Punkte) berechnet und der fehlende Punkt mit diesem Mittelwert eingesetzt.

  Falls 2 oder mehr Punkte fehlen, wird null zurueckgegeben.
*/
  protected int[] createValueList(String[] fields, ValueSet data) {
    // The value 9 marks an item as missing, whether it was stored as "9", is null, or is not a
    // number. Worked example for three fields with values 2, missing, 4: missingIndex becomes 1
    // and riskSum 6, so the gap is filled with 6 / 2 = 3. The division is integer division, so the
    // fill value is rounded down.
    int[] values = new int[fields.length];
    int missingIndex = -1;
    int riskSum = 0;
    for (int i = 0; i < values.length; i++) {
      values[i] = toInt(data.getValue(fields[i]), 9);
      if (values[i] == 9) {
        // Item fehlt
        if (missingIndex >= 0) {
          return null;
        }
        missingIndex = i;
      } else {
        riskSum += values[i];
      }
    }
    if (missingIndex >= 0) {
      // fields.length - 1 is the number of items that are present. A one-element array with its
      // only item missing would divide by zero here.
      values[missingIndex] = riskSum / (fields.length - 1);
    }
    return values;
  }

  /**
   * Returns either the score as text or a German message naming the first missing item group. The
   * checks run in order: pb1gz, pb1bg and pb1ss must each be present with no fill-in, and each
   * item group may lack at most one item.
   */
  protected String computeIresScore(ValueSet pb1) {
    int gz = toInt(pb1.getValue("pb1gz"), 9);
    if (gz == 9) {
      return "Item pb1gz fehlt";
    }
    int bg = toInt(pb1.getValue("pb1bg"), 9);
    if (bg == 9) {
      return "Item pb1bg fehlt";
    }
    int ss = toInt(pb1.getValue("pb1ss"), 9);
    if (ss == 9) {
      return "Item pb1ss fehlt";
    }
    String[] riskFields = new String[] { "pb1rr", "pb1ra", "pb1rb", "pb1rs", "pb1rc", "pb1rh" };
    int[] riskValues = createValueList(riskFields, pb1);
    if (riskValues == null) {
      return "Mehr als 1 Item fehlt (rr ra rb rs rc rh)";
    }
    String[] painFields = new String[] { "pb1sh", "pb1si" };
    int[] painValues = createValueList(painFields, pb1);
    if (painValues == null) {
      return "Mehr als 1 Item fehlt (sh si)";
    }
    String[] burnoutFields = new String[] { "pb1ve", "pb1ua", "pb1bl" };
    int[] burnoutValues = createValueList(burnoutFields, pb1);
    if (burnoutValues == null) {
      return "Mehr als 1 Item fehlt (ve ua bl)";
    }
    String[] professionFields = new String[] { "pb1wv", "pb1al", "pb1vb" };
    int[] professionValues = createValueList(professionFields, pb1);
    if (professionValues == null) {
      return "Mehr als 1 Item fehlt (wv al vb)";
    }
    // The last two risk items count three times. For example, risk values 1,1,1,1,2,2 give 4 + 3 *
    // 4 = 16.
    double risk = riskValues[0] + riskValues[1] + riskValues[2] + riskValues[3] + 3 * (riskValues[4] + riskValues[5]);
    // The two pain items are multiplied, not added, before scaling. For example, 4 and 4 give 16 *
    // 10 / 16 = 10.0.
    double pain = ((double) painValues[0] * painValues[1] * 10) / 16;
    double burnout = ((double) (burnoutValues[0] + burnoutValues[1] + burnoutValues[2]) * 10) / 9;
    double profession = ((double) (professionValues[0] + professionValues[1] + professionValues[2]) * 10) / 9;
    // The seven partial terms are averaged by dividing by 7. The gz and ss terms count down from
    // 10, while the bg term counts up.
    double score = (10.0 - 2.5 * gz + 3.33 * bg + (10.0 - 3.33 * ss) + risk + pain + burnout + profession) / 7;
    return Double.toString(score);
  }

  /**
   * Reads the nine items pt1gl1 to pt1gl9 and maps their sum to a percentage in steps of ten. It
   * allows at most one missing item and returns a message instead of a number otherwise.
   */
  private static String computeBscScore(ValueSet pt1) {
    int missing = 0;
    int sum = 0;
    for (int i = 1; i <= 9; i++) {
      String gl = pt1.getValue("pt1gl" + i);
      // null and "9" both count as missing. Any other non-numeric text ends the method at once
      // with a message naming that item number.
      if (gl == null || "9".equals(gl)) {
        missing++;
      } else {
        try {
          int j = Integer.parseInt(gl);
          sum += j;
        } catch (NumberFormatException e) {
          missing++;
          return "Item " + i + " keine Zahl";
        }
      }
    }
    if (missing > 1) {
      return "" + missing + " fehlen (pt1gl%)";
    }
    if (missing == 1) {
      // With one item missing, the eight present items are scaled up by about one ninth using
      // integer division. For example, a sum of 12 becomes 12 + 1 = 13, which maps to 90.
      sum += sum / 8;
    }
    int percent = 0;
    // The sums map as follows: 0→0, 1→10, 2..8→(sum-1)*10 (so 2→10 and 8→70), 9→70, 10..12→80. Any
    // other sum, including negative ones, maps to 90.
    switch (sum) {
    case 0:
      percent = 0;
      break;
    case 1:
      percent = 10;
      break;
    case 2:
    case 3:
    case 4:
    case 5:
    case 6:
    case 7:
    case 8:
      percent = (sum - 1) * 10;
      break;
    case 9:
      percent = 70;
      break;
    case 10:
    case 11:
    case 12:
      percent = 80;
      break;
    default:
      percent = 90;
    }
    return Integer.toString(percent);
  }

  /**
   * Weighted checklist in which each item counts only when its value is exactly "1". The maximum
   * total is 34 + 16 + 23 + 14 = 87.
   */
  private int computeKruisScore(ValueSet data) {
    int kruis = 0;
    // All three conditions must hold together for the 34 points.
    if ("1".equals(data.getValue("pg1bsa")) && "1".equals(data.getValue("pg1kr2")) && "1".equals(data.getValue("pg1kr3"))) {
      kruis += 34;
    }
    if ("1".equals(data.getValue("pg1kr5"))) {
      kruis += 16;
    }
    int sub = 0;
    if ("1".equals(data.getValue("pg1sbr"))) {
      sub += 3;
    }
    if ("1".equals(data.getValue("pg1sst"))) {
      sub += 3;
    }
    if ("1".equals(data.getValue("pg1sss"))) {
      sub += 3;
    }
    if ("1".equals(data.getValue("pg1sve"))) {
      sub += 3;
    }
    if ("1".equals(data.getValue("pg1sdr"))) {
      sub++;
    }
    if ("1".equals(data.getValue("pg1sdu"))) {
      sub++;
    }
    if ("1".equals(data.getValue("pg1sbo"))) {
      sub += 3;
    }
    // The sub items together earn 23 points only when their sub-total exceeds 2. Any single
    // three-point item is enough, but pg1sdr and pg1sdu together reach only 2.
    if (sub > 2) {
      kruis += 23;
    }
    if ("1".equals(data.getValue("pg1kr4"))) {
      kruis += 14;
    }
    return kruis;
  }

  
  /**
   * patients must hold ValueSets that have an aufn_nr. data must map each of the ten table keys
   * pa1 to pe1 to a Hashtable of ValueSets keyed by admission number. A missing table key makes
   * its lookup below throw a NullPointerException. Records are returned in patient order.
   */
  public Vector createInfoSheetRecords(Vector patients, Hashtable data) {
    Vector result = new Vector(patients.size() + 1);
    Hashtable pa1Hash = (Hashtable) data.get("pa1"); // ValueSets
    Hashtable ab1Hash = (Hashtable) data.get("ab1"); // ValueSets
    Hashtable pb1Hash = (Hashtable) data.get("pb1"); // ValueSets
    Hashtable ad1Hash = (Hashtable) data.get("ad1"); // ValueSets
    Hashtable pd1Hash = (Hashtable) data.get("pd1"); // ValueSets
    Hashtable at1Hash = (Hashtable) data.get("at1"); // ValueSets
    Hashtable pt1Hash = (Hashtable) data.get("pt1"); // ValueSets
    Hashtable ag1Hash = (Hashtable) data.get("ag1"); // ValueSets
    Hashtable pg1Hash = (Hashtable) data.get("pg1"); // ValueSets
    Hashtable pe1Hash = (Hashtable) data.get("pe1"); // ValueSets

    for (Iterator pIt = patients.iterator(); pIt.hasNext();) {
      ValueSet patient = (ValueSet) pIt.next();

      // aufn is used as the lookup key into every table. If it is null, the Hashtable lookups
      // throw a NullPointerException.
      String aufn = patient.getValue("aufn_nr");
      
      // look up each table's record for this patient
      ValueSet pa1 = (ValueSet) pa1Hash.get(aufn);
      // Falling back to nullValues lets every later getValue call on this table return null
      // instead of failing.
      if (pa1 == null) {
        pa1 = nullValues;
      }
      ValueSet ab1 = (ValueSet) ab1Hash.get(aufn);
      if (ab1 == null) {
        ab1 = nullValues;
      }
      ValueSet pb1 = (ValueSet) pb1Hash.get(aufn);
      if (pb1 == null) {
        pb1 = nullValues;
      }
      ValueSet ad1 = (ValueSet) ad1Hash.get(aufn);
      if (ad1 == null) {
        ad1 = nullValues;
      }
      ValueSet pd1 = (ValueSet) pd1Hash.get(aufn);
      if (pd1 == null) {
        pd1 = nullValues;
      }
      ValueSet at1 = (ValueSet) at1Hash.get(aufn);
      if (at1 == null) {
        at1 = nullValues;
      }
      ValueSet pt1 = (ValueSet) pt1Hash.get(aufn);
      if (pt1 == null) {
        pt1 = nullValues;
      }
      ValueSet ag1 = (ValueSet) ag1Hash.get(aufn);
      if (ag1 == null) {
        ag1 = nullValues;
      }
      ValueSet pg1 = (ValueSet) pg1Hash.get(aufn);
      if (pg1 == null) {
        pg1 = nullValues;
      }
      ValueSet pe1 = (ValueSet) pe1Hash.get(aufn);
      if (pe1 == null) {
        pe1 = nullValues;
      }

      // Each patient gets a fresh StringSet over the shared layout, so values never carry over
      // between patients.
      StringSet info = myFields.createStringSet();
      
      // patient data
      int firstIndex = info.getNameSet().getIndex("instituts_nr");
      int lastIndex = info.getNameSet().getIndex("aufn_datum");
      for (int i = firstIndex; i <= lastIndex; i++) {
        info.setValue(i, patient.getValue(info.getNameSet().getName(i)));
      }

      // table b data
      //  Gewicht, Größe, BMI
      info.setValue("ab1al", ab1.getValue("ab1al"));
      info.setValue("ab1ag", ab1.getValue("ab1ag"));
      // 999 marks an unknown height or weight. If either is unknown, the BMI is also 999.
      int ab1gr = toInt(ab1.getValue("ab1gr"), 999);
      int ab1ag = toInt(ab1.getValue("ab1ag"), 999);
      // Truncating division with ab1gr in hundredths. For example, ab1gr 180 and ab1ag 81 give 81
      // / (1.8 * 1.8) = 25.
      int bmi = ab1gr == 999 || ab1ag == 999 ? 999 : (int) (ab1ag / (ab1gr / 100.0 * (ab1gr / 100.0)));
      BMI = (ab1gr == 999 || ab1ag == 999 ? 999 : (int) (ab1ag / (ab1gr / 100.0 * (ab1gr / 100.0))));
      info.setValue("i_bmi", Integer.toString(bmi));
      //  MeasuringRods
      info.setValue("ab1zvd", ab1.getValue("ab1zvd"));
      info.setValue("ab1zki", ab1.getValue("ab1zki"));
      info.setValue("ab1zbb", ab1.getValue("ab1zbb"));
      info.setValue("ab1zgn", ab1.getValue("ab1zgn"));
      info.setValue("ab1zrv", ab1.getValue("ab1zrv"));
      info.setValue("ab1zkv", ab1.getValue("ab1zkv"));
      info.setValue("ab1zlf", ab1.getValue("ab1zlf"));
      info.setValue("ab1zve", ab1.getValue("ab1zve"));
      info.setValue("ab1zda", ab1.getValue("ab1zda"));
      info.setValue("ab1zkb", ab1.getValue("ab1zkb"));
      info.setValue("ab1zsk", ab1.getValue("ab1zsk"));
      info.setValue("ab1zaa", ab1.getValue("ab1zaa"));
      info.setValue("ab1zbi", ab1.getValue("ab1zbi"));
      info.setValue("ab1zsi", ab1.getValue("ab1zsi"));
      info.setValue("ab1zto", ab1.getValue("ab1zto"));
      info.setValue("ab1ztf", ab1.getValue("ab1ztf"));
      info.setValue("ab1zsb", ab1.getValue("ab1zsb"));
      info.setValue("pb1zvd", pb1.getValue("pb1zvd"));
      info.setValue("pb1zki", pb1.getValue("pb1zki"));
      info.setValue("pb1zbb", pb1.getValue("pb1zbb"));
      info.setValue("pb1zgn", pb1.getValue("pb1zgn"));
      info.setValue("pb1zrv", pb1.getValue("pb1zrv"));
      info.setValue("pb1zkv", pb1.getValue("pb1zkv"));
      info.setValue("pb1zlf", pb1.getValue("pb1zlf"));
      info.setValue("pb1zve", pb1.getValue("pb1zve"));
      info.setValue("pb1zda", pb1.getValue("pb1zda"));
      info.setValue("pb1zkb", pb1.getValue("pb1zkb"));
      info.setValue("pb1zsk", pb1.getValue("pb1zsk"));
      info.setValue("pb1zaa", pb1.getValue("pb1zaa"));
      info.setValue("pb1zbi", pb1.getValue("pb1zbi"));
      info.setValue("pb1zsi", pb1.getValue("pb1zsi"));
      info.setValue("pb1zto", pb1.getValue("pb1zto"));
      info.setValue("pb1ztf", pb1.getValue("pb1ztf"));
      info.setValue("pb1zsb", pb1.getValue("pb1zsb"));
      
      //  Problembereiche (patient level)
      info.setValue("i_domains", patient.getValue("problembereiche"));

      //  CAGE
      int cage = 0;
      // Counts how many of the four items are exactly "1". For example, two matches produce the
      // text "2 / 4".
      if ("1".equals(pb1.getValue("pb1av"))) {
        cage++;
      }
      if ("1".equals(pb1.getValue("pb1ak"))) {
        cage++;
      }
      if ("1".equals(pb1.getValue("pb1as"))) {
        cage++;
      }
      if ("1".equals(pb1.getValue("pb1am"))) {
        cage++;
      }
      info.setValue("i_cage", Integer.toString(cage) + " / 4");

      //  Ires
      info.setValue("i_ires", computeIresScore(pb1));
      info.setValue("pb1su", pb1.getValue("pb1su"));
      info.setValue("pb1sa", pb1.getValue("pb1sa"));
      info.setValue("pb1sd", pb1.getValue("pb1sd"));
      info.setValue("pb1fs", pb1.getValue("pb1fs"));
      info.setValue("pb1bs", pb1.getValue("pb1bs"));
      info.setValue("pb1re", pb1.getValue("pb1re"));
      info.setValue("pb1au", pb1.getValue("pb1au"));
      info.setValue("pb1ps", pb1.getValue("pb1ps"));
      info.setValue("pb1bt", pb1.getValue("pb1bt"));
      info.setValue("pb1gdb", pb1.getValue("pb1gdb"));
      info.setValue("pb1wau", pb1.getValue("pb1wau"));
      
      //  Psych. Nebendiagnosen
      info.setValue("pa1za", pa1.getValue("pa1za"));
      info.setValue("pa1wa", pa1.getValue("pa1wa"));
      info.setValue("pa1ga", pa1.getValue("pa1ga"));
      //   Subprobleme
      boolean problems = toInt(pa1.getValue("pa1ps"), 9) == 1 ||
                         toInt(pa1.getValue("pa1pk"), 9) == 1 ||
                         toInt(pa1.getValue("pa1pa"), 9) == 1 ||
                         toInt(pa1.getValue("pa1pg"), 9) == 1 ||
                         toInt(pa1.getValue("pa1pt"), 9) == 1 ||
                         toInt(pa1.getValue("pa1pp"), 9) == 1;
      // problems is true when any of the six pa1 items parses to exactly 1. Missing or non-numeric
      // items count as not set.
      info.setValue("i_subProb", problems ? "ja" : "nein");
      
      // anamnese data
      info.setValue("ad1dt", ad1.getValue("ad1dt"));
      info.setValue("ad1ja", ad1.getValue("ad1ja"));
      
      // Only an exact "Y" counts as set. When the flag is not set, the matching year field gets
      // "9999" instead of the stored value.
      boolean ad1sh = "Y".equals(ad1.getValue("ad1sh"));
      info.setValue("ad1sh", ad1sh);
      info.setValue("ad1shj", ad1sh ? ad1.getValue("ad1shj") : "9999");

      boolean ad1bg = "Y".equals(ad1.getValue("ad1bg"));
      info.setValue("ad1bg", ad1bg);
      info.setValue("ad1bgj", ad1bg ? ad1.getValue("ad1bgj") : "9999");

      boolean ad1gi = "Y".equals(ad1.getValue("ad1gi"));
      info.setValue("ad1gi", ad1gi);
      info.setValue("ad1gij", ad1gi ? ad1.getValue("ad1gij") : "9999");

      boolean ad1in = "Y".equals(ad1.getValue("ad1in"));
      info.setValue("ad1in", ad1in);
      info.setValue("ad1inj", ad1in ? ad1.getValue("ad1inj") : "9999");

      info.setValue("ad1inp", ad1.getValue("ad1inp"));
      info.setValue("ad1bb", ad1.getValue("ad1bb"));

      // "99" is shown as "??"
      String pd1bzw = pd1.getValue("pd1bzw");
      // Every other value, including null, is copied through unchanged.
      info.setValue("pd1bzw", "99".equals(pd1bzw) ? "??" : pd1bzw);

      String pd1hzw = pd1.getValue("pd1hzw");
      info.setValue("pd1hzw", "99".equals(pd1hzw) ? "??" : pd1hzw);

      String pd1sgz = pd1.getValue("pd1sgz");
      info.setValue("pd1sgz", "99".equals(pd1sgz) ? "??" : pd1sgz);

      String pd1uzz = pd1.getValue("pd1uzz");
      info.setValue("pd1uzz", "99".equals(pd1uzz) ? "??" : pd1uzz);

      String pd1koz = pd1.getValue("pd1koz");
      info.setValue("pd1koz", "99".equals(pd1koz) ? "??" : pd1koz);
      
      info.setValue("ad1fht", ad1.getValue("ad1fht"));
      info.setValue("ad1fhi", ad1.getValue("ad1fhi"));
      info.setValue("ad1fkh", ad1.getValue("ad1fkh"));
      info.setValue("ad1fdl", ad1.getValue("ad1fdl"));
      info.setValue("ad1fnp", ad1.getValue("ad1fnp"));
      info.setValue("ad1fne", ad1.getValue("ad1fne"));
      info.setValue("ad1fav", ad1.getValue("ad1fav"));
      info.setValue("ad1frp", ad1.getValue("ad1frp"));
      info.setValue("ad1fed", ad1.getValue("ad1fed"));
      info.setValue("ad1fdf", ad1.getValue("ad1fdf"));
      info.setValue("ad1fso", ad1.getValue("ad1fso"));

      // therapy data
      firstIndex = info.getNameSet().getIndex("at1t1");
      lastIndex = info.getNameSet().getIndex("at1auf");
      for (int i = firstIndex; i <= lastIndex; i++) {
        info.setValue(i, at1.getValue(info.getNameSet().getName(i)));
      }
      
      // therapist data
      firstIndex = info.getNameSet().getIndex("pt1gfr");
      lastIndex = info.getNameSet().getIndex("pt1inw");
      for (int i = firstIndex; i <= lastIndex; i++) {
        info.setValue(i, pt1.getValue(info.getNameSet().getName(i)));
      }

      // BSC
      info.setValue("i_bsc", computeBscScore(pt1));

      // page 4 is suppressed by default
      info.setValue("suppressPage4", "1");

      // gastro data
      firstIndex = info.getNameSet().getIndex("ag1od\u00fc");
      lastIndex = info.getNameSet().getIndex("ag1opj");
      for (int i = firstIndex; i <= lastIndex; i++) {
        info.setValue(i, ag1.getValue(info.getNameSet().getName(i)));
      }
      // Only the code "2" produces the label. Any other value, including null, clears the field.
      String ag1mc = ag1.getValue("ag1mc");
      boolean mc = "2".equals(ag1mc);
      info.setValue("ag1mc", mc ? "Morbus Crohn" : null);
      String ag1cu = ag1.getValue("ag1cu");
      boolean cu = "2".equals(ag1cu);
      info.setValue("ag1cu", cu ? "Colitis Ulcerosa" : null);

      // These three pg1 values are shown only when mc or cu is set. Otherwise they are cleared.
      info.setValue("pg1sf", !mc && !cu ? null : pg1.getValue("pg1sf"));
      info.setValue("pg1sk", !mc && !cu ? null : pg1.getValue("pg1sk"));
      info.setValue("pg1bsa", !mc && !cu ? null : pg1.getValue("pg1bsa"));
      boolean showReizdarm = "2".equals(ag1.getValue("ag1rd"));
      // The Kruis score is computed only when none of ag1mc, ag1cu or ag1kd equals "3". Otherwise
      // i_kruis is left unset and the score cannot turn the page on.
      if (!"3".equals(ag1.getValue("ag1mc")) && !"3".equals(ag1.getValue("ag1cu")) && !"3".equals(ag1.getValue("ag1kd"))) {
        //  Kruis Test
        int kruis =computeKruisScore(pg1);
        info.setValue("i_kruis", Integer.toString(kruis));
        // The threshold needs more than 44 points. For example, 34 + 16 = 50 turns the page on,
        // while 23 + 14 = 37 does not.
        if (kruis > 44) {
          showReizdarm = true;
        }
      }
      // multi page navigation
      // page 1 is suppressed by default
      info.setValue("suppressPage1", "1");

      // The page is shown when ag1rd is "2" or the Kruis score exceeds 44. i_reiz mirrors that
      // choice.
      if (showReizdarm) info.setValue("suppressPage1", null);
      info.setValue("i_reiz", (showReizdarm ? "1" : null));

      String ag1rem = ag1.getValue("ag1rem");
      // ag1rem must be "0" or "8", and ag1mc must be "2".
      boolean showCrohn = ("0".equals(ag1rem) || "8".equals(ag1rem)) && mc;
      // multi page navigation
      // page 2 is suppressed by default
      info.setValue("suppressPage2", "1");

      if (showCrohn) info.setValue("suppressPage2", null);
      info.setValue("i_crohn", (showCrohn ? "1" : null));

      // Page 4 starts out suppressed and is turned on here or by the colitis check below. Either
      // one is enough, and neither turns it back off.
      if (showCrohn) {
        // page 4 is worth reading
        info.setValue("suppressPage4", null);
      }
      int weight = toInt(ab1.getValue("ab1ag"), 999);
      // NaN marks an unknown ab1ag, and both cdai fields are then cleared. For example, 60 gives 1
      // - 60 / 72.4 ≈ 0.1713.
      float cdai81 = weight != 999 ? (float) (1 - weight / 72.4) : Float.NaN;
      info.setValue("i_cdai81", !Float.isNaN(cdai81) ? Float.toString(cdai81) : null);
      // The float is scaled by 100 and truncated, so 0.1713 becomes "17".
      info.setValue("i_cdai82", !Float.isNaN(cdai81) ? Integer.toString((int) (cdai81 * 100)) : null);
      
      boolean showColitis = ("0".equals(ag1rem) || "8".equals(ag1rem)) && cu;
      // multi page navigation
      // page 3 is suppressed by default
      info.setValue("suppressPage3", "1");

      if (showColitis) info.setValue("suppressPage3", null);
      info.setValue("i_colitis", (showColitis ? "1" : null));
      
      if (showColitis) {
        // page 4 is worth reading
        info.setValue("suppressPage4", null);
      }
      
      // extraintestinale and intestinale Erkrankungen
      firstIndex = info.getNameSet().getIndex("pe1zja");
      lastIndex = info.getNameSet().getIndex("pe1erb");
      for (int i = firstIndex; i <= lastIndex; i++) {
        info.setValue(i, pe1.getValue(info.getNameSet().getName(i)));
      }
      // Ext. Ursachen
      int external = 0;
      // These eight checks ignore case, unlike the exact "Y" test used for the ad1 flags.
      if ("Y".equalsIgnoreCase(pe1.getValue("pe1uve"))) external++;
      if ("Y".equalsIgnoreCase(pe1.getValue("pe1uer"))) external++;
      if ("Y".equalsIgnoreCase(pe1.getValue("pe1udi"))) external++;
      if ("Y".equalsIgnoreCase(pe1.getValue("pe1ugr"))) external++;
      if ("Y".equalsIgnoreCase(pe1.getValue("pe1ume"))) external++;
      if ("Y".equalsIgnoreCase(pe1.getValue("pe1ust"))) external++;
      if ("Y".equalsIgnoreCase(pe1.getValue("pe1ura"))) external++;
      if ("Y".equalsIgnoreCase(pe1.getValue("pe1ube"))) external++;
      info.setValue("i_ext_ursache", Integer.toString(external));
      // Int. Ursachen
      int internal = 0;
      if ("Y".equalsIgnoreCase(pe1.getValue("pe1ubg"))) internal++;
      if ("Y".equalsIgnoreCase(pe1.getValue("pe1ues"))) internal++;
      // pe1ust is counted both here and in the external count above.
      if ("Y".equalsIgnoreCase(pe1.getValue("pe1ust"))) internal++;
      if ("Y".equalsIgnoreCase(pe1.getValue("pe1uen"))) internal++;
      info.setValue("i_int_ursache", Integer.toString(internal));

      // Each record is added once per patient. Patients with no table data still produce a record
      // whose values come from the patient row and the defaults set above.
      result.add(info);
    }
    return result;
  }
}
