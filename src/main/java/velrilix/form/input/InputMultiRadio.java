/*
 * Shows a fixed grid of single-choice radio cells whose chosen value is one string, with a combo
 * box as a second input for the same choice. Cells are filled by index through setRadio or
 * setEmpty and are only placed into the panel on the first getComponent call, after which the cell
 * setup no longer changes. The radio buttons and the combo both report to actionPerformed, which
 * keeps them in step and notifies change listeners, while setValue drives both from outside.
 * Static factories build common code sets whose unselected value is "9", and print draws a paper
 * form of the grid.
 */
package velrilix.form.input;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import velrilix.gui.MComboBox;
import velrilix.gui.MComboBoxWrapper;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MRadioButton;

/**
 * Class to represent multiple radiobuttons in single input field. This is used for codes that only can be either one thing or another. This maps to one
 * column in the database.
 */
public class InputMultiRadio extends JPanel implements InputElement, ActionListener {
	/**
	 * Side length in pixels of the square box that print draws for each cell.
	 */
	private final static int BOX_WIDTH = 10;
	private final static int BOX_HEIGHT = 10;
	/**
	 * Minimum height applied to every radio button created in setRadio.
	 */
	private final static int MINIMUM_HEIGHT = 14;

	/**
	 * Parallel arrays indexed by cell, row by row, each of length width * height; a null button
	 * marks an empty cell, and myWrappers holds the combo entry for the same index.
	 */
	private MRadioButton[] myButtons;
	private String[] myRadioValues;
	private MComboBoxWrapper[] myWrappers;
	private String myNoValue;
	private boolean myIsEditable;
	private String myFieldName;
	/**
	 * Holds the ChangeListener objects that fireChangeEvent calls, in the order they were added.
	 */
	private Vector myChangeListeners;
	private int myWidth;
	private int myHeight;
	private boolean myForceSelect = false;
	private int mySize;
	private int myAlignment;
	// Horizontal alignments for the buttons
	public final static int LEFT = JTextField.LEFT;
	/**
	 * Values are JTextField alignment constants, which print also checks to decide where the box
	 * sits inside a button.
	 */
	public final static int CENTER = JTextField.CENTER;
	/**
	 * Chooses between the GridBagLayout and GridLayout branches of getComponent.
	 */
	private boolean myUseBag = false;
	/**
	 * Entry 0 is always the no-value entry added by the constructor, and each setRadio call
	 * appends one more, so a second setRadio on the same index leaves two entries for that value.
	 */
	private MComboBox myQuick = new MComboBox();

	/**
	 * @param fieldName
	 *          Name the integer value should map to in the database
	 * @param noValue
	 *          Value to return when no radio was selected
	 * @param width
	 *          Number of radiobuttons to display horizontally
	 * @param height
	 *          Number of radiobuttons to display vertically
	 */
	public InputMultiRadio(String fieldName, String noValue, int width, int height, boolean edit) {
		// The panel starts with a height-by-width GridLayout; getComponent replaces it when it
		// first lays out the cells.
		super(new GridLayout(height, width), true);
		setOpaque(false);
		mySize = width * height;
		myRadioValues = new String[mySize];
		myButtons = new MRadioButton[mySize];
		myWrappers = new MComboBoxWrapper[mySize];
		myNoValue = noValue;
		myIsEditable = edit;
		myFieldName = fieldName;
		myChangeListeners = new Vector();
		myWidth = width;
		myHeight = height;
		myAlignment = LEFT;
		myUseBag = false;
		// The panel listens to its own combo so that a choice made there is routed through
		// actionPerformed into setValue.
		myQuick.addActionListener(this);
		myQuick.addItem(new MComboBoxWrapper(noValue, noValue));
	}

	public InputMultiRadio(String field, String noValue, int size, boolean edit) {
		this(field, noValue, size, 1, edit);
	}

	public InputMultiRadio(String fieldName, String noValue, int width, int height) {
		this(fieldName, noValue, width, height, true);
	}

	public InputMultiRadio(String field, String noValue, int size) {
		this(field, noValue, size, 1, true);
	}

	/**
	 * If set to true, makes radio groups use an inner grid layout we can change. If set to false, all radio groups will keep all their empty cells on
	 * screen to keep correct aspect ratio.
	 */
	public void setDynamicCells(boolean dynamic) {
		// Only a real change marks the layout as needed again, so repeated calls with the same
		// flag leave the panel untouched.
		if (dynamic != myUseBag) {
			myUseBag = dynamic;
			myNeedLayout = true;
		}
	}

