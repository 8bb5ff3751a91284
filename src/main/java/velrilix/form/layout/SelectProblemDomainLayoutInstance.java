package velrilix.form.layout;

import java.util.Vector;

/**
 * Result of SelectProblemDomainLayout: all its input elements plus, kept apart, the one checkbox
 * per problem domain (field name = domain name) in the order of the domain list.
 */
public class SelectProblemDomainLayoutInstance extends ConcreteLayoutInstance {

	private Vector myDomainBoxes;

	public SelectProblemDomainLayoutInstance(Vector input, Vector domainBoxes) {
		super(input);
		myDomainBoxes = (domainBoxes != null ? domainBoxes : new Vector());
	}
}
