/*
 * Wraps one Swing component as a Printable page. The constructor packs it into an unshown frame so
 * it is laid out. MPrintLayout.hidePages sets the flag that decides whether Printer.createBook
 * includes the page, and print draws the component sized to the graphics clip.
 */
package velrilix.form.printer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JComponent;
import javax.swing.JFrame;

public class MPrintPage implements Printable {

	private JFrame myFrame = new JFrame();
	private JComponent myComponent;

	private boolean printPage;

	public MPrintPage(JComponent toPrint) {
		myComponent = toPrint;
		printPage = true;
		myFrame.getContentPane().setLayout(new FlowLayout(FlowLayout.CENTER,0,0));
		myFrame.getContentPane().add(myComponent);
		myFrame.pack();
	}

	public boolean isToBePrinted() {
		return printPage;
	}

	public void setToBePrinted(boolean toBePrinted) {
		printPage = toBePrinted;
	}

	/**
	 * Returns PAGE_EXISTS for any pageIndex, because the Book holds one entry per included page.
	 */
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
		// erzeuge den clip
		Rectangle clip = graphics.getClipBounds();
		graphics.translate(clip.x,clip.y);

		// shade the right border strip
		graphics.setColor(Color.lightGray);
		graphics.fillRect(clip.width-40,0,clip.width,clip.height);

		// render the panels
		Dimension size = new Dimension(clip.width,clip.height);
		myComponent.repaint(0);
		// The component is resized to the clip, for example 566 by 772 in the screen preview, and
		// validated so its children are laid out at that size before printAll paints them.
		myComponent.setSize(size);

myComponent.validate();
myComponent.printAll(graphics);

		return PAGE_EXISTS;
	}

}
