package velrilix.message;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import velrilix.gui.MGuiStyleFactory;

/**
 * This class displays input messages in a <code>MessageOutputList</code>
 * and shows it in a standalone dialog window.
 */
public class MessageDialog extends JDialog implements ActionListener, MessageOutput {

	private static final Dimension SCROLLER_SIZE = new Dimension(400, 200);
	
	private MessageOutputList myOut = new MessageOutputList();
	private JButton myOkButton = MGuiStyleFactory.createCustomButton("Ok");
	
	
	public MessageDialog(JFrame parent, String title, String info) {
		// Created non-modal, so show() in finished() does not block.
		super(parent, title, false);
		// create new border layout
		super.getContentPane().setLayout(new BorderLayout(10, 10));
		// insert optional information text
		if( info != null ) super.getContentPane().add(MGuiStyleFactory.createHeadlineLabel(info), BorderLayout.NORTH);
		// insert the message output list in a scrollpane
		JScrollPane scroller = new JScrollPane(myOut);
		scroller.setMinimumSize(SCROLLER_SIZE);
		// Long message lines are clipped rather than scrolled horizontally.
		scroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		getContentPane().add(scroller, BorderLayout.CENTER);
		// add a button panel for the ok button
		JPanel buttonPanel = MGuiStyleFactory.createButtonPanel();
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		// add the ok button
		myOkButton.addActionListener(this);
		buttonPanel.add(myOkButton);
		// disable the ok button until finished() is called
		myOkButton.setEnabled(false);
		// The size is computed from the content at construction. finished() packs again once all
		// messages are in.
		center();
	}
	
	
	/**
	 * Centers the dialog on the screen.
	 */
	public void center() {
		pack();
		// center the dialog on the screen
		Toolkit toolkit		= getToolkit();
		Dimension screenSize= toolkit.getScreenSize();
		Dimension dialogSize= getSize();
		// Example: a 1920x1080 screen and a 420x260 dialog give (750, 410). A dialog larger than
		// the screen gets a negative position.
		setLocation(	(screenSize.width-dialogSize.width)/2,
						(screenSize.height-dialogSize.height)/2);
	}

	
	/**
	 * When this method is called the Ok button will be enabled.
	 * Additionally, the dialog will be shown.
	 */
	public void finished() {
		myOkButton.setEnabled(true);
		// pack the dialog to show all messages
		pack();
		// show the dialog
		show();
		// show() has already returned because the dialog is non-modal. setModal only takes effect
		// the next time the dialog is shown.
		repaint(0);
		setModal(true);
	}
	
	
	/**
	 * If the Ok-Button has been clicked, the dialog will be set invisible
	 * and destroyed.
	 */
	public void actionPerformed(ActionEvent e) {
		// ok button of the dialog has been clicked
		if( e.getSource() == myOkButton ) {
			// make dialog invisible
			setVisible(false);
			// clear dialog
			dispose();
		}
	}
	
	
	public void print(Message m) {
		myOut.print(m);	
	}
	
	
}
