package velrilix.view.pluginview;

import javax.swing.Icon;
import javax.swing.JComponent;

import velrilix.database.ValueSet;

//////////////////////////////////////////////////////////////////////////////
// interface PluginView
//////////////////////////////////////////////////////////////////////////////
/**
 * This interface will be used by the PluginViewer class to interact with
 * plugin component views.
 * <p>The Requirements for the object returned by getComponent are:</p>
 * <ul type="disc">
 *  <li>It requests the focus when becoming visible</li>
 *  <li>It handles data changes from outside the component itself (reloads)
 *   </li>
 * </ul>
 */

public interface PluginView
{
    String getTabName ();
    Icon getTabIcon ();
    JComponent getComponent ();
    void openView ();
    /**
     * A true result is treated as a veto by PluginViewer, which then keeps the current tabs and
     * source.
     */
    boolean closeView ();
    /**
     * Tree nodes call this before handing out their views; some pass null when no record applies.
     */
    void setData (ValueSet theData);
    /**
     * When true, PluginViewer adds a tab only if Configuration.isAdmin() is true.
     */
    boolean isOnlyForAdmin ();
}
