package velrilix.gui;

import javax.swing.UIManager;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Text field that takes typed text only if the whole text then passes isPossible; other typing
 * gives the error feedback of the look and feel. Text set by the program with setText is taken as
 * it is. Base of MIntegerField, MDoubleField and MICD10Field.
 */
abstract class MCheckedField extends MTextField
{
	/** true while setText runs, so the filter lets the text through */
	private boolean mySettingText;

	MCheckedField(int columns)
	{
		super(columns);
		// The filter belongs to the document, so a field sharing it (setDocument) is checked too.
		((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter()
		{
			public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException
			{
				replace(fb, offset, 0, text, attr);
			}

			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attr) throws BadLocationException
			{
				if (!mySettingText)
				{
					text = typed(text);
					String old = fb.getDocument().getText(0, fb.getDocument().getLength());
					if (!isPossible(old.substring(0, offset) + (text != null ? text : "") + old.substring(offset + length)))
					{
						UIManager.getLookAndFeel().provideErrorFeedback(MCheckedField.this);
						return;
					}
				}
				fb.replace(offset, length, text, attr);
			}
		});
	}

	/********************************************************/

	/**
	 * @return true if the field may hold this text after typing
	 */
	protected abstract boolean isPossible(String text);

	/********************************************************/

	/**
	 * @return the text that goes in for the typed text; here the typed text itself
	 */
	protected String typed(String text)
	{
		return text;
	}

	/********************************************************/

	public void setText(String text)
	{
		mySettingText = true;
		try
		{
			super.setText(text);
		}
		finally
		{
			mySettingText = false;
		}
	}
}
