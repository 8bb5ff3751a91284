/*
 * Collects setup data in a three-tab sequence (institute number, database driver settings, user
 * administration), each tab backed by its own input panel. The constructor fills the panels from
 * the two Properties objects and leaves only the first tab enabled. The Next button then unlocks
 * the tabs in order and finally enables the save button. Save only notifies the listener; the
 * caller reads the entries back through fillConnectionProperties and fillConfigurationProperties,
 * which write into Properties objects it supplies.
 */
package velrilix.setup;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import velrilix.gui.MGuiStyleFactory;

public class DataCollectionPanel extends JPanel implements ActionListener
{
	/**
	 * Number of tabs; actionPerformed compares the Next click count against it, so it must match
	 * the tabs added in the constructor.
	 */
	private static final int CARDS = 3;
	
	private JButton myOkButton;
	private JButton myNextButton;
	private JTabbedPane myTabbedPane = new JTabbedPane(JTabbedPane.LEFT);
	private InputInstituteNumberPanel myInputInstituteNumberPanel = new InputInstituteNumberPanel();
	private InputDriverPropertiesPanel myInputDriverPropertiesPanel = new InputDriverPropertiesPanel();
	private InputUserAdministrationPanel myInputUserAdministrationPanel = new InputUserAdministrationPanel();
	
	/**
	 * Index of the last unlocked tab; it goes one past the last tab index, to CARDS, after the
	 * third Next click.
	 */
	private int myActiveTab = 0;
	private ActionListener myNotify;

  public DataCollectionPanel( Properties config, Properties connect, ActionListener notify)
  {
  	myOkButton = MGuiStyleFactory.createSaveButton();
  	myNextButton = MGuiStyleFactory.createNextButton();
  	
  	// Save stays disabled until Next has stepped past every tab.
  	myOkButton.setEnabled(false);
    this.setLayout( new BorderLayout());
    this.setMinimumSize( new Dimension( 640, 480));
    this.setPreferredSize( this.getMinimumSize());
    this.setSize( this.getPreferredSize());
    myNotify = notify;
    
    myInputInstituteNumberPanel.init( config);
    myInputDriverPropertiesPanel.init( connect);
    myInputUserAdministrationPanel.init( connect);


    this.add( MGuiStyleFactory.createHeadlineLabel("Konfigurationsdaten eingeben"), BorderLayout.NORTH);
    myTabbedPane.addTab( "Institutsnummer", null, myInputInstituteNumberPanel, "Geben Sie hier Ihre Institutsnummer an");
    myTabbedPane.addTab( "Verbindung", null, myInputDriverPropertiesPanel, "Geben Sie hier die Informationen über Treiber und Datenbank an");
    myTabbedPane.addTab( "Benutzerverwaltung", null, myInputUserAdministrationPanel, "Wählen Sie hier das Verwaltungsschema für die Velrilix-Benutzer");
    // Only the institute tab is reachable at first; actionPerformed enables tabs 1 and 2 in that
    // order.
    myTabbedPane.setEnabledAt( 1, false);
    myTabbedPane.setEnabledAt( 2, false);
    this.add( myTabbedPane, BorderLayout.CENTER);
    
	JPanel buttonPanel = MGuiStyleFactory.createButtonPanel();
	buttonPanel.setLayout( new FlowLayout( FlowLayout.RIGHT, 8, 4));
	buttonPanel.add(myNextButton);
	buttonPanel.add(myOkButton);
	this.add(buttonPanel, BorderLayout.SOUTH);

    myNextButton.addActionListener( this);
    myOkButton.addActionListener( this);
  }

  public void fillConnectionProperties(Properties connect)
  {
  	connect.setProperty( "source", myInputDriverPropertiesPanel.getSource());
  	connect.setProperty( "protocol", myInputDriverPropertiesPanel.getProtocol());
	connect.setProperty( "driver", myInputDriverPropertiesPanel.getDriver());
	connect.setProperty( "login_by_url", myInputDriverPropertiesPanel.getLoginByUrl());
	connect.setProperty( "allow_new_user", myInputUserAdministrationPanel.getAllowNewUser());
	
	// A Properties table cannot hold a null value, so a missing default user removes the key
	// instead of storing it.
	String defaultUser = myInputUserAdministrationPanel.getDefaultName();
	if (defaultUser == null)
		connect.remove( "default_user");
	else
	  	connect.setProperty( "default_user", defaultUser);
  }
  
  public void fillConfigurationProperties(Properties config)
  {
	config.setProperty( "institute_number", myInputInstituteNumberPanel.getInstituteNumber());	
  }
  
  public void actionPerformed( ActionEvent e)
  {
  	if (e.getSource() == myNextButton)
  	{
  		// Traced from 0: the first and second clicks enable and select tabs 1 and 2. The third
  		// gives 3 == CARDS, which disables Next and enables save without changing the tab.
  		myActiveTab++;
  		if (myActiveTab == CARDS)
  		{
  			myNextButton.setEnabled(false);
  			myOkButton.setEnabled(true);
  		}
  		else
  		{
  			myTabbedPane.setEnabledAt( myActiveTab, true);
  			myTabbedPane.getModel().setSelectedIndex( myActiveTab);
  		}
  	}
  	if ((e.getSource() == myOkButton) && (myNotify != null))
  	{
  		// Re-sent with this panel as source and the command "next", keeping the original
  		// modifiers; without a listener, save does nothing.
  		myNotify.actionPerformed( new ActionEvent( this, ActionEvent.ACTION_PERFORMED, "next", e.getModifiers()));
  	}
  }
}
