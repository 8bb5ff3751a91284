/*
 * A transparent, double-buffered JPanel whose print and printAll draw nothing while the
 * package-visible doPrint flag is false, so a panel can stay on screen yet be left out of printed
 * output.
 */
package velrilix.gui;

import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class MPanel extends JPanel
{
	boolean doPrint = true;

	/********************************************************/

	public MPanel (LayoutManager layout)
	{
		super (layout, true);
		super.setOpaque(false);
	}

	/********************************************************/

	public MPanel()
	{
		super (true);
		super.setOpaque(false);
	}

	/********************************************************/

	public void print (java.awt.Graphics g)
	{
		if (doPrint)
			super.print( g );
	}

	/********************************************************/

	public void printAll (java.awt.Graphics g)
	{
		if (doPrint)
			super.printAll (g);
	}
}
