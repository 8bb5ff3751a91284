package velrilix.gui;

import java.awt.GridLayout;

/**
 * Two thin labels above each other, e.g. a column heading broken into two lines.
 */
public class MTwoThinLines extends MPanel
{
	/**
	 * @param upper text of the upper line
	 * @param lower text of the lower line
	 * @param align horizontal alignment of both lines
	 */
	public MTwoThinLines(String upper, String lower, int align)
	{
		super(new GridLayout(2, 1, 0, 0));
		add(new MThinLabel(upper, align));
		add(new MThinLabel(lower, align));
	}
}
