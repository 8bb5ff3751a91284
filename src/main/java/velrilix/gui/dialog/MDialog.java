package velrilix.gui.dialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;

import velrilix.factory.IconFactory;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MTextDisplay;
import velrilix.message.Message;

/**
 * MDialog provides factory methods for
 * creating standard dialogs.
 *
 */
public class MDialog extends JDialog implements ActionListener
{
    /**
     * Utility method for showing an OK-dialog.
     * It uses BUTTONS_OK and ICONS_OK for the dialog
     * and enables the "Details" button, if the current
     * message contains additional information.
     *
     * @param m the message to show
     * @return the text of the pressed button
     */
    public static String showOkDialog(Message m)
    {
	// The dialog is modal, so setVisible returns only after a button press or a window close; a
	// close without a button leaves the result null.
	MDialog dialog=new MDialog(m,MDialog.BUTTONS_OK,MDialog.ICONS_OK);
	dialog.setVisible(true);
	return dialog.getResult();
    }
    /**
     * Move the display of the extended details to a separate space.
     */
    private class MDialogDetailPanel extends JPanel implements ActionListener
    {
	private String myText;
	private ActionListener myListener;
	/** Create a nnew dialog panel for details */
	public MDialogDetailPanel(String text,ActionListener notify)
	{
	    super(new FlowLayout(FlowLayout.RIGHT,0,0));
	    myText=text;
	    myListener=notify;
	    JButton trigger=new JButton("Details",IconFactory.getIcon("next"));
	    // The button is disabled when there are no details to show.
	    trigger.setEnabled(text!=null && text.length()>0);
	    trigger.addActionListener(this);
	    if(notify!=null) {
		// The outer listener receives both the button's own event and the event this panel sends
		// after showing the text, so a re-pack also happens once the text area is in place. The
		// button's command is "Details", which must not equal any dialog button text, or pressing
		// it would close the dialog.
		trigger.addActionListener(notify);
	    }
	    add(trigger);
	    revalidate();
	}
	/** Show details */
	public void actionPerformed(ActionEvent e)
	{
	    // Replaces the button with the scrolling text; the grid layout makes the scroller fill the
	    // panel.
	    removeAll();
	    // Replace the button with additional info
	    JTextArea area=new MTextDisplay(myText,MTextDisplay.PLAIN,false);
	    JScrollPane scroller=new JScrollPane(area,
		JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
		JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	    scroller.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
	    setLayout(new GridLayout(1,1,0,0));
	    add(scroller);
	    revalidate();
	    // Sent with this panel as source so the listener can re-pack around the larger content.
	    ActionEvent event=
		new ActionEvent(this,e.getID(),e.getActionCommand(),e.getModifiers());
	    if(myListener!=null) {
		myListener.actionPerformed(event);
	    }
	}
    }
    /** Default frame (initially null) */
    private static JFrame defaultFrame=null;
    /** Set default frame */
    public static void setDefaultFrame(JFrame f)
    {
	// Must be set before a dialog is created to act as its owner; with null the dialog has no
	// owner frame.
	defaultFrame=f;
    }
    /** Option "Yes" */
    public static final String BUTTON_YES="Ja";
    /** Option "No" */
    public static final String BUTTON_NO="Nein";
    /** Option "Cancel" */
    public static final String BUTTON_CANCEL="Abbrechen";
    /** Option "Ok" */
    public static final String BUTTON_OK="Ok";
    /** Option "Yes for all" */
    public static final String BUTTON_ALWAYS="Ja f\u00fcr alle";
    /** Option "No for all" */
    public static final String BUTTON_NEVER="Nein f\u00fcr alle";
    /** Icon "Yes" */
    public static final String ICON_YES="yes";
    /** Icon "No" */
    public static final String ICON_NO="no";
    /** Icon "Cancel" */
    public static final String ICON_CANCEL="cancel";
    /** Icon "Ok" (no graphics) */
    public static final String ICON_OK=null;
    /** Icon "Yes for all" (no graphics) */
    public static final String ICON_ALWAYS=null;
    /** Icon "No for all" (no graphics) */
    public static final String ICON_NEVER=null;
    /** Buttons Ok */
    public static final String[] BUTTONS_OK={
	BUTTON_OK
    };
    /** Buttons Ok, Cancel */
    public static final String[] BUTTONS_OK_CANCEL={
	BUTTON_OK,
	BUTTON_CANCEL
    };
    /** Buttons Yes or No */
    public static final String[] BUTTONS_YES_NO={
	BUTTON_YES,
	BUTTON_NO
    };
    /** Buttons Yes or No or Cancel */
    public static final String[] BUTTONS_YES_NO_CANCEL={
	BUTTON_YES,
	BUTTON_NO,
	BUTTON_CANCEL
    };
    /** Buttons Yes or No (possible permanent) */
    public static final String[] BUTTONS_YES_NO_ALWAYS_NEVER={
	BUTTON_YES,
	BUTTON_NO,
	BUTTON_ALWAYS,
	BUTTON_NEVER
    };
    /** Icons Ok */
    public static final String[] ICONS_OK={
	ICON_OK
    };
    /** Icons Ok, Cancel */
    public static final String[] ICONS_OK_CANCEL={
	ICON_OK,
	ICON_CANCEL
    };
    /** Icons Yes or No */
    public static final String[] ICONS_YES_NO={
	ICON_YES,
	ICON_NO
    };
    /** Icons Yes or No or Cancel */
    public static final String[] ICONS_YES_NO_CANCEL={
	ICON_YES,
	ICON_NO,
	ICON_CANCEL
    };
    /** Icons Yes or No (possible permanent) */
    public static final String[] ICONS_YES_NO_ALWAYS_NEVER={
	ICON_YES,
	ICON_NO,
	ICON_ALWAYS,
	ICON_NEVER
    };
    /** Button content/mnemonics. */
    private String[] myButtonText;
    /** Result of this dialog */
    private String myResult=null;
    /** Contains the component to show */
    private JPanel myPanel=new JPanel();
    /**
     * Create a new message dialog
     *
     * @param comp a component to show in the prompt
     * @param urgency the importance of the messagem, one of the
     *                <code>velrilix.message.Message</code> urgency levels
     * @param buttons an array of button names
     * @param icons an array of icon names
     */
    public MDialog(JComponent comp,int urgency,String[] buttons,String[] icons)
    {
	// Modal, owned by the default frame at construction time.
	super(defaultFrame,true);
	setResizable(false);
	myButtonText=buttons;
	Container target=myPanel;
	getContentPane().add(myPanel,BorderLayout.CENTER);
	target.setLayout(new BorderLayout(0,0));
	// Set title
	switch(urgency) {
	case 0:
	    setTitle("Hinweis");
	    break;
	case 1:
	    setTitle("Warnung");
	    break;
	case 2:
	    setTitle("Kritischer Fehler");
	    break;
	default:
	    setTitle("Velrilix V3.0a");
	    break;
	}
	// Assemble urgency icon
	Icon displayIcon=null;
	switch(urgency) {
	case 0:
	    displayIcon=IconFactory.getIcon("message64");
	    break;
	case 1:
	    displayIcon=IconFactory.getIcon("warning64");
	    break;
	case 2:
	    displayIcon=IconFactory.getIcon("critical64");
	    break;
	default:
	    break;
	}
	// Add urgency icon
	if(displayIcon!=null) {
	    JLabel iconLabel=new JLabel(displayIcon);
	    iconLabel.setVerticalAlignment(JLabel.TOP);
	    iconLabel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
	    target.add(iconLabel,BorderLayout.WEST);
	}
    	// Add buttons
	JPanel buttonPanel=MGuiStyleFactory.createButtonPanel();
	if(buttons!=null) {
	    for(int i=0;i<buttons.length;i++) {
		// Icons must hold at least as many entries as buttons; entries may be null, as for
		// ICON_OK.
		JButton button=new JButton(buttons[i],IconFactory.getIcon(icons[i]));
		button.setActionCommand(buttons[i]);
		// Only the first four buttons get a mnemonic, taken from their first letter, so their
		// texts must not be empty.
		if(i<=3) {
		    button.setMnemonic(buttons[i].charAt(0));
		}
		button.addActionListener(this);
		buttonPanel.add(button);
	    }
	}
	target.add(buttonPanel,BorderLayout.SOUTH);
	// The Message constructor passes null here and adds its own panel afterwards.
	if(comp!=null) {
	    setComponent(comp);
	}
    }
    /**
     * Create a new message dialog.
     *
     * @param m a Message to show
     * @param buttons an array of button names
     * @param icons an array of icon names
     */
    public MDialog(Message m,String[] buttons,String[] icons)
    {
	this(null,m.getUrgency(),buttons,icons);
	JPanel messagePanel=new JPanel(true);
	messagePanel.setLayout(new GridBagLayout());
	GridBagConstraints con=new GridBagConstraints(0,0,1,1,1.0,1.0,
	    GridBagConstraints.NORTHWEST,
	    GridBagConstraints.BOTH,new Insets(4,0,4,0),0,0);
	messagePanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
	if(m.getHeadline()!=null) {
	    messagePanel.add(new BoldText(m.getHeadline()),con);
	    // Each part goes to the next grid row; reusing the constraints object is fine because
	    // GridBagLayout stores a copy.
	    con.gridy++;
	}
	// Build info text
	String info=m.getMessage();
	if(m.getComment()!=null) {
	    info=(info==null ? "" : info+"\n\n")+"("+m.getComment()+")";
	}
	if(info!=null) {
	    MTextDisplay infoText=new MTextDisplay(info,MTextDisplay.PLAIN,false);
	    // Wraps at 40 columns and sets the row count so the full text shows without scrolling.
	    infoText.setColumnsAndResize(40);
	    messagePanel.add(infoText,con);
	    con.gridy++;
	}
	// Build details text
	String detail=null;
	if(m.getLocation()!=null) {
	    detail="Location:\n"+m.getLocation();
	}
	if(m.getDetails()!=null) {
	    // Location and additional information are joined by a blank line when both are present.
	    detail=(detail==null ? "" : detail+"\n\n")+"Additional information:\n"+m.getDetails();
	}
	if(detail!=null) {
	    MDialogDetailPanel detailPanel=new MDialogDetailPanel(detail,this);
	    messagePanel.add(detailPanel,con);
	    con.gridy++;
	}
	// Add content of the message
	setComponent(messagePanel);
    }
    /**
     * Set the component to display in the prompt,
     * pack and center the prompt on screen.
     *
     * @param c the component to show
     */
    public void setComponent(JComponent c)
    {
	if(c!=null) {
	    myPanel.add(c,BorderLayout.CENTER);
	    pack();
	    Dimension screen=getToolkit().getScreenSize();
	    Dimension size=getSize();
	    // Centred on the screen rather than over the owner frame.
	    setLocation((screen.width-size.width)/2,(screen.height-size.height)/2);
	}
    }
    /**
     * @return the result of the prompt, one of the BUTTON_
     */
    public String getResult()
    {
	return myResult;
    }
    /**
     * React on prompt buttons
     */
    public void actionPerformed(ActionEvent e)
    {
	// Only a command matching a button text sets the result and closes the dialog; any other
	// event, such as from the details panel, re-lays out and re-packs.
	if(myButtonText!=null) {
	    for(int i=0;i<myButtonText.length;i++) {
		if(myButtonText[i]!=null &&
		    myButtonText[i].equals(e.getActionCommand()))
		{
		    myResult=myButtonText[i];
		    // Disposing ends the modal setVisible in the caller.
		    dispose();
		    return;
		}
	    }
	}
	// else recalculate layout
	myPanel.revalidate();
	pack();
    }
}
