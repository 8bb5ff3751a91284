/*
 * Lets the user choose between a freely configured JDBC driver and ODBC, whose driver class and
 * protocol are fixed, and enter the data source for that choice. init reads the stored connection
 * properties and picks the mode. The two radio buttons switch between the JDBC inputs and the ODBC
 * input through internalUpdateFields. The getters return only the values of whichever mode is
 * selected, so text left in the other mode's fields is kept on screen but never reported.
 */
package velrilix.setup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import velrilix.form.layout.Separator;
import velrilix.gui.MTextDisplay;
import velrilix.gui.MTextField;

public class InputDriverPropertiesPanel extends JPanel implements ActionListener
{
  /**
   * Fixed ODBC values, shown in locked fields and used by init to recognise a stored ODBC
   * configuration.
   */
  private static final String ODBC_PROTOCOL = "jdbc:odbc:";
  private static final String ODBC_DRIVER = "sun.jdbc.odbc.JdbcOdbcDriver";
  private JRadioButton myJdbc = new JRadioButton( "JDBC-Treiber");
  private JRadioButton myOdbc = new JRadioButton( "ODBC-Treiber");
  private JCheckBox myLoginUrl = new JCheckBox( "Zugangsdaten in der URL übertragen");
  
  private JTextField myJdbcSource = new MTextField();
  private JTextField myJdbcProtocol = new MTextField();
  private JTextField myJdbcDriver = new MTextField();
  
  private JTextField myOdbcSource = new MTextField();
  private JTextField myOdbcProtocol = new MTextField( ODBC_PROTOCOL);
  private JTextField myOdbcDriver = new MTextField( ODBC_DRIVER);

  public InputDriverPropertiesPanel()
  {
  	// Builds the layout; the rest of the constructor locks the fixed ODBC fields and starts in
  	// JDBC mode.
  	jbInit();
  	
  	// Odbc is fixed
  	myOdbcDriver.setEnabled( false);
  	myOdbcDriver.setOpaque( false);
	myOdbcProtocol.setEnabled( false);
	myOdbcProtocol.setOpaque( false);
	
	// The group makes the radio buttons exclusive, so the getters can decide everything from
	// myJdbc.isSelected() alone.
	ButtonGroup bGroup = new ButtonGroup();
	bGroup.add( myJdbc);
	bGroup.add( myOdbc);
	
	myJdbc.setSelected(true);
	myJdbc.addActionListener(this);
	myOdbc.addActionListener(this);
	
	// Applies the initial JDBC selection so that only the JDBC inputs are editable.
	internalUpdateFields();
  }

  
  public String getSource()
  {
  	return myJdbc.isSelected() ? myJdbcSource.getText() : myOdbcSource.getText(); 
  }
  
  public String getDriver()
  {
  	return myJdbc.isSelected() ? myJdbcDriver.getText() : myOdbcDriver.getText(); 
  }

  public String getProtocol()
  {
  	return myJdbc.isSelected() ? myJdbcProtocol.getText() : myOdbcProtocol.getText(); 
  }
  
  /**
   * Returns "yes" only in JDBC mode with the box ticked; ODBC mode always yields "no", whatever
   * the disabled box still holds.
   */
  public String getLoginByUrl()
  {
  	return myJdbc.isSelected() ? (myLoginUrl.isSelected() ? "yes" : "no") : "no"; 
  }
  
  private void internalUpdateFields()
  {
  	// Enabled and opaque are switched together so that disabled fields also lose their background.
  	// The ODBC driver and protocol fields are not touched here and stay locked.
  	boolean jdbc = myJdbc.isSelected();
  	myJdbcDriver.setEnabled( jdbc); myJdbcDriver.setOpaque( jdbc);
	myJdbcProtocol.setEnabled( jdbc); myJdbcProtocol.setOpaque( jdbc);
	myJdbcSource.setEnabled( jdbc); myJdbcSource.setOpaque( jdbc);
	myLoginUrl.setEnabled( jdbc); myLoginUrl.setOpaque( jdbc);
	
	myOdbcSource.setEnabled( !jdbc); myOdbcSource.setOpaque( !jdbc);
  }
  
