package velrilix.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * A transparent component drawing one horizontal line along its bottom edge:
 * a line to write on, or a ruler below a block of rows.
 */
public class MLine extends JComponent
{
	private static final Dimension PREFERRED_SIZE = new Dimension(30, 12);

	private Color myColor;

	public MLine(Color color)
	{
		myColor = color;
		setOpaque(false);
		setPreferredSize(PREFERRED_SIZE);
		setMinimumSize(new Dimension(0, 1));
	}

	public MLine()
	{
		this(Color.darkGray);
	}

	protected void paintComponent(Graphics g)
	{
		int y = getHeight() - 1;
		g.setColor(myColor);
		g.drawLine(0, y, getWidth() - 1, y);
	}
}