	/**
	 * Sets the horizontal alignment of the buttons.
	 * 
	 * @see JButton
	 */
	public void setAlignment(int align) {
		// Stored so that buttons created later by setRadio get the same alignment, which is why
		// factories may call this before or after setRadio.
		myAlignment = align;
		for (int i = 0; i < myButtons.length; i++) {
			if (myButtons[i] != null) {
				myButtons[i].setHorizontalAlignment(myAlignment);
			}
		}
	}

	/**
	 * Assign radiobutton in place
	 * 
	 * @param index
	 * @param value
	 * @param text
	 */
	public void setRadio(int index, String value, String text) {
		// Cells can only be defined while no layout has been built; once getComponent has run,
		// this call does nothing.
		if (myNeedLayout) {
			MRadioButton button = new MRadioButton(!(index == 0 && myForceSelect) ? text : text, (index == 0 && myForceSelect));
			button.addActionListener(this);
			button.setOpaque(false);
			button.setDoubleBuffered(true);
			button.setHorizontalAlignment(myAlignment);
			button.setMinimumSize(new Dimension(button.getMinimumSize().width, MINIMUM_HEIGHT));

			// A replaced button stops reporting to this panel, so it can no longer deselect the
			// live buttons.
			if (myButtons[index] != null) {
				myButtons[index].removeActionListener(this);
			}
			myButtons[index] = button;
			myRadioValues[index] = value;
			// The combo label joins value and text, so value "1" with text "ja" shows "1 ja";
			// without text it is the value alone.
			myWrappers[index] = new MComboBoxWrapper(value, text != null ? value + " " + text : value);
			myQuick.addItem(myWrappers[index]);
		}
	}

	public void setRadio(int index, String value) {
		setRadio(index, value, null);
	}

	/**
	 * True until getComponent places the cells; setRadio and setEmpty check it so that the cell
	 * arrays match what is on screen.
	 */
	private boolean myNeedLayout = true;

	/**
	 * Leave cell empty
	 * 
	 * @param index
	 */
	public void setEmpty(int index) {
		if (myNeedLayout) {
			// Clearing the value as well means print and setValue treat this cell as absent.
			myRadioValues[index] = null;
			if (myButtons[index] != null) {
				myButtons[index].removeActionListener(this);
			}
			myButtons[index] = null;
		}
	}

