package velrilix.form.printer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import velrilix.gui.MIntegerField;

/**
 * Edits the four page margins in millimetres around an empty placeholder panel. PageFormat holds
 * them in points of 1/72 inch.
 */
class PaperSetupPanel extends JPanel {

	/**
	 * Points per millimetre, used for both directions of conversion. 10 mm becomes 28 points.
	 */
	private static final double CONVERT_MM_72DPI = 72.0 / 25.4;
	MIntegerField inputTopMargin = new MIntegerField(4);
	MIntegerField inputBottomMargin = new MIntegerField(4);
	MIntegerField inputRightMargin = new MIntegerField(4);
	MIntegerField inputLeftMargin = new MIntegerField(4);
	PageFormat myPageFormat;

	public PaperSetupPanel(PageFormat format) {
		super(new BorderLayout());
		// init
		myPageFormat = format;
		// top
		JPanel pTop = new JPanel();
		pTop.add(inputTopMargin);
		pTop.add(new JLabel("mm"));
		add(pTop, BorderLayout.NORTH);
		// bottom
		JPanel pBottom = new JPanel();
		pBottom.add(inputBottomMargin);
		pBottom.add(new JLabel("mm"));
		add(pBottom, BorderLayout.SOUTH);
		// left
		JPanel pLeft = new JPanel(new GridBagLayout());
		pLeft.add(inputLeftMargin,
				 new GridBagConstraints(0,0,1,1,1,0,
				                        GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,
				                        new Insets(0,4,0,2),
				                        0,0));
		pLeft.add(new JLabel("mm"),
				 new GridBagConstraints(1,0,1,1,1,0,
				                        GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,
				                        new Insets(0,2,0,4),
				                        0,0));
		add(pLeft, BorderLayout.WEST);
		// right
		JPanel pRight = new JPanel(new GridBagLayout());
		pRight.add(inputRightMargin,
				 new GridBagConstraints(0,0,1,1,1,0,
				                        GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,
				                        new Insets(0,4,0,2),
				                        0,0));
		pRight.add(new JLabel("mm"),
				 new GridBagConstraints(1,0,1,1,1,0,
				                        GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,
				                        new Insets(0,2,0,4),
				                        0,0));
		add(pRight, BorderLayout.EAST);
		// middle (dummy)
		JPanel pCenter = new JPanel();
		pCenter.setPreferredSize(new Dimension(100,140));
		pCenter.setBorder(BorderFactory.createEtchedBorder());
		add(pCenter,BorderLayout.CENTER);
		// update panels
		update();
	}

	/**
	 * Rounds half up for non-negative input: 10 mm gives 28.35 + 0.5, which is 28.
	 */
	int mm2dpi(double mm) {
		return (int) (mm * CONVERT_MM_72DPI + 0.5);
	}

	/**
	 * Inverse of mm2dpi: 30 points gives 10.58 + 0.5, which is 11 mm.
	 */
	int dpi2mm(double dpi) {
		return (int) (dpi / CONVERT_MM_72DPI + 0.5);
	}

	public void update() {
		// update
		inputTopMargin.setText(Integer.toString(dpi2mm(myPageFormat.getImageableY())));
		// The bottom margin is the page height minus the imageable bottom edge. Height 842, Y 30
		// and imageable height 772 leave 40 points, shown as 14 mm.
		inputBottomMargin.setText(Integer.toString(dpi2mm(myPageFormat.getHeight() - myPageFormat.getImageableY() - myPageFormat.getImageableHeight())));
		inputLeftMargin.setText(Integer.toString(dpi2mm(myPageFormat.getImageableX())));
		inputRightMargin.setText(Integer.toString(dpi2mm(myPageFormat.getWidth() - myPageFormat.getImageableX() - myPageFormat.getImageableWidth())));
	}

	public PageFormat getPageFormat() {
		// read values
		int left = inputLeftMargin.getIntValue();
		int right = inputRightMargin.getIntValue();
		int top = inputTopMargin.getIntValue();
		int bottom = inputBottomMargin.getIntValue();
		// adapt pageFormat
		Paper paper = myPageFormat.getPaper();
		// left+right is converted as one sum, so width and X are rounded separately. With 5 mm on
		// each side, X is 14 points and the width shrinks by 28; with 3 mm, X is 9 but the width shrinks by 17.
		paper.setImageableArea(mm2dpi(left), mm2dpi(top), paper.getWidth() - mm2dpi(left + right), paper.getHeight() - mm2dpi(top + bottom));
		// getPaper returns a copy, so the changed Paper must be set back.
		myPageFormat.setPaper(paper);
		// This changes and returns the same PageFormat the panel was built with.
		return myPageFormat;
	}

}
