/*
 * Builds and controls the problem-domain tree: a root node, one DomainNode per problem domain from
 * ProblemDomainList and one AreaNode per area beneath it, with all nodes also kept in two vectors.
 * The instance listens to every node and to a three-item popup menu. Menu items switch the
 * expansion mode, while any other action is passed on to the single registered listener as a new
 * event. The chosen mode is stored so updateTree can apply it again later.
 */
package velrilix.form.layout;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.factory.IconFactory;
import velrilix.form.input.AreaNode;
import velrilix.form.input.DomainNode;
import velrilix.gui.tree.MLabelTreeNode;
import velrilix.gui.tree.MTree;
import velrilix.gui.tree.MTreeCellRenderer;

public class DomainManagerLayoutInstance extends ConcreteLayoutInstance implements ActionListener, MouseListener {

  private Vector myDomainNodes   = new Vector();
  private Vector myAreaNodes     = new Vector();
  private MTree  myTree;
  private MLabelTreeNode myRootNode;
  private ActionListener myListener = null;
  private JPopupMenu  myMenu          = new JPopupMenu();
  private JMenuItem   myMenuCollapse  = new JMenuItem("Alle geschlossen");
  private JMenuItem   myMenuAuto      = new JMenuItem("Angepasst");
  private JMenuItem   myMenuExpand    = new JMenuItem("Alle offen");
  /**
   * myExpandAll and myCollapse remember the last menu choice; both false is the "Angepasst" mode,
   * which follows each domain's selection.
   */
  private boolean     myExpandAll     = false;
  private boolean     myCollapse      = false;
  
  public DomainManagerLayoutInstance() {
    super();
    
    myRootNode = new MLabelTreeNode(new JLabel("Problembereiche (Module)",IconFactory.getIcon("problemDomain"),JLabel.LEFT));
    DefaultTreeModel model = new DefaultTreeModel(myRootNode);
    myTree     = new MTree(model);
    myTree.setCellRenderer(new MTreeCellRenderer());
    Iterator domains = ProblemDomainList.getProblemDomains().iterator();
    while (domains.hasNext()) {
      ProblemDomain domain = (ProblemDomain)domains.next();
      DomainNode d = new DomainNode(domain,model);
      d.addActionListener(this);
      myDomainNodes.add(d);
      myRootNode.add(d);
      Iterator areas = domain.getProblemAreas().iterator();
      while (areas.hasNext()) {
        ProblemArea area = (ProblemArea)areas.next();
        AreaNode a = new AreaNode(area,model);
        a.addActionListener(this);
        myAreaNodes.add(a);
        d.add(a);
    }}
    
    myMenu.add(myMenuCollapse);
    myMenuCollapse.addActionListener(this);
    myMenu.add(myMenuAuto);
    myMenuAuto.addActionListener(this);
    myMenu.add(myMenuExpand);
    myMenuExpand.addActionListener(this);
    myMenu.pack();
    
    myTree.addMouseListener(this);    
    // Row 0 is the root, so expanding it shows the domain nodes while their areas stay hidden.
    myTree.expandRow(0);
  }
  
  /**
   * Decides each domain node separately: expand wins, and otherwise a selected node opens unless
   * collapse is set. Example: with (false,false) a selected domain opens and an unselected one
   * closes; with (false,true) every domain closes. Only domain paths are touched, never the root.
   */
  private void internalExpand(boolean expand, boolean collapse) {
    myExpandAll = expand;
    myCollapse  = collapse;
    Iterator dNodes = myDomainNodes.iterator();
    while (dNodes.hasNext()) {
      DomainNode dNode = (DomainNode)dNodes.next();
      TreePath path = new TreePath(dNode.getPath());
      if (expand || (dNode.isSelected() && !collapse))
        myTree.expandPath(path);
      else
        myTree.collapsePath(path);
  }}
  
  public void updateTree() {
    internalExpand(myExpandAll,myCollapse);
  }
  
  public MTree getTree()        { return myTree; }
  public Vector getDomainNodes(){ return myDomainNodes; }
  public Vector getAreaNodes()  { return myAreaNodes; }
  
  public void setActionListener(ActionListener l)     { myListener = l; }
  /**
   * Only the registered listener can clear the slot; passing any other listener leaves it in
   * place.
   */
  public void removeActionListener(ActionListener l)  { if (l==myListener) myListener = null; }

  /* Listen for Stuff in Nodes */
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == myMenuExpand) 
      internalExpand(true,false);
    else if (e.getSource() == myMenuCollapse) 
      internalExpand(false,true);
    else if (e.getSource() == myMenuAuto) 
      internalExpand(false,false);
    else
    if (myListener!=null) {
      ActionEvent newEvent = new ActionEvent(this,ActionEvent.ACTION_PERFORMED,"tree");
      myListener.actionPerformed(newEvent);
    }
  }
  
  /* Listen for Mouse-Clicks on Tree */
  private void internalShowMenu(MouseEvent e) {
    if (e.isPopupTrigger())
      myMenu.show((Component)e.getSource(),e.getX(),e.getY());
  }
  /**
   * The popup check runs on click, press and release because Swing platforms differ in which of
   * these events reports isPopupTrigger.
   */
  public void mouseClicked(MouseEvent e)  { internalShowMenu(e); }  
  public void mouseEntered(MouseEvent e)  { }
  public void mouseExited(MouseEvent e)   { }
  public void mousePressed(MouseEvent e)  { internalShowMenu(e); }
  public void mouseReleased(MouseEvent e) { internalShowMenu(e); }
}
