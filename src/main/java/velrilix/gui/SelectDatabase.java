/*
 * Panel for choosing a database connection of one type, built from the Properties that
 * ConnectionPool lists, plus a check box for the structure check. Picking an entry in the combo
 * box presets that check box from the connection's check_structure property. The event is then
 * passed on to this panel's own listeners as a "selected" ActionEvent. The check box can only be
 * edited while the selected connection sets no check_structure value. Both actionPerformed and
 * setEnabled keep this rule.
 */
package velrilix.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import velrilix.database.ConnectionPool;
import velrilix.database.RecordSourceFactory;

/**
 *
 * Manage selection of a database.
 *
 */
public class SelectDatabase extends JPanel implements ActionListener
{
    /**
     * Render a connection configuration
     */
    private class ConnectionPropertyRenderer extends JLabel implements ListCellRenderer
    {
        public ConnectionPropertyRenderer()
        {
            setOpaque(true);
        }
        public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus)
        {
            // The combo box items are the connection Properties, and the list shows their "name"
            // property.
            Properties prop=(Properties)value;
            setText(prop.getProperty("name"));
            setBackground(isSelected ? Color.blue : Color.white);
            setForeground(isSelected ? Color.white : Color.black);
            return this;
        }
    }
    private JComboBox mySelection=new JComboBox();
    private JCheckBox myCheckStructure=new JCheckBox("Struktur pr\u00fcfen",false);
    private Vector myActionListeners=new Vector();
    public SelectDatabase(int type,boolean onlyAllowed)
    {
        super(new GridBagLayout(),true);
        mySelection.setRenderer(new ConnectionPropertyRenderer());
        Properties connection;
        for(Iterator i=ConnectionPool.getAvailableConnections(type).iterator();i.hasNext();) {
            connection=(Properties)i.next();
            // A missing allow_select defaults to "", so that connection is kept. Only an explicit
            // "no", in any case, drops a connection, and only when onlyAllowed is true.
            if("no".equalsIgnoreCase(connection.getProperty("allow_select","")) && onlyAllowed) {
                continue;
            }
            mySelection.addItem(connection);
        }
        mySelection.setDoubleBuffered(true);
        // Listening starts once the items are in place. The call to updateCheckStructure at the
        // end then handles the initial selection directly.
        mySelection.addActionListener(this);
        myCheckStructure.setDoubleBuffered(true);
        add(mySelection,new GridBagConstraints(0,0,1,1,1.0,0.0,
            GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
        add(myCheckStructure,new GridBagConstraints(0,1,1,1,1.0,0.0,
            GridBagConstraints.WEST,
            GridBagConstraints.NONE,new Insets(4,0,0,0),0,0));
        // With no connections there is no selected item, so the box starts unselected and
        // editable.
        updateCheckStructure();
    }
    public void addActionListener(ActionListener listener)
    {
        myActionListeners.add(listener);
    }
    public void removeActionListener(ActionListener listener)
    {
        myActionListeners.remove(listener);
    }
    private void fireActionPerformed()
    {
        // Every event has id 0 and command "selected". Listeners are called in the order they were
        // added.
        ActionEvent event=new ActionEvent(this,0,"selected");
        for(Iterator i=myActionListeners.iterator();i.hasNext();)
            ((ActionListener)i.next()).actionPerformed(event);
    }
    /**
     * Preset the structure check box from the selected connection;
     * it is only editable if the connection doesn't define it.
     */
    private void updateCheckStructure()
    {
        String check=getCheckStructureSetting();
        // For example, check_structure "YES" gives a ticked, locked box and "no" an unticked,
        // locked one. With no value, the box is unticked and editable.
        myCheckStructure.setSelected("yes".equalsIgnoreCase(check));
        myCheckStructure.setEnabled(check==null);
    }
    /**
     * @return the selected connection's check_structure value, or null where it sets none
     */
    private String getCheckStructureSetting()
    {
        Properties prop=(Properties)mySelection.getSelectedItem();
        return prop==null ? null : prop.getProperty("check_structure",null);
    }
    /**
     * @return the properties of the selected connection
     */
    public Properties getSelectedConnectionProperties()
    {
        return (Properties)mySelection.getSelectedItem();
    }
    /**
     * @param factory the factory whose configuration to select
     */
    public void setSelectedConnection(RecordSourceFactory factory)
    {
        // A selection change reaches actionPerformed, which refreshes the check box and notifies
        // listeners.
        mySelection.setSelectedItem(factory.getConfiguration());
    }
    /**
     * @return wether the connection should be checked for structure
     */
    public boolean getCheckStructure()
    {
        return myCheckStructure.isSelected();
    }
    public void actionPerformed(ActionEvent e)
    {
        // Only the combo box registers this panel, but any event passed in is still relayed below.
        if(e.getSource()==mySelection) {
            updateCheckStructure();
        }
        fireActionPerformed();
    }
    /**
     * Perform as in superclass and enable/disable the lists
     * accordingly.
     */
    public void setEnabled(boolean enable)
    {
        super.setEnabled(enable);
        mySelection.setEnabled(enable);
        // Disabling always locks the box. Enabling unlocks it only where the connection leaves the
        // setting open.
        myCheckStructure.setEnabled(enable && getCheckStructureSetting()==null);
        repaint();
    }
    public boolean isFocusTraversable()
    {
        return isEnabled();
    }
}
