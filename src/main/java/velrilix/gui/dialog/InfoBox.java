/*
 * Frame that puts a fixed side logo on the west of a BorderLayout panel. Up to three other
 * components can go in the north, center and south slots. Each setter removes the component it
 * placed before and adds the new one. Then it repacks and recenters the frame. clear empties the
 * panel back to the logo alone.
 */
package velrilix.gui.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

/**
 * A centered frame showing the side logo and
 * optional top, center and bottom components.
 */
public class InfoBox extends JFrame
{
    private JLabel myIcon=new JLabel(new ImageIcon("data/icons/sideLogo.gif"));
    private JPanel myPanel=new JPanel();
    private JComponent bottom=null;
    private JComponent top=null;
    private JComponent center=null;

    public InfoBox()
    {
        setVisible(false);
        setIconImage(new ImageIcon("data/icons/velrilix.gif").getImage());
        setResizable(false);
        myIcon.setBorder(new BevelBorder(BevelBorder.LOWERED));
        getContentPane().setLayout(new GridLayout(1,1));
        getContentPane().add(myPanel);
        BorderLayout lPanel=new BorderLayout();
        lPanel.setHgap(10);
        lPanel.setVgap(10);
        myPanel.setLayout(lPanel);
        myPanel.setBorder(new EmptyBorder(10,10,10,10));
        myPanel.add(myIcon,BorderLayout.WEST);
        updateSize();
    }
    /**
     * Pack and center on screen.
     */
    private void updateSize()
    {
        // Packing first makes getSize match the content. For example, a 1920x1080 screen and a
        // 400x300 frame give the location (760,390).
        pack();
        Dimension screen=getToolkit().getScreenSize();
        Dimension size=getSize();
        setLocation((screen.width-size.width)/2,(screen.height-size.height)/2);
    }
    public void clear()
    {
        // removeAll takes the logo out too, so it has to be added again.
        myPanel.removeAll();
        myPanel.add(myIcon,BorderLayout.WEST);
        updateSize();
    }
    public void setCenter(JComponent comp)
    {
        // Removing the previous component keeps only one in each slot. On the first call nothing
        // is set yet, and the new component is just added.
        if(center!=null) {
            myPanel.remove(center);
        }
        myPanel.add(center=comp,BorderLayout.CENTER);
        updateSize();
    }
    public void setBottom(JComponent comp)
    {
        if(bottom!=null) {
            myPanel.remove(bottom);
        }
        myPanel.add(bottom=comp,BorderLayout.SOUTH);
        updateSize();
    }
    public void setTop(JComponent comp)
    {
        if(top!=null) {
            myPanel.remove(top);
        }
        myPanel.add(top=comp,BorderLayout.NORTH);
        updateSize();
    }
}
