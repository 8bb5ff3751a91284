package velrilix.view.pluginview;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import velrilix.Configuration;

//////////////////////////////////////////////////////////////////////////////
// class PluginViewer
//////////////////////////////////////////////////////////////////////////////
/**
 * This class implements a tabbed pane holding one PluginViewSource object
 * and its associated PluginViews, one tab per view. A new source is only
 * accepted if none of the current views vetoes being closed.
 * <p>
 * The PluginViewer implements the Change Listener interface because it serves
 * as listener to its own tab selection.
 * </p>
*/
public class PluginViewer extends JTabbedPane implements ChangeListener
{
    /**
     * The array is never null after construction; its entries may be.
     */
    private PluginView[] myViews;
    private PluginViewSource mySource;
    private PluginView myCurrentView;

    /**
     * Creates an empty viewer with its tabs placed at the top.
     */
    public PluginViewer (  )
    {
        setTabPlacement(JTabbedPane.TOP);

        myViews = new PluginView[0];
        myCurrentView = null;
        mySource = null;

        // Listens to its own tab selection, so switching tabs closes the previous view and opens
        // the new one.
        addChangeListener(this);
    }

    /**
     * Only called internally if the current source has associated active
     * views no other source can be set.
     */
    private boolean closeViews ( )
    {
        boolean veto = false;
        int i;

        if (myViews != null)
        {
            for (i = 0; i < myViews.length; i++)
            {
                if (myViews[i]!= null)
                {
                    // A true result stops the loop, so views after the vetoing one are not asked
                    // to close.
                    veto = myViews[i].closeView();

                    if (veto)
                    {
                        break;
                    }
                }
            }
        }

        if (veto == false)
        {
            // Tabs are cleared only when no view vetoed.
            removeAll();
            myCurrentView = null;
        }

        return veto;
    }

    private void addView (PluginView view )
    {
        final boolean isAdmin = Configuration.isAdmin();

        if (view != null)
        {
            // Admin-only views get no tab for non-admin users.
            if ((isAdmin == true) || (view.isOnlyForAdmin() == false ))
            {
                addTab (
                  view.getTabName()
                , view.getTabIcon()
                , view.getComponent()
                );
            }
        }
    }

    public void setView ( PluginView view )
    {
        final boolean veto = closeViews();

        if (veto == false)
        {
            // Clearing the source means a later setSource with the previous source is not skipped
            // by the identity check.
            mySource = null;

            myViews = new PluginView[1];
            myViews[0] = view;

            addView(view);
        }
    }

    /** Sets a new source and shows its views unless a current view vetoes. */
    public void setSource (PluginViewSource newSource)
    {
        int i;

        // The same source, including null twice, is ignored, so reselecting a node does not close
        // and reopen its views.
        if (newSource == mySource)
        {
            return;
        }

        final boolean  veto = closeViews();

        if (veto == false)
        {
            mySource = newSource;

            // A null source and a null array both leave an empty list, so the loop below adds no
            // tabs.
            myViews =(mySource != null)? mySource.getViews(): new PluginView[0];
            if ( myViews == null )
            {
                myViews = new PluginView[0];
            }

            // The first addTab selects tab 0 and fires stateChanged, which opens that view;
            // myViews is already set by then.
            for (i = 0; i < myViews.length; i++)
            {
                addView ( myViews[i] );
            }
        }
    }


    /**
     * This implements the ChangeListener interface by closing the current
     * view and opening the view of the selected tab.
     */
    public void stateChanged(ChangeEvent e)
    {
        int index;
        int i;

        // The result of closeView is not checked here, so a tab switch always proceeds.
        if (myCurrentView != null)
        {
            myCurrentView.closeView();
        }

        index = getSelectedIndex();
        if ((this.myViews != null) && (index >= 0) && (index < this.myViews.length))
        {
            for (i=0; i < this.myViews.length; i++)
            {
                if (this.myViews[i] != null)
                {
                    // All components are hidden first so that only the selected view's component
                    // is visible.
                    myViews[i].getComponent().setVisible(false);
                    // Views without a tab are skipped, so the view is found by the tab's component.
                    if (myViews[i].getComponent() == getComponentAt(index))
                    {
                        this.myCurrentView = this.myViews[i];
                    }
                }
            }

            this.myCurrentView.openView();
            this.myCurrentView.getComponent().setVisible(true);
        }
    }
}
