package velrilix.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

/**
 * This class will print a single row text info, with
 * a nice style, as defined by this package.
 */
public class MTextField extends JTextField implements FocusListener
{
    /** y-value for horizontal line separator*/
    private static final int OFFSET_LINE=17;
    /** y-value for upper text display */
    private static final int OFFSET_TEXT=15;
    /** y-value where the vertical border lines start */
    private static final int OFFSET_BOUNDS=13;
    /**
     * Draw the specified text in the essential
     * VelriLix style.
     */
    public static void print(Graphics g,int width,String text,Font font,int align)
    {
	// The last visible pixel column is width-1.
	int maxX=width-1;
	g.setColor(Color.darkGray);
	// An underline at y=17 with short vertical ticks from y=13 down to it at both edges.
	g.drawLine(0,OFFSET_LINE,maxX,OFFSET_LINE);
	g.drawLine(0,OFFSET_BOUNDS,0,OFFSET_LINE);
	g.drawLine(maxX,OFFSET_BOUNDS,maxX,OFFSET_LINE);
	if(text!=null) {
	    g.setColor(Color.black);
	    g.setFont(font);
	    char[] textArray=text.toCharArray();
	    // Width is estimated at 8 pixels per character, not measured with the font: 10 characters
	    // count as 80 pixels, centred in 100 pixels at x=10.
	    int textWidth=textArray.length*8;
	    int textPosition=2;
	    if(align==JTextField.CENTER) {
		textPosition=(width-textWidth)/2;
	    }
	    else if(align==JTextField.RIGHT) {
		// Text wider than the area gives a negative start, so its left part is cut off.
		textPosition=width-textWidth;
	    }
	    // The baseline at y=15 keeps the text just above the underline.
	    g.drawChars(textArray,0,textArray.length,textPosition,OFFSET_TEXT);
	}
    }
    /**
     * Draw the specified text in the essential
     * velrilix style.
     *
     * @param g the graphics context
     * @param width the width of the area
     * @param text the text to draw.
     * @param font the font to use
     * @see MTextField#print(Graphics,int,String,Font,int)
     */
    public static void print(Graphics g,int width,String text,Font font)
    {
	print(g,width,text,font,JTextField.LEFT);
    }
    public MTextField()
    {
	super();
	init();
    }
    public MTextField(int columns)
    {
	super(columns);
	init();
    }
    public MTextField(String text)
    {
	super(text);
	init();
    }
    public MTextField(String text,int columns)
    {
	super(text,columns);
	init();
    }
    private void init()
    {
	setDoubleBuffered(true);
	setDisabledTextColor(Color.black);
	addFocusListener(this);
    }
    public void print(Graphics g)
    {
	// Printing draws the underline style instead of the normal field painting.
	print(g,getWidth(),getText(),getFont(),getHorizontalAlignment());
    }
    public void printAll(Graphics g)
    {
	print(g,getWidth(),getText(),getFont(),getHorizontalAlignment());
    }
    /**
     * Hook for receiving focus lost event.
     */
    protected void focusLostHook(FocusEvent e)
    {
    }
    /**
     * Receive focus gained event. Note that
     * subclasses should implement <code>focusLostHook</code>
     * instead of overriding this method.
     *
     * @see MTextField#focusLostHook
     */
    public final void focusGained(FocusEvent e)
    {
	// Snapshot compared in focusLost to decide whether an action event is due.
	myOldContent=getText();
    }
    /**
     * Receive focus lost event and perform an ActionEvent,
     * if the content of the text field has changed.
     * Note that subclasses should implement <code>focusLostHook</code>
     * instead of overriding this method.
     */
    public final void focusLost(FocusEvent e)
    {
	// The hook runs before the comparison, so text it changes still counts as a change.
	focusLostHook(e);
	String newContent=getText();
	// The old content is null if focus is lost without a prior focus gain; any non-null text then
	// counts as changed.
	if(myOldContent==null) {
	    if(newContent!=null) {
		fireActionPerformed();
	    }
	}
	else if(!myOldContent.equals(newContent)) {
	    fireActionPerformed();
	}
    }
    /** old content of the textfield */
    private String myOldContent;
}
