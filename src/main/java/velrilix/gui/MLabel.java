package velrilix.gui;

import javax.swing.JLabel;

/**
 * The plain, transparent label of the velrilix forms, in the normal
 * screen font and black.
 */
public class MLabel extends JLabel
{
	public MLabel(String text, int align)
	{
		super(text, align);
		super.setFont(MGuiStyleFactory.FONT_PAINT_NORMAL);
		super.setForeground(java.awt.Color.black);
		super.setOpaque(false);
		super.setDoubleBuffered(true);
	}

	public MLabel(String text)
	{
		this(text, LEFT);
	}

	public MLabel()
	{
		this(null, LEFT);
	}
}
