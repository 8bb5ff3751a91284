/*
 * Describes a printed sheet as data. Five tables of field name, label and a one-letter kind code
 * are handed to one SheetSection, together with five block titles, and it lays them out block by
 * block. getPageHeader supplies the same short header on every page. To change a block, edit its
 * table here and its title at the same position in the constructor.
 */
package velrilix.form.layout;

import java.util.Vector;

import javax.swing.JComponent;

/**
 * The ADDK sheet, one page per patient: the record that PrintAddkForm builds from AddkJoin, with
 * yes/no values as 1/0, shown block by block.
 */
public class Addk extends MultiSectionLayout {

	/**
	 * Each row is {field, label, kind}. The field name is the key of the record built for the
	 * sheet, so it must match what the builder puts there. The kind code is passed unchanged to
	 * SheetSection.
	 */
	private static final String[][] PATIENT = {
		{ "instituts_nr", "Institutsnummer", "v" }, { "aufn_nr", "Aufnahmenummer", "v" },
		{ "addk_klinik", "ADDK-Kliniknummer", "v" }, { "addk_geschlecht", "Geschlecht", "v" },
		{ "addk_geb", "Geburtsjahr", "v" }, { "addk_seit", "Diabetesdauer (Jahre)", "u" },
		{ "addk_at", "Aufnahme", "d" }, { "addk_et", "Entlassung", "d" },
		{ "addk_dt", "Diabetes-Typ", "t" } };

	private static final String[][] COMORBIDITY = {
		{ "ako_com", "Koma", "y" }, { "ako_exs", "Exsikkose", "y" },
		{ "ako_ket", "Ketoazidose", "y" }, { "ako_shyp", "schwere Hypoglykämie", "y" },
		{ "ako_rhyp", "rezidivierende Hypoglykämien", "y" }, { "ako_bes", "berufliche/soziale Probleme", "y" },
		{ "ako_ahy", "anhaltende Hyperglykämie", "y" }, { "ako_grav", "Schwangerschaft", "y" },
		{ "ako_bgh", "gestörte Hypoglykämie-Wahrnehmung", "y" }, { "ako_air", "Insulinresistenz", "y" },
		{ "ako_amo", "Motivationsproblem", "y" }, { "ako_abe", "Angabe abe", "y" },
		{ "ako_psy", "psychische Belastung", "y" }, { "ako_hba", "HbA1c (%)", "v" },
		{ "ako_bmi", "BMI über 30", "y" }, { "ako_adf", "diabetischer Fuß (Wagner/Armstrong)", "v" },
		{ "ako_fne", "Neuropathie", "y" }, { "ako_cav", "Cavum", "y" },
		{ "ako_aan", "autonome Neuropathie", "y" }, { "ako_fht", "Hypertonus", "y" },
		{ "ako_fed", "erektile Dysfunktion", "y" }, { "ako_fhi", "Herzinsuffizienz", "y" },
		{ "ako_frp", "Retinopathie", "y" }, { "ako_fdl", "Dyslipidämie", "y" },
		{ "ako_fnp", "Nephropathie", "y" }, { "ako_kre", "Kreatinin über 1,2 mg/dl", "y" },
		{ "ako_asa", "Angabe asa", "y" }, { "ako_fkh", "koronare Herzkrankheit", "y" },
		{ "ako_fav", "periphere AVK", "y" } };

	private static final String[][] LIMITS = {
		{ "asch_agb", "Angabe agb", "y" }, { "asch_abl", "Blindheit", "y" },
		{ "asch_kf", "Angabe kf (Code)", "v" }, { "asch_aep", "Angabe aep", "y" } };

	/**
	 * The admission and discharge blocks list the same six treatments in the same order and differ
	 * only in the abeh_a/abeh_e prefix, so the two blocks line up row for row.
	 */
	private static final String[][] ADMISSION = {
		{ "abeh_ainp", "Insulinpumpe", "y" }, { "abeh_aii", "mehr als 2 Insulin-Injektionen/Tag", "y" },
		{ "abeh_aik", "1 bis 2 Insulin-Injektionen/Tag", "y" }, { "abeh_atab", "Tabletten", "y" },
		{ "abeh_ad", "Diät", "y" }, { "abeh_aah", "Antihypertensiva", "n" } };

	private static final String[][] DISCHARGE = {
		{ "abeh_einp", "Insulinpumpe", "y" }, { "abeh_eii", "mehr als 2 Insulin-Injektionen/Tag", "y" },
		{ "abeh_eik", "1 bis 2 Insulin-Injektionen/Tag", "y" }, { "abeh_etab", "Tabletten", "y" },
		{ "abeh_ed", "Diät", "y" }, { "abeh_eah", "Antihypertensiva", "n" } };

	public Addk() {
		// Titles and tables are paired by index, so the third title heads LIMITS. Both arrays must
		// keep the same length and order.
		addSection(new SheetSection(
				new String[] { "Patient", "Begleitumstände und Folgekrankheiten", "Einschränkungen",
						"Behandlung bei Aufnahme", "Behandlung bei Entlassung" },
				new String[][][] { PATIENT, COMORBIDITY, LIMITS, ADMISSION, DISCHARGE }));
	}

	@Override
	public JComponent getPageHeader(int page, Vector input) {
		// A new header is built on each call. Neither page nor input is read, so every page shows
		// the same shortcut and headline.
		SimpleHeader head = new SimpleHeader();
		head.setShortcut("ADDK");
		head.setHeadline("ADDK-Bogen");
		return head;
	}
}