  public void init( Properties prop)
  {
  	String driver = prop.getProperty( "driver");
  	String protocol = prop.getProperty( "protocol");
  	String source = prop.getProperty( "source");
  	// Any value other than "yes", including a missing key, counts as off.
  	boolean url = "yes".equals( prop.getProperty( "login_by_url", "no"));
  	// ODBC mode applies only when both driver and protocol equal the fixed values. For example,
  	// the ODBC driver with a missing protocol (null) gives JDBC mode, with those values loaded
  	// into the JDBC fields.
  	boolean jdbc = 
  		(!ODBC_DRIVER.equals( driver)) ||
  		(!ODBC_PROTOCOL.equals(protocol));
  	
  	// Fields of the unused mode are cleared, so switching modes later shows empty inputs rather
  	// than the stored values.
  	myJdbcDriver.setText( jdbc ? driver : null);
  	myJdbcProtocol.setText( jdbc ? protocol : null);
  	myJdbcSource.setText( jdbc ? source : null);
  	myLoginUrl.setSelected( jdbc ? url : false);
  	myJdbc.setSelected( jdbc);
	
	// Within the button group, the call with true decides the selection; internalUpdateFields then
	// matches the enabled inputs to it.
	myOdbcSource.setText( !jdbc ? source : null);
	myOdbc.setSelected( !jdbc);
  	
  	internalUpdateFields();
  }
  
  void jbInit()
  {
    setLayout(new BorderLayout(0, 0));
    
	setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10));
	
	MTextDisplay info = new MTextDisplay( "Wählen Sie den Treibertyp und geben Sie die entsprechenden Informationen an:", 'B', false);
	add( info, BorderLayout.NORTH);
	
	JPanel inputPanel = new JPanel( new GridBagLayout());
	inputPanel.add( new JLabel(), new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));

	// Row counter: the last component added to a row increments it, so a label and a field added
	// with the same value share one row.
	int line = 0;
	inputPanel.add( new Separator( Color.gray), new GridBagConstraints(0, line++, 3, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
				
	inputPanel.add( myJdbc, new GridBagConstraints(0, line++, 3, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

	// Labels sit in column 1 and inputs in column 2 with weight 1.0, so the inputs take the extra
	// width. Column 0 only indents them beneath the separators and radio buttons, which span all
	// three columns.
	inputPanel.add( new JLabel( "Quelle: "), new GridBagConstraints(1, line, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	inputPanel.add( myJdbcSource, new GridBagConstraints(2, line++, 1, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
	
	inputPanel.add( new JLabel( "Protokoll: "), new GridBagConstraints(1, line, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	inputPanel.add( myJdbcProtocol, new GridBagConstraints(2, line++, 1, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
	
	inputPanel.add( new JLabel( "Treiber: "), new GridBagConstraints(1, line, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	inputPanel.add( myJdbcDriver, new GridBagConstraints(2, line++, 1, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 0, 2), 0, 0));
				
	inputPanel.add( myLoginUrl, new GridBagConstraints(1, line++, 2, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 2, 2, 0), 0, 0));
	
	// The top inset of 20 sets the ODBC block apart from the JDBC block above it.
	inputPanel.add( new Separator( Color.gray), new GridBagConstraints(0, line++, 3, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(20, 0, 0, 0), 0, 0));
				
	inputPanel.add( myOdbc, new GridBagConstraints(0, line++, 3, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	
	inputPanel.add( new JLabel( "DSN: "), new GridBagConstraints(1, line, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	inputPanel.add( myOdbcSource, new GridBagConstraints(2, line++, 1, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
	
	inputPanel.add( new JLabel( "Protokoll: "), new GridBagConstraints(1, line, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	inputPanel.add( myOdbcProtocol, new GridBagConstraints(2, line++, 1, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
	
	inputPanel.add( new JLabel( "Treiber: "), new GridBagConstraints(1, line, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	inputPanel.add( myOdbcDriver, new GridBagConstraints(2, line++, 1, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
	
	add( inputPanel, BorderLayout.CENTER);
  }

  public void actionPerformed(ActionEvent e)
  {
	// Both radio buttons report here; whichever was clicked, the inputs are re-enabled to match
	// the current selection.
	internalUpdateFields();
  }

}
