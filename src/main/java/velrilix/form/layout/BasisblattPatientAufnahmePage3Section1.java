package velrilix.form.layout;

import velrilix.form.input.InputFloat;
import velrilix.form.input.InputMultiRadio;
import velrilix.form.input.InputInteger;

/**
 * The pb1 fields that InfoSheet (IRES score, CAGE count, scales) and the ADDK export read but no
 * other section holds. The IRES items are codes with 9 for no answer, grouped as InfoSheet
 * computes them; the CAGE items count when "1"; the scale values are numbers with 99.9 for none.
 */
class BasisblattPatientAufnahmePage3Section1 extends FieldListSection {

	@Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		begin(forPrint);

		heading("IRES-Fragen (Code je Frage, 9 = keine Angabe):");
		codes("Allgemein:", "pb1", new String[] {"bg", "ss"});
		codes("Risikofaktoren:", "pb1", new String[] {"rr", "ra", "rb", "rs", "rc", "rh"});
		codes("Schmerzen:", "pb1", new String[] {"sh", "si"});
		codes("Erschöpfung:", "pb1", new String[] {"ve", "ua", "bl"});
		codes("Beruf:", "pb1", new String[] {"wv", "al", "vb"});

		separator();
		heading("CAGE-Fragen (Alkohol):");
		row("Gefühl, weniger trinken zu sollen (av):", InputMultiRadio.createYesNo("pb1av"), null);
		row("Ärger über Kritik am Trinken (ak):", InputMultiRadio.createYesNo("pb1ak"), null);
		row("Schuldgefühle wegen des Trinkens (as):", InputMultiRadio.createYesNo("pb1as"), null);
		row("Alkohol am Morgen (am):", InputMultiRadio.createYesNo("pb1am"), null);
		row("Angabe a1 (Code):", InputInteger.createMissing("pb1a1", 2), null);

		separator();
		heading("Skalenwerte (99.9 = nicht berechnet):");
		row("Umgang mit der Erkrankung (COP):", new InputFloat("pb1su", "99.9"), null);
		row("Angst (ANG):", new InputFloat("pb1sa", "99.9"), null);
		row("Depressivität (DEP):", new InputFloat("pb1sd", "99.9"), null);

		return end();
	}
}
