package velrilix.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import velrilix.message.Message;

/**
 * Außenhaut fuer Velrilix.
 */
public class MMainScreen extends JFrame {
	/** Standardfarbe fuer normale Informationen in der Statuszeile */
	private static final Color DEFAULT_STATUS_TEXT_INFO = Color.black;
	
	/** Standardfarbe fuer normale Fehlermeldungen in der Statuszeile */
	private static final Color DEFAULT_STATUS_TEXT_ERROR = Color.red;
	
	/** Statuszeile */
	private JPanel myStatusBar;
	
	/** Text in Statuszeile */
	private JLabel myStatusBarText = new JLabel(" ", SwingConstants.LEFT);
	
	/** Anzeigeelemente in Statuszeile */
	private JPanel myStatusBarDisplay = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0), true);
	

	/** Debug-Ausgabelevel (alle kleiner dieser Wert werden nicht ausgegeben) */
	private int myDebugOutputLevel = 2;
	
	/**
	 * Erzeugt das Hauptfenster von Velrilix.
	 */
	public MMainScreen() {
		super("Velrilix V3.0a");
		super.setIconImage((new ImageIcon("data/icons/velrilix.gif")).getImage());
		super.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		// Ganzer Bildschirm (Abzueglich Taskleiste)
		Dimension screen = getToolkit().getScreenSize();
		// The 32 pixels are a fixed allowance for the taskbar. Its real size is not queried.
		super.setSize(screen.width, (screen.height - 32));
		super.setLocation(0,0);
		
		super.getContentPane().setLayout(new BorderLayout(0,0));
		
		// Statuszeile
		myStatusBar = new JPanel(new BorderLayout(0,0), true);
		myStatusBar.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		myStatusBar.add(myStatusBarText, BorderLayout.WEST);
		myStatusBar.add(myStatusBarDisplay, BorderLayout.CENTER);
		super.getContentPane().add(myStatusBar, BorderLayout.SOUTH);
	}
	
	/**
	 * Liefert das Hauptfenster der Anwendung.
	 * 
	 * @return das Hauptfenster, das default-maessig fuer Dialoge verwendet werden sollte
	 */
	public JFrame getDefaultDialogFrame() {
		// The frame itself serves as the default owner for dialogs.
		return this;
	}
	
	/**
	 * Setzt den Status fuer die Debugausgabe.
	 * Ab diesem Wert wird dann eine Nachricht ausgegeben.
	 * 
	 * @param level Wert, ab dem Message.getUrgency() ausgegeben wird
	 */
	public void setDebugOutputLevel(int level) {
		// There is no range check. A very low level prints every message, and a very high one
		// prints none.
		myDebugOutputLevel = level;
	}
	
	/**
	 * Debug-Ausgabe.
	 * 
	 * @param m zu schreibende Nachricht
	 */
	public void debug(Message m) {
		// Messages at or above the level are printed. With the default of 2, urgencies 0 and 1 are
		// suppressed, while 2 and above appear.
		if (m.getUrgency() >= myDebugOutputLevel) {
			System.out.println("" + m.getLocation() + " : " + m.getMessage()
				+ " (" + m.getComment() + ") : " + m.getUrgency());
		}
	}
	
	/**
	 * Setzt den Text in die Statuszeile.
	 * 
	 * @param color Farbe des Textes
	 * @param text der Text
	 */
	public void setStatusBarText(String text, Color color) {
		myStatusBarText.setForeground(color);
		myStatusBarText.setText(text);
		// Revalidate so the label is laid out again for the width of the new text.
		myStatusBar.revalidate();
	}
	
	/**
	 * Setzt einen Informationstext in der Statusleiste
	 * 
	 * @param text der Text
	 */
	public void setStatusBarInfo(String text) {
		setStatusBarText(text, DEFAULT_STATUS_TEXT_INFO);
	}
	
	/**
	 * Setzt einen Informationstext in der Statusleiste (wie setStatusBarInfo)
	 * 
	 * @param text der Text
	 */
	public void setStatusBarText(String text) {
		// Same as setStatusBarInfo, so the text is shown in black.
		setStatusBarInfo(text);
	}
	
	/**
	 * Setzt einen Fehlertext in der Statusleiste
	 * 
	 * @param text der Text
	 */
	public void setStatusBarError(String text) {
		setStatusBarText(text, DEFAULT_STATUS_TEXT_ERROR);
	}
	
	/**
	 * Loescht den Text in der Statuszeile.
	 */
	public void clearStatusBarText() {
		// A single space rather than an empty string keeps the label's height, so the status bar
		// does not collapse.
		setStatusBarText(" ");
		myStatusBar.revalidate();
	}
	
	/**
	 * Fuegt ein Element zur Anzeige in der Statuszeile hinzu.
	 * Das Element wird rechts neben den Elementen, die schon existieren,
	 * angezeigt.
	 * 
	 * @param element die neue Komponente
	 */
	public void addStatusBarDisplay(JComponent element) {
		// The left-aligned FlowLayout appends the element to the right of the existing ones.
		myStatusBarDisplay.add(element);
		myStatusBar.revalidate();
		// Repaint so the area of the changed elements is redrawn, not just laid out again.
		myStatusBar.repaint();
	}
	
	/**
	 * Entfernt ein Element aus der Anzeige in der Statuszeile
	 * 
	 * @param element die zu entfernende Komponente
	 */
	public void removeStatusBarDisplay(JComponent element) {
		myStatusBarDisplay.remove(element);
		myStatusBar.revalidate();
		myStatusBar.repaint();
	}
	
	/**
	 * Entfernt alle Element aus der Anzeige in der Statuszeile
	 */
	public void clearStatusBarDisplay() {
		myStatusBarDisplay.removeAll();
		myStatusBar.revalidate();
		myStatusBar.repaint();
	}
}