	public void addChangeListener(ChangeListener listener) {
		myChangeListeners.add(listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		myChangeListeners.remove(listener);
	}

	public void fireChangeEvent() {
		ChangeEvent event = new ChangeEvent(this);
		Iterator listeners = myChangeListeners.iterator();
		while (listeners.hasNext()) {
			((ChangeListener) listeners.next()).stateChanged(event);
		}
	}

	/**
	 * A value matching no radio deselects every button, so getValue then returns the no-value
	 * string, and the quick combo shows its no-value entry. The change event fires even if nothing
	 * changed.
	 */
	public void setValue(String value) {
		boolean matched = false;
		for (int i = 0; i < myButtons.length; i++) {
			if (myButtons[i] != null) {
				// A null value matches no stored value and clears every button; for createYesNo,
				// setValue("0") selects index 1.
				boolean hit = myRadioValues[i].equals(value);
				myButtons[i].setSelected(hit);
				if (hit) {
					matched = true;
					myQuick.setSelectedItem(myWrappers[i]);
				}
			}
		}
		if (!matched) {
			myQuick.setSelectedIndex(0);
		}
		fireChangeEvent();
	}

	public String getValue() {
		// Scans in index order and returns the first selected cell's value, so if several were
		// selected the lowest index would win.
		for (int i = 0; i < myButtons.length; i++) {
			if (myButtons[i] != null) {
				if (myButtons[i].isSelected()) {
					return myRadioValues[i];
				}
			}
		}
		return myNoValue;
	}

	public String getFieldName() {
		return myFieldName;
	}

	public boolean isEditable() {
		return myIsEditable;
	}

	public void setEditMode(boolean edit) {
		// A field created non-editable stays disabled whatever edit is passed, and the combo
		// follows the same flag.
		boolean result = edit && myIsEditable;
		for (int i = 0; i < myButtons.length; i++) {
			if (myButtons[i] != null) {
				myButtons[i].setEnabled(result);
			}
		}
		myQuick.setEnabled(result);
	}

	public JComponent getComponent() {
		if (myNeedLayout) {
			// Cells are visited row by row and empty cells get no placeholder, so the remaining
			// buttons share the row width through weightx 1.0.
			if (myUseBag) {
				setLayout(new GridBagLayout());
				setBorder(null);
				GridBagConstraints con = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
						0, 0, 0, 0), 0, 0);
				int index = 0;
				for (con.gridy = 0; con.gridy < myHeight; con.gridy++) {
					// index advances even for empty cells, so each button keeps its own column; in
					// a 3-wide grid, index 4 lands in row 1, column 1.
					for (con.gridx = 0; con.gridx < myWidth && index < myButtons.length; con.gridx++) {
						if (myButtons[index] != null) {
							add(myButtons[index], con);
						}
						index++;
					}
				}
				myNeedLayout = false;
			} else {
				// A 4-pixel gap separates the rows only when there is more than one row.
				int verticalGap = myHeight > 1 ? 4 : 0;
				setLayout(new GridLayout(myHeight, myWidth, 0, verticalGap));
				for (int i = 0; i < myButtons.length; i++) {
					if (myButtons[i] != null) {
						add(myButtons[i]);
					} else {
						// Empty cells get a blank label so the grid keeps every slot and its
						// aspect ratio.
						add(new JLabel(""));
					}
				}
				for (int i = myButtons.length; i < mySize; i++) {
					add(new JLabel(""));
				}
				myNeedLayout = false;
			}
		}
		return this;
	}

	public JComponent getQuickComponent() {
		return myQuick;
	}

	public void actionPerformed(ActionEvent e) {
		// A combo choice goes through setValue, which selects the matching button and fires the
		// change event.
		if (e.getSource() == myQuick) {
			MComboBoxWrapper wrap = (MComboBoxWrapper) myQuick.getSelectedItem();
			setValue(wrap.value);
		} else {
			// Exclusivity is kept here by deselecting every button other than the source; the
			// source keeps the state its click gave it, and the combo shows that cell's entry if
			// it is selected, otherwise the no-value entry.
			for (int i = 0; i < myButtons.length; i++) {
				if (myButtons[i] != null) {
					if (e.getSource() != myButtons[i]) {
						myButtons[i].setSelected(false);
					} else {
						// With forced selection the clicked button is selected again, so a click
						// can never leave the field empty.
						if (myForceSelect) {
							myButtons[i].setSelected(true);
						}
						if (myButtons[i].isSelected()) {
							myQuick.setSelectedItem(myWrappers[i]);
						} else {
							myQuick.setSelectedIndex(0);
						}
					}
				}
			}
			fireChangeEvent();
		}
	}

	public void addFocusListener(FocusListener l) {
		// Listeners go only to buttons that exist at call time; buttons added later by setRadio do
		// not get them, and the panel itself registers none.
		if (myButtons != null) {
			for (int i = 0; i < myButtons.length; i++) {
				if (myButtons[i] != null) {
					myButtons[i].addFocusListener(l);
				}
			}
		}
	}

	public void removeFocusListener(FocusListener l) {
		if (myButtons != null) {
			for (int i = 0; i < myButtons.length; i++) {
				if (myButtons[i] != null) {
					myButtons[i].removeFocusListener(l);
				}
			}
		}
	}

	public void print(Graphics g) {
		int index;
		char[] charArray;
		for (index = 0; index < myButtons.length; index++) {
			if (myButtons[index] != null) {
				// Positions come from the live button bounds, so the drawing matches the screen
				// only after the panel has been laid out.
				int xpos = myButtons[index].getLocation().x;
				int ypos = myButtons[index].getLocation().y;
				// The box is centered in the button for CENTER alignment and otherwise sits 8
				// pixels from its left edge; a 40-pixel-wide centered button at x 0 gives xbox (40
				// - 10) / 2 = 15.
				int xbox = xpos + (myButtons[index].getHorizontalAlignment() == JTextField.CENTER ? (myButtons[index].getWidth() - BOX_WIDTH) / 2 : 8);
				int ybox = ypos + (myButtons[index].getHeight() - BOX_HEIGHT) / 2;
				g.setColor(Color.black);
				String text = myButtons[index].getText();
				if (text != null) {
					charArray = text.toCharArray();
					if (charArray.length > 0) {
						g.setFont(MGuiStyleFactory.FONT_PRINT_NORMAL);
						// Label text starts 2 pixels right of the box, with its baseline at the
						// bottom of the box.
						g.drawChars(charArray, 0, charArray.length, xbox + BOX_WIDTH + 2, ybox + BOX_HEIGHT);
					}
				}
				g.setColor(Color.darkGray);
				g.drawRect(xbox, ybox, BOX_WIDTH, BOX_HEIGHT);
				g.setColor(Color.black);
				// A selected cell is marked with a cross made of the box's two diagonals.
				if (myButtons[index].isSelected()) {
					g.drawLine(xbox, ybox, xbox + BOX_WIDTH, ybox + BOX_HEIGHT);
					g.drawLine(xbox + BOX_WIDTH, ybox, xbox, ybox + BOX_HEIGHT);
				}
				if (myRadioValues[index] != null) {
					charArray = myRadioValues[index].toCharArray();
					if (charArray.length > 0) {
						g.setColor(MGuiStyleFactory.COLOR_CODE);
						g.setFont(MGuiStyleFactory.FONT_CODE);
						// Only the first character of the cell value is printed, 7 pixels left of
						// the box in the code font.
						g.drawChars(charArray, 0, 1, xbox - 7, ybox + BOX_HEIGHT);
					}
				}
			}
		}
	}

	public void printAll(Graphics g) {
		// Routing printAll to print means only this hand-drawn form is printed, not the Swing
		// buttons themselves.
		print(g);
	}

	/**
	 * This radio box displays a frequency range on a linear scale. The lowest frequency is "nie", then follow "manchmal" and "oft" and last is "immer"
	 */
	public static InputMultiRadio createFrequency(String field) {
		// Values run from 0 to 3 in display order, and "9" is returned when nothing is chosen.
		InputMultiRadio radio = new InputMultiRadio(field, "9", 4, true);
		radio.setRadio(0, "0", "nie");
		radio.setRadio(1, "1", "manchmal");
		radio.setRadio(2, "2", "oft");
		radio.setRadio(3, "3", "immer");
		return radio;
	}

	/**
	 * This Box has five items from 0 to 4 without labels and is used for rating values.
	 */
	public static InputMultiRadio createIntensity5(String field) {
		InputMultiRadio radio = new InputMultiRadio(field, "9", 5, true);
		radio.setRadio(0, "0");
		radio.setRadio(1, "1");
		radio.setRadio(2, "2");
		radio.setRadio(3, "3");
		radio.setRadio(4, "4");
		return radio;
	}

	/**
	 * This Box has three items from 0 to 2, optionally labeled, and is used for rating values.
	 */
	public static InputMultiRadio createIntensity3(String field, boolean label) {
		InputMultiRadio radio = new InputMultiRadio(field, "9", 3, true);
		if (label) {
			radio.setRadio(0, "0", "nein");
			radio.setRadio(1, "1", "gering");
			radio.setRadio(2, "2", "hoch");
		} else {
			radio.setRadio(0, "0");
			radio.setRadio(1, "1");
			radio.setRadio(2, "2");
			// Without labels, the buttons are centered in their cells.
			radio.setAlignment(JTextField.CENTER);
		}
		return radio;
	}

	public static InputMultiRadio createYesNo(String field) {
		InputMultiRadio radio = new InputMultiRadio(field, "9", 2, true);
		// Yes is stored as "1" at index 0 and no as "0", the reverse of index order.
		radio.setRadio(0, "1", "ja");
		radio.setRadio(1, "0", "nein");
		return radio;
	}

	public static InputMultiRadio createYesNo3(String field, String three) {
		InputMultiRadio radio = new InputMultiRadio(field, "9", 3, true);
		radio.setRadio(0, "1", "ja");
		radio.setRadio(1, "0", "nein");
		// The third answer is stored as "8", apart from both the yes/no codes and the "9"
		// no-value.
		radio.setRadio(2, "8", three);
		return radio;
	}

	public static InputMultiRadio createYesNo3(String field) {
		return createYesNo3(field, "weiss nicht");
	}

	public static InputMultiRadio createAimLevel(String field) {
		// A single cell with value "1", so the field only ever yields "1" or "9".
		InputMultiRadio radio = new InputMultiRadio(field, "9", 1, true);
		radio.setAlignment(JTextField.CENTER);
		radio.setRadio(0, "1");
		return radio;
	}

	public static InputMultiRadio createAimReached(String field) {
		InputMultiRadio radio = new InputMultiRadio(field, "9", 3, true);
		radio.setAlignment(JTextField.CENTER);
		radio.setRadio(0, "0");
		radio.setRadio(1, "1");
		radio.setRadio(2, "2");
		return radio;
	}
}
