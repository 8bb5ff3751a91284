/*
 * Builds a checklist with one grid row per problem domain. Each row has a checkbox in column 0,
 * anchored east, and the domain name as a label in column 2, leaving column 1 empty. Each checkbox
 * is added to both the general input list and a separate domain-box list. Both lists are passed to
 * SelectProblemDomainLayoutInstance in domain order.
 */
package velrilix.form.layout;

import java.awt.GridBagConstraints;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JLabel;

import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.form.input.InputCheckBox;

public class SelectProblemDomainLayout
    extends GridBagSectionLayout {

  
  // ============================================================ class data
    
  private ProblemDomainList myDomainList;

  // ============================================================ construction

  public SelectProblemDomainLayout(ProblemDomainList domainList) {
    myDomainList = domainList;
  }
  
  // ============================================================ layout section 

  @Override
  protected LayoutInstance prepareLayout(boolean forPrint) {
    Vector myInputElements = new Vector();
    Vector myDomainBoxes = new Vector();
    // Domains come from the static ProblemDomainList getter. If there are none, no rows are added
    // and both vectors stay empty.
    Iterator cur = ProblemDomainList.getProblemDomains().iterator();
    InputCheckBox checkBox;
    ProblemDomain current;
    int line = 0;
    while (cur.hasNext()) {
      current = (ProblemDomain) cur.next();
      checkBox = new InputCheckBox(current.getName(), "", null, null, true);
      myInputElements.add(checkBox);
      myDomainBoxes.add(checkBox);
      add(0, line, checkBox.getComponent(), GridBagConstraints.EAST);
      add(2, line, new JLabel(current.getName()));
      line++;
    }
    return new SelectProblemDomainLayoutInstance(myInputElements, myDomainBoxes);
  }

}
