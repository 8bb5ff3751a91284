/*
 * Describes the two-page sheet as data. Six tables of field name, label and kind code are grouped
 * three to a SheetSection: the first section holds the admission-side blocks and the second the
 * discharge-side ones. The field names are keys of the record built for the sheet and must match
 * it. getPageHeader returns the same short header for both pages.
 */
package velrilix.form.layout;

import java.util.Vector;

import javax.swing.JComponent;

/**
 * The Diabetes-Check sheet, two pages per patient: the record that PrintDiabetesCheckForm builds
 * from DiabetesCheckJoin, with yes/no values as 1/0. Page 1 holds the patient, the values and the
 * diseases known at admission, page 2 the state at discharge.
 */
public class DiabetesCheck extends MultiSectionLayout {

	/**
	 * Unlike the ADDK patient table, this one also carries the name, the first name and the
	 * clinic.
	 */
	private static final String[][] PATIENT = {
		{ "DiabetesCheck_name", "Name", "v" }, { "DiabetesCheck_vorname", "Vorname", "v" },
		{ "instituts_nr", "Institutsnummer", "v" }, { "aufn_nr", "Aufnahmenummer", "v" },
		{ "DiabetesCheck_institution", "Klinik", "v" }, { "DiabetesCheck_geb", "Geburtsjahr", "v" },
		{ "DiabetesCheck_at", "Aufnahme", "d" }, { "DiabetesCheck_et", "Entlassung", "d" },
		{ "DiabetesCheck_dt", "Diabetes-Typ", "t" }, { "DiabetesCheck_seit", "Diabetes seit", "u" } };

	private static final String[][] VALUES = {
		{ "dc_bzw", "Blutzuckermessungen/Woche", "v" }, { "dc_hzw", "Harnzuckermessungen/Woche", "v" },
		{ "dc_ag", "Gewicht bei Aufnahme (kg)", "v" }, { "dc_eg", "Gewicht bei Entlassung (kg)", "v" },
		{ "dc_hba", "HbA1c bei Aufnahme (%)", "v" }, { "dc_hbe", "HbA1c bei Entlassung (%)", "v" },
		{ "dc_bz", "Blutzucker, Mittel (mg/dl)", "v" }, { "dc_rs", "Blutdruck systolisch, Mittel", "v" },
		{ "dc_rd", "Blutdruck diastolisch, Mittel", "v" } };

	/**
	 * The first six entries of ADMISSION (prefix dc_f) and DIAGNOSES (prefix dc_e) name the same
	 * diseases in the same order, so admission and discharge can be read side by side.
	 */
	private static final String[][] ADMISSION = {
		{ "dc_fht", "Hypertonus", "y" }, { "dc_fhi", "Herzinsuffizienz", "y" },
		{ "dc_fkh", "koronare Herzkrankheit", "y" }, { "dc_fdl", "Dyslipidämie", "y" },
		{ "dc_fnp", "Nephropathie", "y" }, { "dc_fne", "Neuropathie", "y" },
		{ "dc_fav", "periphere AVK", "y" }, { "dc_fca", "centrale AVK", "y" },
		{ "dc_frp", "Retinopathie", "y" }, { "dc_fed", "erektile Dysfunktion", "y" },
		{ "dc_fdf", "diabetischer Fuß", "y" }, { "dc_fdy", "Dialyse", "y" },
		{ "dc_fgr", "Schwangerschaft", "y" }, { "dc_fso", "Sonstiges", "y" } };

	private static final String[][] DIAGNOSES = {
		{ "dc_eht", "Hypertonus", "y" }, { "dc_ehi", "Herzinsuffizienz", "y" },
		{ "dc_ekh", "koronare Herzkrankheit", "y" }, { "dc_edl", "Dyslipidämie", "y" },
		{ "dc_enp", "Nephropathie", "y" }, { "dc_ene", "Neuropathie", "y" },
		{ "dc_erp", "Retinopathie", "y" }, { "dc_enu", "Angabe enu", "y" },
		{ "dc_eso", "Sonstiges", "y" } };

	/**
	 * dc_adf carries a different kind code from the other findings, the same one ako_adf has on
	 * the ADDK sheet.
	 */
	private static final String[][] FINDINGS = {
		{ "dc_alb", "Mikroalbuminurie", "y" }, { "dc_brp", "Retinopathie", "y" },
		{ "dc_bpk", "Photokoagulation (12 Monate)", "y" }, { "dc_bfv", "normales Vibrationsempfinden", "y" },
		{ "dc_bfs", "normales Schmerzempfinden", "y" }, { "dc_bpr", "Fußpulse tastbar rechts", "y" },
		{ "dc_bpl", "Fußpulse tastbar links", "y" }, { "dc_bur", "Ulkus/Gangrän Fuß rechts", "y" },
		{ "dc_bul", "Ulkus/Gangrän Fuß links", "y" }, { "dc_adf", "diabetischer Fuß (Wagner/Armstrong)", "v" },
		{ "dc_bbd", "Bypass/Dilatation Beinarterien", "y" }, { "dc_bap", "Amputation", "y" },
		{ "dc_ban", "autonome Neuropathie", "y" }, { "dc_bed", "erektile Dysfunktion", "y" },
		{ "dc_bgh", "gestörte Hypoglykämie-Wahrnehmung", "y" }, { "dc_bsa", "Hinweise auf Schlafapnoe", "y" } };

	/**
	 * These are the same thirteen items, in the same order and with the same labels, as the
	 * further details of the diabetes discharge form, here under the dc_ prefix.
	 */
	private static final String[][] TRAINING = {
		{ "dc_se", "Angabe se", "y" }, { "dc_ss", "Angabe ss", "y" },
		{ "dc_su", "Angabe su", "y" }, { "dc_si", "Angabe si", "y" },
		{ "dc_st", "Angabe st", "y" }, { "dc_sd", "Angabe sd", "y" },
		{ "dc_sf", "Angabe sf", "y" }, { "dc_sb", "Angabe sb", "y" },
		{ "dc_sw", "Angabe sw", "y" }, { "dc_sk", "Angabe sk", "y" },
		{ "dc_sh", "Angabe sh", "y" }, { "dc_sn", "Angabe sn", "y" },
		{ "dc_sx", "Angabe sx", "y" } };

	public DiabetesCheck() {
		// Titles and tables pair by index within each section. This first section takes the
		// patient, the values and the diseases at admission.
		addSection(new SheetSection(
				new String[] { "Patient", "Werte", "Folge- und Begleitkrankheiten bei Aufnahme" },
				new String[][][] { PATIENT, VALUES, ADMISSION }));
		// The second section holds the three blocks for the state at discharge.
		addSection(new SheetSection(
				new String[] { "Diagnosen bei Entlassung", "Untersuchungsbefunde und Probleme",
						"Weitere Angaben bei Entlassung" },
				new String[][][] { DIAGNOSES, FINDINGS, TRAINING }));
	}

	@Override
	public JComponent getPageHeader(int page, Vector input) {
		// Neither page nor input is read, so both pages get an identical header, built afresh on
		// each call.
		SimpleHeader head = new SimpleHeader();
		head.setShortcut("DC");
		head.setHeadline("Diabetes-Check");
		return head;
	}
}
