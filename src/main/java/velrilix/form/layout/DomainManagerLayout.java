/*
 * Lays out the problem-domain manager page: help text, the domain tree in a scroll pane and a
 * legend for the three node icons. The DomainManagerLayoutInstance is created first because its
 * tree must exist before it can be wrapped and placed. That same instance is returned, so callers
 * can reach the tree and its nodes through it.
 */
package velrilix.form.layout;

import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

import velrilix.factory.IconFactory;
import velrilix.gui.BoldText;
import velrilix.gui.MTextDisplay;

public class DomainManagerLayout extends GridBagSectionLayout {

  protected LayoutInstance prepareLayout(boolean forPrint) {
    
    /* Darzustellende Eingabefelder erzeugen */
    DomainManagerLayoutInstance inst = new DomainManagerLayoutInstance();
    JScrollPane scroller = new JScrollPane(inst.getTree());
    // With the horizontal bar switched off, the tree can only be scrolled vertically.
    scroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    
    /* Erzeuge das Layout */
    int i=0;    // horizont. index
    int k=0;    // vertik. index
    
    addSpace(8);
    add(i,k++,new BoldText("Wählen Sie die Problembereiche und Druckanforderungen:",JLabel.LEFT));
    add(i,k++,new MTextDisplay("Im Problembereich-Manager können Sie den Status aller Modulbögen für einen Patienten verwalten. Die Modulbögen sind nach Problembereichen geordnet, zu jedem Modulbogen wird angezeigt, ob er für den Ausdruck angefordert (Haken), bereits ausgedruckt (Drucker) oder bereits eingegeben wurde (Diskette).",'P',forPrint));
    add(i,k++,new MTextDisplay("Wenn Sie einen Problembereich für den Patienten aktivieren werden automatisch alle Aufnahme-Bögen für den Ausdruck angefordert. Problembereiche, für deren Modulbögen bereits Daten eingegeben wurden, können nicht mehr deaktiviert werden.",'P',forPrint));
    add(i,k++,new MTextDisplay("Die rechte Maustaste öffnet ein Kontext-Menü, mit dem die Problembereiche schnell geöffnet/geschlossen werden können.",'P',forPrint));
    addSpace(8);
    
    add(i,k++,1,1,1.0,1.0,scroller,10,1,new Insets(0,0,0,0),0,0);
    // The three legend rows use the icon names checkbox, print and save for the states named in
    // the first help text: requested for printing, already printed, and saved in the database.
    add(i,k++,new JLabel("Problembereich auswählen / Druckanforderung stellen",IconFactory.getIcon("checkbox"),JLabel.LEFT));
    add(i,k++,new JLabel("Der Bogen wurde bereits ausgedruckt",IconFactory.getIcon("print"),JLabel.LEFT));
    add(i,k++,new JLabel("Der Bogen wurde in der Datenbank gespeichert",IconFactory.getIcon("save"),JLabel.LEFT));    
    
    return inst;
  }
}
