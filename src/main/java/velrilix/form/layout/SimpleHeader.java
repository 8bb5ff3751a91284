/*
 * A light gray page header laid out in three grid columns. Column 0 holds a fixed title above a
 * headline, column 1 holds the logo icon, and column 2 holds a large shortcut label. The logo and
 * the shortcut each span both rows. The headline and shortcut start empty and are filled
 * afterwards through setHeadline and setShortcut, which only replace their label text.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import velrilix.factory.IconFactory;
import velrilix.gui.MImageDisplay;

public class SimpleHeader
    extends JPanel {
      
  // ============================================================ class data
  
  private static ImageIcon DEFAULT_ICON = IconFactory.getIcon("logo32");
  /**
   * DEFAULT_ICON above is loaded once at class initialization and shared by every header, as are
   * these fonts.
   */
  private static Font DEFAULT_COPYRIGHT_FONT = new Font("Serif", Font.PLAIN, 12);
  private static Font DEFAULT_DOMAIN_FONT = new Font("Serif", Font.BOLD, 16);
  private static Font DEFAULT_FIELD_FONT = new Font("SansSerif", Font.BOLD, 26);
  JLabel myHeadlineLabel;
  JLabel myShortcutLabel;
  
  // ============================================================ construction  
  
  public SimpleHeader() {
    super(new GridBagLayout());
        
    this.setBackground(Color.lightGray);
    this.setOpaque(true);
    this.setDoubleBuffered(true);
                     
    JLabel label = new JLabel(
        " Basisdokumentation in der Rehabilitation bei Verdauungs- und Stoffwechselkrankheiten", 
        SwingConstants.LEFT);
    label.setFont(DEFAULT_COPYRIGHT_FONT);
    // Only column 0 has weightx 1.0, so it takes all spare width and pushes the logo and shortcut
    // to the right edge at their natural sizes.
    this.add(label, 
        new GridBagConstraints(
        0, 0, 1, 1, 1.0, 0.0, 
        GridBagConstraints.NORTHWEST, 
        GridBagConstraints.HORIZONTAL, 
        new Insets(0, 0, 0, 0), 0, 0));    

    myHeadlineLabel = new JLabel();
    myHeadlineLabel.setFont(DEFAULT_DOMAIN_FONT);
    // weighty 1.0 with BOTH fill gives this second row all the extra height, keeping the title row
    // at its natural height.
    this.add(
        myHeadlineLabel, 
        new GridBagConstraints(
        0, 1, 1, 1, 1.0, 1.0, 
        GridBagConstraints.WEST, 
        GridBagConstraints.BOTH, 
        new Insets(0, 0, 0, 0), 0, 0));
    
    MImageDisplay display = new MImageDisplay(DEFAULT_ICON, true);
    this.add( 
        display, 
        new GridBagConstraints(
                1, 0, 1, 2, 0.0, 0.0, 
                GridBagConstraints.CENTER, 
                GridBagConstraints.NONE, 
                new Insets(0, 0, 0, 0), 0, 0));
                
    myShortcutLabel = new JLabel();
    myShortcutLabel.setFont(DEFAULT_FIELD_FONT);
    // The insets add 10 pixels on the left and 4 on the right, separating the shortcut from the
    // logo and from the panel edge.
    this.add( 
        myShortcutLabel, 
        new GridBagConstraints(
        2, 0, 1, 2, 0.0, 0.0, 
        GridBagConstraints.WEST, 
        GridBagConstraints.NONE, 
        new Insets(0, 10, 0, 4), 0, 0));
  }
  
  // ============================================================ contract 
  
  public void setHeadline(String headline) {
    myHeadlineLabel.setText(headline);  
  }

  public void setShortcut(String shortcut) {
    myShortcutLabel.setText(shortcut);  
  }
}
