/*
 * Builds a navigation tree whose root is the institute node with three fixed children:
 * administration, import/export and patients. It keeps the patients branch in step with a
 * TableBuffer of patient records, where each record becomes a PatientTreeNode with one
 * ProblemDomainTreeNode per domain the patient uses. Selecting a node passes it, as a
 * PluginViewSource, to the PluginViewer, which swaps in that node's views. A record change event
 * either updates one matching patient node in place and restores the selection, or rebuilds the
 * whole patients branch.
 */
package velrilix.view.treeview;

import java.awt.BorderLayout;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import velrilix.database.TableBuffer;
import velrilix.database.ValueSet;
import velrilix.database.event.RecordChangeEvent;
import velrilix.database.event.RecordChangeListener;
import velrilix.domain.ProblemDomain;
import velrilix.factory.PluginViewFactory;
import velrilix.patient.Patient;
import velrilix.view.flexibletree.FlexibleTreeCellRenderer;
import velrilix.view.pluginview.PluginViewSource;
import velrilix.view.pluginview.PluginViewer;

//////////////////////////////////////////////////////////////////////////////
// class PatientTreeView
//////////////////////////////////////////////////////////////////////////////
/**
 * This class implements the tree view for patients. each tree node provides
 * one patient information object as user object. If these values will be
 * modified by someone else the PatientTreeView will dynamically change its
 * corresponding node caption.
 * <p>Note : The selection state of all nodes that have not been modified or
 * that have been removed by this PatientTreeView will be pricisely restored
 * after each changing of the patient table.</p>
 *
 * @see velrilix.patient.Patient
 */
