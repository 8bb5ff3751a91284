package velrilix.gui;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * A label meent as a placeholder, having only single
 * line, being not opaque and using short fixed font height
 */
public class MThinLabel extends JLabel
{

    /** minimum dimension of my instances */
    private static final Dimension MINIMUM_DIMENSION=new Dimension(0,12);
    /**
     * Create a new thin label
     * @param text the text
     * @param align horizontal alignment, one of <code>JLabel.LEFT</code>,
     *              <code>JLabel.CENTER</code> or <code>JLabel.RIGHT</code>
     */
    public MThinLabel(String text,int align)
    {
	super(text);
	// The print font is used for screen display too, to match the fixed height of 12.
	super.setFont(MGuiStyleFactory.FONT_PRINT_NORMAL);
	super.setOpaque(false);
	super.setDoubleBuffered(true);
	super.setMinimumSize(MINIMUM_DIMENSION);
	super.setHorizontalAlignment(align);
	// Must come after the font and alignment are set, since the minimum width is taken from the
	// resulting preferred size; this replaces the minimum set above.
	super.setMinimumSize(new Dimension(getPreferredSize().width,12));
    }
    /**
     * Create a new thin label, shorthand for
     * <pre>
     * new MThinLabel(text,JLabel.LEFT)
     * </pre>
     *
     * @param text the text
     */
    public MThinLabel(String text)
    {
	this(text,JLabel.LEFT);
    }
}
