package velrilix.message;

import java.awt.Component;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import velrilix.factory.IconFactory;

/**
 * This class displays input messages in a <code>JList</code>.
 */
public class MessageOutputList extends JList implements MessageOutput {

	private static final Icon ICON_MESSAGE	= IconFactory.getIcon("message16");
	private static final Icon ICON_WARNING	= IconFactory.getIcon("warning16");
	private static final Icon ICON_CRITICAL	= IconFactory.getIcon("critical16");
	
	private DefaultListModel myModel = new DefaultListModel();
	
	
	public MessageOutputList() {
		super.setModel(myModel);
		// The renderer returns the stored element as it is, so every model element must be a
		// JLabel. Selection and focus are not drawn.
		super.setCellRenderer(new ListRendererForJLabel());
	}
	
	
	public void print(Message m) {
		// create text string from headline, message and comment
		StringBuffer buf = new StringBuffer();
		// The text has the form "headline: message (comment)". Location and details are not shown
		// in the list.
		if( m.getHeadline() != null ) {buf.append(m.getHeadline());buf.append(": ");}
		if( m.getMessage() != null ) buf.append(m.getMessage());
		if( m.getComment() != null ) {buf.append(" (");buf.append(m.getComment());buf.append(")");}
		// add the label
		JLabel label = new JLabel(buf.toString());
		// UNSPECIFIED and unknown urgencies get no icon.
		switch( m.getUrgency() ) {
		case Message.MESSAGE	: label.setIcon(ICON_MESSAGE); break;
		case Message.WARNING	: label.setIcon(ICON_WARNING); break;
		case Message.CRITICAL	: label.setIcon(ICON_CRITICAL); break;
		}
		// add an Object: a JLabel in the provided model
		myModel.addElement(label);
		// show the added label
		revalidate();
		paintImmediately(label.getBounds());
	}
	
	
	
	
	/**
	 * This renderer class is used only to render an
	 * arbitrary <code>JLabel</code> in a JList. No attributes will be
	 * changed by this renderer -> the <code>JLabel</code> should be
	 * specfied in advance for a correct display in the list.
	 */
	private class ListRendererForJLabel implements ListCellRenderer {
		public Component getListCellRendererComponent(	JList list, Object value, int index,	boolean isSelected, boolean cellHasFocus) {
			// use the JLabel for displaying the current element
			return (JLabel) value;
		}
	}
}
