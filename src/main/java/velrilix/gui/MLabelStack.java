package velrilix.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;

/**
 * A column of one-line labels, one per string, all in the same font and
 * colour; used for the printed legends of code fields.
 */
public class MLabelStack extends MPanel
{
	public MLabelStack(String[] lines, Font font, Color color)
	{
		super(new GridLayout(0, 1, 0, 0));
		for (int i = 0; i < lines.length; i++)
		{
			JLabel label = new JLabel(lines[i], JLabel.LEFT);
			label.setFont(font);
			label.setForeground(color);
			label.setOpaque(false);
			add(label);
		}
	}
}
