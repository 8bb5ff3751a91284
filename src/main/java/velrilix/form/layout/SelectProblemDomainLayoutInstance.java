package velrilix.form.layout;

import java.util.Vector;

/**
 * Result of SelectProblemDomainLayout: all its input elements. The one checkbox per problem domain
 * (field name = domain name), handed apart as well, is among them; nothing reads the boxes apart.
 */
public class SelectProblemDomainLayoutInstance extends ConcreteLayoutInstance {

	public SelectProblemDomainLayoutInstance(Vector input, Vector domainBoxes) {
		super(input);
	}
}
