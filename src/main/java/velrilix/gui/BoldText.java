package velrilix.gui;

/**
 * A label in the bold font, used for section titles of the forms.
 */
public class BoldText extends MLabel
{
	public BoldText(String text, int align)
	{
		super(text, align);
		super.setFont(MGuiStyleFactory.FONT_PAINT_BOLD);
	}

	public BoldText(String text)
	{
		this(text, LEFT);
	}
}
