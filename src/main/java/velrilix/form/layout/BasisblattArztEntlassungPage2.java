package velrilix.form.layout;

/**
 * Second page of the Basisblatt Arzt Entlassung: last occupation, the work that can be done, the
 * work possible according to it (which refers to the section above) and the contacts with
 * doctors.
 */
public class BasisblattArztEntlassungPage2 extends MultiSectionLayout {

	public BasisblattArztEntlassungPage2() {
		addSection(new BasisblattArztEntlassungPage2Job());
		addSection(new BasisblattArztEntlassungPage2Possible());
		addSection(new BasisblattArztEntlassungPage2Execution());
		addSection(new BasisblattArztEntlassungPage2Doctor());
	}
}
