/*
 * A solid horizontal bar of fixed height, painted with its background color. It is black and 1
 * pixel high unless given other values.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

public class Separator
    extends JPanel {

  
  // ============================================================ implementation
  
  private static final Color DEFAULT_COLOR = Color.black;
  private static final int DEFAULT_HEIGHT = 1;
  
  public Separator(int height, Color color) {
    super();
    setPreferredSize(new Dimension(1, height));
    setMinimumSize(new Dimension(1, height));
    // Min, preferred and max heights are equal while the maximum width is unbounded, so layouts
    // can stretch the bar sideways but never make it taller.
    setMaximumSize(new Dimension(Integer.MAX_VALUE, height));
    // Opaque is required because the bar is drawn only by its background fill.
    setOpaque(true);
    setBackground(color);
  }  

  public Separator(int height) {
    this(height, DEFAULT_COLOR);
  }  

  public Separator(Color color) {
    this(DEFAULT_HEIGHT, color);
  }  

  public Separator() {
    this(DEFAULT_HEIGHT, DEFAULT_COLOR);
  }  
}
