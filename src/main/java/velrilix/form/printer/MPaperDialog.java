package velrilix.form.printer;

import java.awt.print.PageFormat;

import velrilix.gui.dialog.MDialog;

/**
 * Modal dialog to edit the page margins with a PaperSetupPanel. After
 * setVisible(true) returns, getResult() is MDialog.BUTTON_OK if the user
 * confirmed, and getPageFormat() holds the new margins.
 */
public class MPaperDialog extends MDialog
{
	private PaperSetupPanel myPanel;

	/**
	 * @param format the page format to edit; it is changed by getPageFormat()
	 */
	public MPaperDialog(PageFormat format)
	{
		super(null, -1, BUTTONS_OK_CANCEL, ICONS_OK_CANCEL);
		setTitle("Seitenränder einstellen");
		myPanel = new PaperSetupPanel(format);
		setComponent(myPanel);
	}

	/**
	 * @return the edited page format, with the margins as entered
	 */
	public PageFormat getPageFormat()
	{
		return myPanel.getPageFormat();
	}
}
