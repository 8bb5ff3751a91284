/*
 * Base class for form sections that place Swing components on a GridBagLayout panel by grid
 * position. A subclass implements prepareLayout and fills the private layout panel through the add
 * overloads, addSpace, setRuler and setMarginText. doLayout for screen or doPageLayout for print
 * then runs it and moves the finished panel into the target component, starting a fresh panel for
 * the next run. The add overloads fill in defaults and funnel into one method that reuses a single
 * constraints object and applies any queued vertical gap. The column count doubles as the index of
 * the margin column.
 */
package velrilix.form.layout;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputLinie;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MLine;
import velrilix.gui.MPanel;

public abstract class GridBagSectionLayout extends SingleSectionLayout {

    /**
     * Vertical gaps for addSpace in pixels: 8, 16 and 24.
     */
    public static final int SPACE05 = 8;
    public static final int SPACE10 = 2 * GridBagSectionLayout.SPACE05;
    public static final int SPACE15 = 3 * GridBagSectionLayout.SPACE05;

    private static final MPanel createLayoutPanel() {
        return new MPanel(new GridBagLayout());
    }

    /**
     * Minimum and preferred size of the empty label that apply adds in the margin column for
     * print, reserving 40 pixels of width.
     */
    private static final Dimension BORDER_GLUE_SIZE = new Dimension(40, 1);

    /**
     * Static, so shared by all instances. setRuler overwrites gridwidth, gridheight and gridy
     * before each use, and GridBagLayout keeps its own copy for every added component.
     */
    private static final GridBagConstraints RULER_CONSTRAINTS = new GridBagConstraints(0, 0, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);

    /**
     * Receives every add until apply hands it to a target and replaces it with a new empty panel.
     */
    private MPanel myLayoutPanel = createLayoutPanel();

    /**
     * One constraints object is rewritten on each add. Reuse works because GridBagLayout stores a
     * copy of the constraints per component.
     */
    private GridBagConstraints myConstraints = new GridBagConstraints();

    private int DEFAULT_WIDTH = 1;

    private int DEFAULT_HEIGHT = 1;

    private Insets DEFAULT_INSETS = new Insets(2, 2, 2, 2);

    private int DEFAULT_ANCHOR = GridBagConstraints.WEST;

    private int DEFAULT_FILL = GridBagConstraints.HORIZONTAL;

    /**
     * Vertical weight 0.0 by default, so rows keep their preferred height.
     */
    double DEFAULT_WY = 0.0d;

    /**
     * Pending extra top inset in pixels; addSpace adds to it and the next add consumes and clears
     * it.
     */
    private int nextSpace = 0;

    /**
     * Font for margin labels; null leaves the JLabel's default font.
     */
    private Font marginFont = MGuiStyleFactory.FONT_CODE;

    /**
     * Number of grid columns the content uses, 9 unless setColumnNumber changes it. It is also the
     * column for margin text and print glue, and the span of each ruler.
     */
    private int width = 9;

    public InputElement darkgrayLine = new InputLinie();

    public InputElement grayLine = new InputLinie("gray");

    public InputElement lightgrayLine = new InputLinie("lightgray");

    public InputElement blackLine = new InputLinie("black");

    protected MPanel getLayoutPanel() {
        return myLayoutPanel;
    }

    public void setColumnNumber(int w) {
        width = w;
    }

    public int getColumnNumber() {
        return width;
    }

    public void setDefaultInsets(Insets i) {
        DEFAULT_INSETS = i;
    }

    /**
     * Sets only top and bottom, while left and right stay 2. The no-argument form restores 2 on
     * all sides.
     */
    public void setDefaultInsetsHeight(int t, int b) {
        DEFAULT_INSETS = new Insets(t, 2, b, 2);
    }

    public void setDefaultInsetsHeight() {
        DEFAULT_INSETS = new Insets(2, 2, 2, 2);
    }

    public void setDefaultAnchor(int anchor) {
        DEFAULT_ANCHOR = anchor;
    }

    public void setDefaultFill(int fill) {
        DEFAULT_FILL = fill;
    }

    /**
     * Gaps accumulate: addSpace(4) then addSpace(16) gives the next added component 20 extra
     * pixels above it. setSpace replaces the pending value instead.
     */
    public void addSpace(int size) {
        nextSpace += size;
    }

    public void setSpace(int size) {
        nextSpace = size;
    }

    public void removeAll() {
        myLayoutPanel.removeAll();
    }

