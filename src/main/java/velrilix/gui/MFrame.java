package velrilix.gui;

import java.awt.MediaTracker;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import velrilix.factory.IconFactory;

/**
 * A top-level window of velrilix, with the program logo as window icon. The
 * platform places it, so several windows (e.g. printed pages) do not cover
 * each other.
 */
public class MFrame extends JFrame
{
	public MFrame(String title)
	{
		super(title);
		ImageIcon logo = IconFactory.getIcon("logo32");
		// A missing icon file leaves the default window icon.
		if (logo != null && logo.getImageLoadStatus() == MediaTracker.COMPLETE)
			setIconImage(logo.getImage());
		setLocationByPlatform(true);
	}
}
