package velrilix.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.IOException;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

import velrilix.database.TextInputFile;

/**
 * A textfield which prints it's values using one of the
 * print styles defined in velrilix.gui.MGuiStyleFactory.
 */
public class MTextDisplay extends JTextArea
{
    public static final char BOLD='B';
    public static final char LIST='L';
    public static final char COMMENT='C';
    public static final char PLAIN='P';

    /**
     * Create a display showing the content of the given file,
     * or null if the file can't be read.
     */
    public static MTextDisplay createFileDisplay(String filename,char family, boolean print)
    {
        try {
            TextInputFile in=new TextInputFile(filename);
            return new MTextDisplay(in.readAll(),family,print);
        }
        catch(IOException e) {
            return null;
        }
    }

    public MTextDisplay(String text, char family, boolean print)
    {
        // The area is disabled below to make it read-only, so disabled text is forced to black to
        // keep it from looking greyed out.
        setDisabledTextColor(Color.black);
        setWrapStyleWord(true);
        setLineWrap(true);
        setOpaque(false);
        setEnabled(false);
        setDoubleBuffered(true);
        setText(text);
        // Family letters are accepted in upper or lower case; any other letter keeps the current
        // font for both screen and print.
        switch(family) {
        case BOLD:
        case 'b':
            myPaintFont=MGuiStyleFactory.FONT_PAINT_BOLD;
            myPrintFont=MGuiStyleFactory.FONT_PRINT_BOLD;
            break;
        case COMMENT:
        case 'c':
            myPaintFont=MGuiStyleFactory.FONT_PAINT_COMMENT;
            myPrintFont=MGuiStyleFactory.FONT_PRINT_COMMENT;
            break;
        case LIST:
        case 'l':
            myPaintFont=MGuiStyleFactory.FONT_PAINT_LIST;
            myPrintFont=MGuiStyleFactory.FONT_PRINT_LIST;
            break;
        case PLAIN:
        case 'p':
            myPaintFont=MGuiStyleFactory.FONT_PAINT_NORMAL;
            myPrintFont=MGuiStyleFactory.FONT_PRINT_NORMAL;
            break;
        default:
            myPaintFont=myPrintFont=getFont();
            break;
        }
        setFont(print ? myPrintFont : myPaintFont);
    }
    /**
     * Set the number of columns and adjust the number of rows
     * to fit the wrapped text.
     */
    public void setColumnsAndResize(int col)
    {
        setColumns(col);
        // Sizing to the preferred size first gives the wrapped layout a width, so the position of
        // the last character reflects the line breaks.
        setSize(getPreferredSize());
        try {
            Rectangle pos=modelToView(getDocument().getLength()-1);
            if(pos!=null) {
                // Rows follow the top of the last character: with y=30 and a row height of 15,
                // (30+16)/15 gives 3 rows.
                setRows((pos.y+getRowHeight()+1)/getRowHeight());
            }
        } catch (BadLocationException e) {
        }
    }
    /** The font used for screen display */
    private Font myPaintFont;
    /** The font used for printing */
    private Font myPrintFont;
}