public class PatientTreeView extends JPanel
           implements RecordChangeListener, TreeSelectionListener
{
    /**
     * Source of patient records; this view registers as its listener in the constructor and reads
     * getRecords on every reload.
     */
    private TableBuffer myPatients;
    private PluginViewer myViewer;

    private JTree myTree;
    private DefaultTreeModel myTreeModel;

    private InstituteTreeNode myInstituteNode;
    private MultiplePluginViewTreeNode myImportExportNode;
    private MultiplePluginViewTreeNode myConfigNode;
	/**
	 * Parent of all PatientTreeNodes; reload clears and refills only this branch and leaves the
	 * other fixed nodes untouched.
	 */
	private MultiplePluginViewTreeNode myPatientNode;

	/**
	 * Kept so reload can ask whether the patients branch was expanded before its children are
	 * replaced.
	 */
	private TreePath myPatientNodePath;

    /**
     * True only while recordChanged reapplies a saved selection, so valueChanged ignores the
     * selection events this fires and the viewer keeps its current source.
     */
    private boolean myBlockNodeSelection = false;

    public PatientTreeView (
        TableBuffer thePatients
      , PluginViewer theViewer
	  , PluginViewFactory myPluginViewFactory
    )
    {
        super();

        this.myViewer = theViewer;

        this.myPatients = thePatients;
        // Registration happens before the tree fields are set, so the listener methods depend on
        // no record events arriving while the constructor runs.
        this.myPatients.addRecordChangeListener(this);

		// Fills the view array shared by every PatientTreeNode; this must come before any patient
		// node is asked for its views, and reload below creates such nodes.
		PatientTreeNode.init(myPluginViewFactory);

        this.myInstituteNode =new InstituteTreeNode( myPluginViewFactory);

        // The slot count given here must cover the setView indexes that follow, because setView
        // drops any index at or beyond it.
        this.myConfigNode = new MultiplePluginViewTreeNode(
          "Administration"
          , velrilix.factory.IconFactory.getIcon("config")
          , 5
        );

        this.myConfigNode.setView(
          0
          , velrilix.factory.PluginViewFactory.getPluginView(
              "editKostentraeger"
            )
        );

        this.myConfigNode.setView(
          1
          , velrilix.factory.PluginViewFactory.getPluginView(
              "editLaborwerteUmrechnung"
            )
        );

        this.myConfigNode.setView(
          2
          , velrilix.factory.PluginViewFactory.getPluginView("editPsycho")
        );

        this.myConfigNode.setView(
          3
          , velrilix.factory.PluginViewFactory.getPluginView("editIres")
         );

        this.myConfigNode.setView(
          4
          , velrilix.factory.PluginViewFactory.getPluginView("editUser")
        );

        this.myInstituteNode.add(this.myConfigNode);

        this.myImportExportNode = new MultiplePluginViewTreeNode(
          "Import / Export"
          , velrilix.factory.IconFactory.getIcon("import")
          , 4
        );

        this.myImportExportNode.setView(
          0
          , velrilix.factory.PluginViewFactory.getPluginView("importCopy")
        );

        this.myImportExportNode.setView(
          1
          , velrilix.factory.PluginViewFactory.getPluginView("exportDomains")
        );

        this.myImportExportNode.setView(
          2
          , velrilix.factory.PluginViewFactory.getPluginView(
              "importPatientsOnly"
            )
        );

        this.myImportExportNode.setView(
          3
          , velrilix.factory.PluginViewFactory.getPluginView("exportDiabetes")
        );


        this.myInstituteNode.add(this.myImportExportNode);

        this.myPatientNode = new MultiplePluginViewTreeNode(
          "Patienten"
          , velrilix.factory.IconFactory.getIcon("patientsColor")
          , 7
        );

        this.myPatientNode.setView(
          0
          , velrilix.factory.PluginViewFactory.getPluginView(
              "printAreas"
            )
        );

        this.myPatientNode.setView(
          1
          , velrilix.factory.PluginViewFactory.getPluginView(
              "printInfoSheet"
            )
        );

        this.myPatientNode.setView(
          2
          , velrilix.factory.PluginViewFactory.getPluginView("printAddk")
        );

        this.myPatientNode.setView(
          3
          , velrilix.factory.PluginViewFactory.getPluginView(
              "printDiabetesCheck"
            )
        );

        this.myPatientNode.setView(
          4
          , velrilix.factory.PluginViewFactory.getPluginView("newPatient")
        );

        this.myPatientNode.setView(
          5
          , velrilix.factory.PluginViewFactory.getPluginView("importPatientsOnly")
        );

        this.myPatientNode.setView(
          6
          , velrilix.factory.PluginViewFactory.getPluginView("deletePatient")
        );

        this.myInstituteNode.add(this.myPatientNode);

        // The institute node becomes the root, so the tree shows the institute caption at the top
        // with the three branches beneath it.
        this.myTreeModel = new DefaultTreeModel(this.myInstituteNode);

        this.myTree = new JTree();
        this.myTree.setModel(this.myTreeModel);

		// Built only after all three branches have been added under the root, since getPath
		// reflects the node's position at the time it is called.
		this.myPatientNodePath = new TreePath(this.myPatientNode.getPath());

		// Lets the institute node call nodeChanged on this model when a configuration change
		// alters its caption.
		this.myInstituteNode.setTree(this.myTreeModel);

        setLayout(new BorderLayout());

        this.myTree.setCellRenderer(new FlexibleTreeCellRenderer());

        // With single selection the viewer is always handed the views of at most one node.
        this.myTree.getSelectionModel().setSelectionMode(
          TreeSelectionModel.SINGLE_TREE_SELECTION
        );
        this.myTree.addTreeSelectionListener(this);
        add(new JScrollPane(this.myTree), BorderLayout.CENTER);

        // reload runs while the patients branch is still collapsed, so the expandPath after it is
        // what opens the branch at start-up.
        reload ( );
        this.myTree.expandPath(new TreePath(this.myPatientNode.getPath()));
    }

    public void selectNone ( )
    {
        this.myTree.getSelectionModel().clearSelection();
    }

	/**
	 * Appends one ProblemDomainTreeNode per entry of the patient's used-domain list, in list
	 * order, to a node that has no domain children yet.
	 */
	private void createDomainNodes ( PatientTreeNode node )
    {
        Iterator domains;
        ProblemDomain domain;

		Patient patient = new Patient((ValueSet)node.getUserObject());

        domains = patient.getUsedDomains().iterator();

		while ( domains.hasNext() )
        {
            domain = (ProblemDomain) domains.next();

			node.add(new ProblemDomainTreeNode(patient, domain));
        }
    }

	/**
	 * Brings a patient node's domain children in line with the patient's current used-domain list
	 * by removing, inserting and appending children instead of rebuilding the node.
	 */
	private void updateDomainNodes ( PatientTreeNode node )
	{
		int childIndex;
		int domainIndex;
		Vector domains;
		Patient patient;
		ProblemDomainTreeNode child;
        ProblemDomain childDomain;
        ProblemDomain newDomain;

		patient = new Patient((ValueSet)node.getUserObject());

        domains = patient.getUsedDomains();

		// remove the nodes of domains no longer in use
		for (childIndex = 0; childIndex < node.getChildCount(); childIndex++)
		{
			child = (ProblemDomainTreeNode) node.getChildAt(childIndex);
			// A child stays only if indexOf still finds its domain in the list; after a removal
			// the index is stepped back so the child shifted into this slot is checked as well.
			if (domains.indexOf(child.getDomain()) == -1)
            {
                node.remove(childIndex);
                childIndex--;
            }
        }

		// Children and domains are walked side by side and compared by reference, unlike the
		// indexOf lookup above; where they differ, a node for the list's domain is inserted at
		// that child position.
		domainIndex = 0;
		for (childIndex = 0;
             (childIndex < node.getChildCount())
                && (domainIndex < domains.size());
             childIndex++, domainIndex++
            )
        {
            childDomain = (
              (ProblemDomainTreeNode) node.getChildAt(childIndex)
            ).getDomain();
            newDomain = (ProblemDomain) domains.elementAt(domainIndex);

			if (childDomain != newDomain)
			{
  			    node.insert(
               new ProblemDomainTreeNode(
                 patient
                 , (ProblemDomain) domains.elementAt(domainIndex)
               )
             , childIndex
             );
			}
        }

		// Domains left once the children run out are appended. Example: children [A] and domains
		// [A, B]: the loop above matches A and stops at child count 1, then B is added here.
		while (domainIndex < domains.size())
		{
            node.add(
              new ProblemDomainTreeNode(
                patient
                , (ProblemDomain) domains.elementAt(domainIndex)
              )
            );
            domainIndex++;
        }
	}


    /**
     * Reads the expansion state before the children are removed so the branch can be reopened
     * afterwards, then tells the model the whole branch changed. A null record list leaves the
     * branch empty.
     */
    private void reload ( )
    {
        boolean patientNodeIsExpanded;
        Vector patients;
        Iterator i;
        ValueSet x;
        PatientTreeNode node;

		patientNodeIsExpanded =
		  this.myTree.isExpanded(this.myPatientNodePath);

		this.myPatientNode.removeAllChildren();

		patients = this.myPatients.getRecords();

        if (patients != null)
        {
            i = patients.iterator();
            while (i.hasNext())
            {
                 x = (ValueSet) i.next();
                 node = new PatientTreeNode(x);

				 createDomainNodes(node);

				 this.myPatientNode.add(node);
            }
        }

		if (patientNodeIsExpanded)
		{
			this.myTree.expandPath(this.myPatientNodePath);
		}

        this.myTreeModel.nodeStructureChanged(this.myPatientNode);
    }

    public void recordChanged ( RecordChangeEvent event )
    {
        ValueSet newRecord = event.getNewRecord();

        // Only an event carrying both an old and a new record updates one patient in place; any
        // event missing either record falls through to a full reload.
        if (
          (newRecord != null)
          && (event.getOldRecord() != null)
        )
        {
            String aufn_nr =
              newRecord.getValue("aufn_nr");

            String instituts_nr =
              newRecord.getValue("instituts_nr");

            // A patient is identified by the pair aufn_nr and instituts_nr, compared ignoring
            // case; if either value is null the event is dropped without a reload.
            if ((aufn_nr != null) && (instituts_nr != null))
            {
                 Enumeration children = this.myPatientNode.children();
                 PatientTreeNode node;
                 ValueSet data;

                 while (children.hasMoreElements())
                 {
                     node = (PatientTreeNode)children.nextElement();
                     data = (ValueSet) node.getUserObject();

                     // equalsIgnoreCase returns false for a null argument, so a patient node with
                     // either stored value null never matches.
                     if (aufn_nr.equalsIgnoreCase(
                           data.getValue("aufn_nr"))
                         && instituts_nr.equalsIgnoreCase(
                           data.getValue("instituts_nr"))
                     )
                     {
                         ( (ValueSet) node.getUserObject()).setValues(newRecord);

                         // The caption is rebuilt from the new record after its values have been
                         // copied into the node's own record.
                         node.updateCaption(newRecord);

                         // The selection is saved first because nodeStructureChanged makes JTree
                         // drop selected paths below this node. It is reapplied afterwards with
                         // the block flag set, so the restore is not forwarded to the viewer.
                         TreePath[] paths =
                           this.myTree.getSelectionModel().getSelectionPaths();

						 updateDomainNodes(node);
                         this.myTreeModel.nodeStructureChanged(node);

                         this.myBlockNodeSelection = true;
                         this.myTree.getSelectionModel().setSelectionPaths(
                           paths
                         );
                         this.myBlockNodeSelection = false;

                         // Only the first matching patient node is updated.
                         break;
                     }
                 }
             }
        }
        else
        {
            reload();
        }
    }

    public void allRecordsChanged ( RecordChangeEvent event )
    {
        // A change to the whole table always rebuilds the patients branch.
        reload();
    }

    public void valueChanged ( TreeSelectionEvent e )
    {

        // Deselection events and those fired while a selection is being restored are ignored;
        // every node added to this tree implements PluginViewSource, so the cast below holds for
        // each of them.
        if (this.myBlockNodeSelection == false)
        {
             if (e.isAddedPath() == true)
             {
                 this.myViewer.setSource(
                      (PluginViewSource) e.getPath().getLastPathComponent()
                 );
             }
        }
    }
}
