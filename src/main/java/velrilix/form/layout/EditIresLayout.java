/*
 * Lays out the IRES scale editor in a single column: a heading, a help text and the table view of
 * an EditIresLayoutInstance built from the NameSet passed to the constructor. A new instance is
 * created on each prepareLayout call and returned, so callers can reach its table.
 */
package velrilix.form.layout;

import java.awt.Insets;

import javax.swing.JLabel;

import velrilix.database.NameSet;
import velrilix.gui.BoldText;
import velrilix.gui.MTextDisplay;

public class EditIresLayout extends GridBagSectionLayout {
  NameSet myIresFields;
  
  public EditIresLayout(NameSet iresFields) {
    super();
    myIresFields = iresFields;
  }
  
  protected LayoutInstance prepareLayout(boolean forPrint) { 
    
    /* Darzustellende Eingabefelder erzeugen */
    EditIresLayoutInstance inst = new EditIresLayoutInstance(myIresFields);          
    
    /* Erzeuge das Layout */
    int i=0;    // horizont. index
    int k=0;    // vertik. index
    super.setColumnNumber(1);

    addSpace(8);
    add(i,k++,new BoldText("Ires-Skalen:",JLabel.LEFT));
    add(i,k++,new MTextDisplay("Diese Skalen stellen die Grundlage für die Berechnung des IRES-Score. Im Bearbeiten-Modus können Sie die einzelnen Werte editieren, indem Sie die entsprechende Zelle doppelklicken.",'P',forPrint));
    add(i,k++,1,1,1.0,1.0,inst.getTableView(),10,1,new Insets(0,0,0,0),0,0);
    
    return inst;
  }
}
