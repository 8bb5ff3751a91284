package velrilix.form.input;

import javax.swing.text.JTextComponent;

import velrilix.gui.MTextField;

/**
 * A read-only field showing the text of another field. It shares that
 * field's Document, so it follows every change; it is no input element
 * and stores nothing.
 */
public class TextEcho extends MTextField
{
	public TextEcho(JTextComponent source)
	{
		super();
		setDocument(source.getDocument());
		setEditable(false);
		setFocusable(false);
	}
}
