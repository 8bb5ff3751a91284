/*
 * A light gray footer row with a fixed notice on the left and a page counter on the right. For
 * example, page 2 of 5 reads "Seite 2 / 5 ".
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import velrilix.gui.MGuiStyleFactory;

public class SimpleFooter
    extends JPanel {

  // ============================================================ class data

  private static Font DEFAULT_FONT = new Font("Serif", Font.PLAIN, 10);

  // ============================================================ construction

  public SimpleFooter(int page, int pages) {
    super(new GridBagLayout(), true);
    this.setBackground(Color.lightGray);
    // Both labels get weightx 1.0, so they share the spare width equally.
    GridBagConstraints constraints =
        new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
    JLabel label = new JLabel(" © 2001/2002, Beispielverein, Musterstadt", SwingConstants.LEFT);
    label.setFont(DEFAULT_FONT);
    this.add(label, constraints);
    // GridBagLayout copies the constraints when a component is added. Reusing the object and
    // changing only gridx therefore moves just the second label.
    constraints.gridx = 1;
    this.add(label = new JLabel("Seite " + page + " / " + pages + " ", SwingConstants.RIGHT), constraints);
    label.setFont(MGuiStyleFactory.FONT_PRINT_NORMAL);
  }
}