    /**
     * Builds a new Insets with nextSpace added to the top, so the caller's Insets object is not
     * changed. Afterwards it restores the original reference so later calls with the same
     * constraints do not inherit the gap. A pending gap of 0 or less is ignored.
     */
    public void add(JComponent component, GridBagConstraints constraints) {
        Insets oldInsets = constraints.insets;
        if (nextSpace > 0) {
            constraints.insets = new Insets(oldInsets.top + nextSpace, oldInsets.left, oldInsets.bottom, oldInsets.right);
            nextSpace = 0;
        }
        myLayoutPanel.add(component, constraints);
        constraints.insets = oldInsets;
    }

    /**
     * Every other add overload ends here. Each field of the shared myConstraints is overwritten,
     * so nothing from a previous call carries over.
     */
    public void add(int x, int y, int w, int h, double wx, double wy, JComponent component, int anchor, int fill, Insets i, int padx, int pady) {
        myConstraints.gridx = x;
        myConstraints.gridy = y;
        myConstraints.gridwidth = w;
        myConstraints.gridheight = h;
        myConstraints.weightx = wx;
        myConstraints.weighty = wy;
        myConstraints.anchor = anchor;
        myConstraints.fill = fill;
        myConstraints.insets = i;
        myConstraints.ipadx = padx;
        myConstraints.ipady = pady;
        add(component, myConstraints);
    }

    /**
     * A double in the fifth place selects this overload and an int selects the fill variant below.
     * For example, add(0, 0, 1, 1, 0, c) sets fill 0, while add(0, 0, 1, 1, 0.0, c) sets weight
     * 0.0.
     */
    public void add(int x, int y, int w, int h, double wx, JComponent component) {
        add(x, y, w, h, wx, DEFAULT_WY, component, DEFAULT_ANCHOR, DEFAULT_FILL, DEFAULT_INSETS, 0, 0);
    }

    public void add(int x, int y, int w, int h, int fill, JComponent component) {
        add(x, y, w, h, 1.0d, DEFAULT_WY, component, DEFAULT_ANCHOR, fill, DEFAULT_INSETS, 0, 0);
    }

    public void add(int x, int y, int w, int h, int fill, JComponent component, int anchor) {
        add(x, y, w, h, 1.0d, DEFAULT_WY, component, anchor, fill, DEFAULT_INSETS, 0, 0);
    }

    public void add(int x, int y, int w, int h, JComponent component) {
        add(x, y, w, h, 1.0d, DEFAULT_WY, component, DEFAULT_ANCHOR, DEFAULT_FILL, DEFAULT_INSETS, 0, 0);
    }

    public void add(int x, int y, int w, JComponent component) {
        add(x, y, w, DEFAULT_HEIGHT, 1.0d, DEFAULT_WY, component, DEFAULT_ANCHOR, DEFAULT_FILL, DEFAULT_INSETS, 0, 0);
    }

    public void add(int x, int y, JComponent component) {
        add(x, y, DEFAULT_WIDTH, DEFAULT_HEIGHT, 1.0d, DEFAULT_WY, component, DEFAULT_ANCHOR, DEFAULT_FILL, DEFAULT_INSETS, 0, 0);
    }

    /**
     * Overloads that take an anchor switch fill to NONE, so the component keeps its preferred size
     * at that anchor.
     */
    public void add(int x, int y, JComponent component, int anchor) {
        add(x, y, DEFAULT_WIDTH, DEFAULT_HEIGHT, 1.0d, DEFAULT_WY, component, anchor, GridBagConstraints.NONE, DEFAULT_INSETS, 0, 0);
    }

    public void add(int x, int y, int w, JComponent component, int anchor) {
        add(x, y, w, DEFAULT_HEIGHT, 1.0d, DEFAULT_WY, component, anchor, GridBagConstraints.NONE, DEFAULT_INSETS, 0, 0);
    }

    public void add(int x, int y, int w, double wx, JComponent component) {
        add(x, y, w, DEFAULT_HEIGHT, wx, DEFAULT_WY, component, DEFAULT_ANCHOR, DEFAULT_FILL, DEFAULT_INSETS, 0, 0);
    }

    public void add(int x, int y, int w, double wx, double wy, JComponent component) {
        add(x, y, w, DEFAULT_HEIGHT, wx, wy, component, DEFAULT_ANCHOR, DEFAULT_FILL, DEFAULT_INSETS, 0, 0);
    }

    public void add(int x, int y, double wx, JComponent component) {
        add(x, y, DEFAULT_WIDTH, DEFAULT_HEIGHT, wx, DEFAULT_WY, component, DEFAULT_ANCHOR, DEFAULT_FILL, DEFAULT_INSETS, 0, 0);
    }

    public void add(int x, int y, double wx, double wy, JComponent component) {
        add(x, y, DEFAULT_WIDTH, DEFAULT_HEIGHT, wx, wy, component, DEFAULT_ANCHOR, DEFAULT_FILL, DEFAULT_INSETS, 0, 0);
    }

