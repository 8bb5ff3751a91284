/*
 * A JRadioButton that draws a dotted black focus rectangle after normal painting whenever it has
 * focus. Both paint and paintAll add the rectangle, and it is sized from the current clip bounds.
 */
package velrilix.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JRadioButton;

public class MRadioButton extends JRadioButton
{
	private static final float[] dash1 = { 1.0f };
	/**
	 * A dash array of 1 gives alternating one-pixel dashes and gaps, so the line looks dotted.
	 */
	private static final BasicStroke focusStroke = new BasicStroke (1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f);

	/****************************************************************/

	public MRadioButton()
	{
		super();
	}

	/****************************************************************/

	public MRadioButton (String text)
	{
		super (text);
	}

	/****************************************************************/

	public MRadioButton (String text, boolean selected)
	{
		super (text, selected);
	}

	/****************************************************************/

	 private void paintFocus(Graphics g)
	 {
		 Rectangle r = g.getClipBounds();
		 g.setColor(java.awt.Color.black);
		 ((Graphics2D)g).setStroke(focusStroke);
		 // Width and height are reduced by 2 so the right and bottom edges fall inside the clip;
		 // with a 20 by 10 clip the rectangle spans 18 by 8 from the origin.
		 g.drawRect(0, 0, r.width-2, r.height-2);
	 }

	/****************************************************************/

	 public void paint(Graphics g)
	 {
		 super.paint(g);
		 super.paintComponent(g);
		 if (hasFocus())
			 paintFocus(g);
	 }

	/****************************************************************/

	 public void paintAll(Graphics g)
	 {
		 super.paintAll(g);
		 if (hasFocus())
			 paintFocus(g);
	 }
}
