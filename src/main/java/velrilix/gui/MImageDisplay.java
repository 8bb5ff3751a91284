package velrilix.gui;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Shows one image at its own size. Whether the image is printed with its
 * parent is chosen at construction.
 */
public class MImageDisplay extends MPanel
{
	/**
	 * @param image the image to show
	 * @param print true if the image is printed, false if it is only shown on screen
	 */
	public MImageDisplay(ImageIcon image, boolean print)
	{
		super(new BorderLayout(0, 0));
		doPrint = print;
		add(new JLabel(image), BorderLayout.CENTER);
	}
}
