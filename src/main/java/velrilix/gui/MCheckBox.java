package velrilix.gui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JCheckBox;

/**
 * Check box of the velrilix look. On paper it prints as a plain square, crossed when selected,
 * followed by its text, like the buttons of InputMultiRadio.
 */
public class MCheckBox extends JCheckBox
{
	/** size of the printed square in pixels */
	private static final int BOX_SIZE = 10;
	/** gap between the printed square and the text */
	private static final int TEXT_GAP = 2;

	public MCheckBox()
	{
		super();
	}

	/********************************************************/

	public MCheckBox(String text)
	{
		super(text);
	}

	/********************************************************/

	public void print(Graphics g)
	{
		String text = getText();
		boolean hasText = (text != null && text.length() > 0);
		g.setFont(MGuiStyleFactory.FONT_PRINT_NORMAL);
		int width = BOX_SIZE + (hasText ? TEXT_GAP + g.getFontMetrics().stringWidth(text) : 0);
		// Square and text are placed together by the horizontal alignment.
		int x = 2;
		int align = getHorizontalAlignment();
		if (align == CENTER)
			x = (getWidth() - width) / 2;
		else if (align == RIGHT || align == TRAILING)
			x = getWidth() - width - 2;
		int y = (getHeight() - BOX_SIZE) / 2;
		g.setColor(Color.darkGray);
		g.drawRect(x, y, BOX_SIZE, BOX_SIZE);
		g.setColor(Color.black);
		if (isSelected())
		{
			g.drawLine(x, y, x + BOX_SIZE, y + BOX_SIZE);
			g.drawLine(x + BOX_SIZE, y, x, y + BOX_SIZE);
		}
		if (hasText)
			g.drawString(text, x + BOX_SIZE + TEXT_GAP, y + BOX_SIZE);
	}

	/********************************************************/

	public void printAll(Graphics g)
	{
		print(g);
	}
}
