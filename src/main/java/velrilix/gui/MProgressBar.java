/*
 * A labelled progress bar, with an icon-and-text label on the left and a JProgressBar filling the
 * rest, inside a transparent MPanel. The bar is sized to the label's height and starts at the
 * lower bound; setValue and setText update their part and ask for an immediate repaint.
 */
package velrilix.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

public class MProgressBar extends MPanel
{
	private JProgressBar myProgress;
	private JLabel myLabel;

	/********************************************************/

	public MProgressBar (Icon pic, String text, int from, int to)
	{
		super (new BorderLayout (4,0));

		myLabel = new JLabel (text, pic, SwingConstants.LEFT);

		myProgress = new JProgressBar (from, to);
		myProgress.setStringPainted (false);
		// Only the height is overridden, so the bar keeps its own preferred width.
		myProgress.setPreferredSize (new Dimension (myProgress.getPreferredSize().width, myLabel.getPreferredSize().height));

		myProgress.setValue (from);

		super.add (myLabel, BorderLayout.WEST);
		super.add (myProgress, BorderLayout.CENTER);
	}

	/********************************************************/

	public void setValue (int i)
	{
		myProgress.setValue (i);
		myProgress.repaint (0);
	}

	/********************************************************/

	public void setText (String text)
	{
		myLabel.setText (text);
		myLabel.repaint (0);
	}
}
