package velrilix.form.input;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;

import velrilix.gui.MGuiStyleFactory;

/**
 * Diese Klasse stellt einen BMI grafisch auf einer Skala von 10 bis 50 dar.
 * Sie ist nur lesend. Ist der Wert keine ganze Zahl, wird er als Text gezeigt.
 */

public class ShowBmi extends JLabel implements InputElement
{
	/**
	 * Minimum and preferred size are both 100 by 1, so the layout decides the height.
	 */
	private static final Dimension MINIMUM_SIZE = new Dimension(100,1);
	private static final int MARKER_WIDTH       = 10;

	String myStringValue;
	Integer myIntValue;
	String myFieldName;

	public ShowBmi(String fieldName)
	{
		setMinimumSize(MINIMUM_SIZE);
		setPreferredSize(MINIMUM_SIZE);

		myFieldName  = fieldName;
	}

	/**
	 * Zeichnet die Skala mit Beschriftung und markiert den aktuellen Wert.
	 */

	@Override
	public void paint(Graphics g)
	{
		// All drawing is based on the component size, so a partial repaint draws the same scale.
		Rectangle frame = new Rectangle(0, 0, getWidth(), getHeight());

		// 4 pixels are held back on the right. The width w spans the values 10 to 50, so 5 BMI
		// units equal w/8.
		final int w     = frame.width - 4;
		final int h     = frame.height;
		final int top   = frame.y;
		final int bot   = frame.y+h-1;

		int x;


		// Rahmen und Skalenstriche

		g.setColor(Color.black);

		g.drawLine(frame.x,top,frame.x+w,top);
		g.drawLine(frame.x,bot,frame.x+w,bot);

		x = frame.x;
		g.drawLine(x,top,x,bot);
		// Ticks mark 10, 15, 20, 25, 30, 40 and 50. There is no tick at 35 or 45.
		x = frame.x+w/8;
		g.drawLine(x,top,x,bot);
		x = frame.x+w/4;
		g.drawLine(x,top,x,bot);
		x = frame.x+w*3/8;
		g.drawLine(x,top,x,bot);
		x = frame.x+w/2;
		g.drawLine(x,top,x,bot);
		x = frame.x+w*3/4;
		g.drawLine(x,top,x,bot);
		x = frame.x+w;
		g.drawLine(x,top,x,bot);

		// Jetzt ein paar Zahlen ...

		g.setColor(Color.gray);
		g.setFont(MGuiStyleFactory.FONT_CODE);

		final int topl = top + 2;
		final int botl = bot - 2;

		x = frame.x;
		g.drawChars("10".toCharArray(),0,2,x,botl);

		x = frame.x+w/8;
		g.drawChars("15".toCharArray(),0,2,x+2,botl);

		x = frame.x+w/4;
		g.drawChars("20".toCharArray(),0,2,x+2,botl);

		x = frame.x+w*3/8;
		g.drawChars("25".toCharArray(),0,2,x+2,botl);

		x = frame.x+w/2;
		g.drawChars("30".toCharArray(),0,2,x+2,botl);

		x = frame.x+w*3/4;
		g.drawChars("40".toCharArray(),0,2,x+2,botl);

		// "50" is moved 13 pixels left so that it fits inside the right edge.
		x = frame.x+w-13;
		g.drawChars("50".toCharArray(),0,2,x+2,botl);

		// Eine schwarze Markierung an der Stelle des Wertes

		g.setColor(Color.black);

		if(myIntValue != null)
		{
			// Maps 10..50 onto 0..w-MARKER_WIDTH using integer division. Example: frame width 200
			// gives w = 196, and value 30 gives (186 * 20) / 40 = 93.
			x = (frame.x) + ((w-MARKER_WIDTH)*(myIntValue.intValue()-10))/40;
			g.fillOval(x,topl,MARKER_WIDTH,botl-topl);
		}
		else if(myStringValue != null)
		{
			// A non-integer value is shown as text instead of a marker.
			g.setFont(getFont());
			g.drawChars(myStringValue.toCharArray(),0,myStringValue.length(),2,botl);
		}
	}

	public void setValue(String value)
	{
		myStringValue = value;
		try
		{
			// A null or non-integer string leaves myIntValue null. Null draws nothing, and a value
			// such as "23.5" is drawn as text.
			myIntValue    = new Integer(myStringValue);
		}
		catch (NumberFormatException e)
		{
			myIntValue    = null;
		}
	}

	public String getValue()
	{
		return (myStringValue);
	}

	public String getFieldName()
	{
		return (myFieldName);
	}

	public JComponent getComponent()
	{
		return (this);
	}

    public JComponent getQuickComponent()
    {
        return(null);
    }

    public boolean isEditable()
	{
		return (false);
	}

	public void setEditMode(boolean edit)
	{
	}
}