    public void setMarginFont(Font f) {
        marginFont = f;
    }

    public Font getMarginFont() {
        return marginFont;
    }

    /**
     * Places a centered, non-opaque label in column width, just right of the content, at row ypos.
     * It has no weight and is anchored NORTH. Like every add, it consumes any pending nextSpace.
     */
    public void setMarginText(int ypos, String text) {
        JComponent c = new JLabel(text, SwingConstants.CENTER);
        if (marginFont != null) {
            c.setFont(marginFont);
        }
        c.setOpaque(false);
        add(width, ypos, 1, 1, 0.0d, 0.0d, c, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, DEFAULT_INSETS, 0, 0);
    }

    /**
     * Drops the first three characters of the field name and appends a space, so pg1sf becomes "sf
     * ". A field name shorter than three characters makes substring throw.
     */
    public void setMarginText(int ypos, InputElement input) {
        setMarginText(ypos, input.getFieldName().substring(3) + " ");
    }

    /**
     * Joins two short names with two spaces, for example "b1  b2 ".
     */
    public void setMarginText(int ypos, InputElement input1, InputElement input2) {
        StringBuffer buf = new StringBuffer(input1.getFieldName().substring(3));
        buf.append("  ").append(input2.getFieldName().substring(3)).append(" ");
        setMarginText(ypos, buf.toString());
    }

    /**
     * Joins three short names with single spaces and a trailing space.
     */
    public void setMarginText(int ypos, InputElement input1, InputElement input2, InputElement input3) {
        StringBuffer buf = new StringBuffer(input1.getFieldName().substring(3));
        buf.append(" ").append(input2.getFieldName().substring(3)).append(" ").append(input3.getFieldName().substring(3)).append(" ");
        setMarginText(ypos, buf.toString());
    }

    /**
     * Adds total MLine rulers, each spanning all width columns and size rows, stacked at ypos,
     * ypos + size and so on. For example, ypos 3, size 3 and total 2 cover rows 3–5 and 6–8. The
     * colour depends on print.
     */
    protected void setRuler(int ypos, int size, int total, boolean print) {
        RULER_CONSTRAINTS.gridwidth = width;
        RULER_CONSTRAINTS.gridheight = size;
        for (int i = 0; i < total; i++) {
            MLine ruler = new MLine(print ? MGuiStyleFactory.COLOR_RULER_PRINT : MGuiStyleFactory.COLOR_RULER_PAINT);
            RULER_CONSTRAINTS.gridy = ypos + i * size;
            add(ruler, GridBagSectionLayout.RULER_CONSTRAINTS);
        }
    }


    /**
     * Returns null; these sections supply no page header, and getPageFooter likewise none.
     */
    public JComponent getPageHeader(int pageNo, Vector myInputs) {
        return null;
    }

    public JComponent getPageFooter(int pageNo, Vector myInputs) {
        return null;
    }

    /**
     * Implementations add components to the layout panel and return a LayoutInstance of their
     * inputs. forPrint is true only when called from doPageLayout.
     */
    protected abstract LayoutInstance prepareLayout(boolean forPrint);

    /**
     * When clipColumn exceeds width, an empty 40 x 1 label at row 0 of column width reserves space
     * for the margin column. doLayout passes width, so this never happens on screen; doPageLayout
     * passes width + 1, so it always happens in print. The target then loses its children and
     * shows the filled panel alone through a 1 x 1 GridLayout. A new panel is created so the next
     * prepareLayout starts empty.
     */
    private void apply(JComponent target, int clipColumn, boolean callSuperlayout) {
        if (clipColumn > width) {
            JLabel glue = new JLabel();
            glue.setMinimumSize(BORDER_GLUE_SIZE);
            glue.setPreferredSize(BORDER_GLUE_SIZE);
            myLayoutPanel.add(glue, new GridBagConstraints(width, 0,
                    1, 1,
                    0, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                    0, 0));
        }
        target.removeAll();
        target.setLayout(new GridLayout(1, 1, 0, 0));
        target.add(myLayoutPanel);
        myLayoutPanel = createLayoutPanel();
    }

    /**
     * prepareLayout must run before apply, because apply takes the panel that prepareLayout
     * filled.
     */
    public final LayoutInstance doLayout(JComponent target) {
        LayoutInstance result = prepareLayout(false);
        apply(target, getColumnNumber(), true);
        return result;
    }

    /**
     * Only target[0] receives the panel, so the array needs at least one element.
     */
    public final LayoutInstance doPageLayout(JComponent[] target) {
        LayoutInstance result = prepareLayout(true);
        apply(target[0], getColumnNumber() + 1, false);
        return result;
    }
}
