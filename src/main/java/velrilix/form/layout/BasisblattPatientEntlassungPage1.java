/*
 * Stacks two discharge sections, the health rating with goals and then the information questions,
 * in the order of the addSection calls.
 */
package velrilix.form.layout;

public class BasisblattPatientEntlassungPage1 extends MultiSectionLayout {

	public  BasisblattPatientEntlassungPage1() {
		addSection( new BasisblattPatientEntlassungPage1Section1() );
		addSection( new BasisblattPatientEntlassungPage1Section2() );
	}
		
}
