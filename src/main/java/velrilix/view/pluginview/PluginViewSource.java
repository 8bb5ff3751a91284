package velrilix.view.pluginview;

//////////////////////////////////////////////////////////////////////////////
// interface PluginViewSource
//////////////////////////////////////////////////////////////////////////////
/**
 * Objects having this interface will serve as source of plugin views for the
 * PluginViewer class.
 */
public interface PluginViewSource
{
    /**
     * May return null or contain null entries; PluginViewer skips both.
     */
    PluginView[] getViews ();

    /**
     * Length of the array from getViews, or 0 when there is none.
     */
    int getViewNumber ();
}
