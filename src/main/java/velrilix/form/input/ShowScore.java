package velrilix.form.input;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;

import velrilix.database.TableBuffer;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLabel;

/**
 * paints a percentile scale with a marker at the score
 */
public class ShowScore extends MLabel implements InputElement {

    /** minimum and preferred size of the score */
    private static final Dimension MINIMUM_SIZE = new Dimension(100, 1);
    private static final int MARKER_WIDTH = 10;

    TableBuffer myBuffer;
    String myTranslationField;
    String myFieldName;
    String myStringValue;
    /**
     * A value of -1 means the score has not yet been computed from myStringValue; 999 means there
     * is no usable score.
     */
    int myValue;

    public ShowScore(String field, String translate, TableBuffer buf) {
        myBuffer = buf;
        myFieldName = field;
        myTranslationField = translate;
        super.setMinimumSize(MINIMUM_SIZE);
        super.setPreferredSize(MINIMUM_SIZE);
    }

    public void setTranslationField(String field) {
        myTranslationField = field;
        // Reset so that the next paint recomputes the score with the new field.
        myValue = -1;
    }

    /**
     * @param value The value for the input/output element
     */
    public void setValue(String value) {
        myStringValue = value;
        myValue = -1;
    }

    /**
     * @return The value for the input/output element
     */
    public String getValue() {
        return null;
    }

    /**
     * @return The field name of the input/output element
     */
    public String getFieldName() {
        return myFieldName;
    }

    /**
     * @return The graphical component of the input/output element
     */
    public JComponent getComponent() {
        return this;
    }

    /**
     * @return The graphical component of the input/output element
     */
    public JComponent getQuickComponent() {
        return null;
    }

    /**
     * @return isEditable
     */
    public boolean isEditable() {
        return false;
    }

    /**
     * @param edit isEditable
     */
    public void setEditMode(boolean edit) {
    }

    public void paint(Graphics g) {
        // This runs only when the score is stale. With a buffer, the value is a raw score
        // converted through computePercentage. Without one, it is taken directly as a percentage.
        if (myValue == -1) {
            if (myStringValue != null) {
                try {
                    if (myBuffer != null) {
                        Double scale = new Double(myStringValue);
                        myValue = InputScaleValue.computePercentage(myBuffer, myTranslationField, "prozentrang", scale.doubleValue());
                    } else {
                        myValue = Integer.parseInt(myStringValue);
                    }
                } catch (NumberFormatException e) {
                    // Unparseable or missing values become 999, which shows the raw text instead
                    // of a marker.
                    myValue = 999;
                }
            } else {
                myValue = 999;
            }
        }
        Rectangle frame = new Rectangle(1, 1, getWidth() - 2, getHeight() - 2);
        // Ticks sit at 0, 12, 25, 50, 75, 87 and 100 percent of w. With w = 200, the 25 tick is 50
        // px right of the left line.
        int w = frame.width - 4;
        int h = frame.height;
        int top = frame.y;
        int bot = frame.y + h - 1;

        g.setColor(Color.black);
        // frame
        g.drawLine(frame.x, top, frame.x + w, top);
        g.drawLine(frame.x, bot, frame.x + w, bot);
        // left line
        int x = frame.x;
        g.drawLine(x, top, x, bot);
        // left 12%
        x = frame.x + w * 12 / 100;
        g.drawLine(x, top, x, bot);
        // 25%
        x = frame.x + w * 25 / 100;
        g.drawLine(x, top, x, bot);
        // 50%
        x = frame.x + w * 50 / 100;
        g.drawLine(x, top, x, bot);
        // 75%
        x = frame.x + w * 75 / 100;
        g.drawLine(x, top, x, bot);
        // 87%
        x = frame.x + w * 87 / 100;
        g.drawLine(x, top, x, bot);
        // right side
        x = frame.x + w;
        g.drawLine(x, top, x, bot);
        // Now for the axes
        g.setColor(Color.gray);
        g.setFont(MGuiStyleFactory.FONT_CODE);
        top += 2;
        bot -= 2;

        x = frame.x + 3;
        g.drawChars("0".toCharArray(), 0, 1, x, bot);
        x = frame.x + w * 12 / 100;
        g.drawChars("12".toCharArray(), 0, 2, x + 2, bot);
        x = frame.x + w * 25 / 100;
        g.drawChars("25".toCharArray(), 0, 2, x + 2, bot);
        x = frame.x + w * 50 / 100;
        g.drawChars("50".toCharArray(), 0, 2, x + 2, bot);
        x = frame.x + w * 75 / 100;
        g.drawChars("75".toCharArray(), 0, 2, x + 2, bot);
        x = frame.x + w * 87 / 100;
        g.drawChars("87".toCharArray(), 0, 2, x + 2, bot);
        // The "100" label starts 14 px left of the right line so that it stays inside the frame.
        x = frame.x + w - 16;
        g.drawChars("100".toCharArray(), 0, 3, x + 2, bot);

        g.setColor(Color.black);
        if (myValue < 999) {
            // The range is w minus the marker width, so a score of 100 ends at the right line:
            // with w = 210, a score of 50 gives frame.x + 100. Only scores from 0 to 100 stay
            // inside the frame.
            x = frame.x + ((w - MARKER_WIDTH) * myValue / 100);
            g.fillOval(x, top, MARKER_WIDTH, bot - top);
        } else {
            // With no string at all, the empty scale is left without a marker or text.
            if (myStringValue != null) {
                g.setFont(super.getFont());
                g.setColor(Color.white);
                g.fillRect(2, top, w - 4, h - 4);
                g.setColor(Color.black);
                g.drawChars(myStringValue.toCharArray(), 0, myStringValue.length(), 3, bot - 1);
            }
        }
    }
}
