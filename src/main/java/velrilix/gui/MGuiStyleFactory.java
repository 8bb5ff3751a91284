package velrilix.gui;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import velrilix.factory.IconFactory;

/**
 * Static factory for the colours, fonts and standard widgets of the
 * velrilix look. PAINT fonts are for the screen, PRINT fonts for paper,
 * where MThinLabel's fixed 12 pixel row must hold FONT_PRINT_NORMAL.
 */
public final class MGuiStyleFactory
{
	/** background of lists and tables that can be edited */
	public static final Color COLOR_LIST_ENABLED_BG = new Color(250, 250, 240);
	public static final Color COLOR_GREY_DARK = new Color(96, 96, 96);
	public static final Color COLOR_GREEN_LIGHT = new Color(220, 240, 220);
	public static final Color COLOR_GREEN = new Color(190, 220, 190);
	public static final Color COLOR_GREEN_DARK = new Color(140, 185, 140);
	/** colour of field codes (margin texts, legends) */
	public static final Color COLOR_CODE = Color.gray;
	/** colour of the rulers between question blocks, on screen and on paper */
	public static final Color COLOR_RULER_PAINT = new Color(170, 170, 170);
	public static final Color COLOR_RULER_PRINT = new Color(200, 200, 200);
	/**
	 * Backgrounds by level, light to dark: brown for existing problem areas,
	 * grey for missing ones. Both arrays have the same length.
	 */
	public static final Color[] COLOR_BROWN_ARRAY = {
		new Color(245, 235, 215), new Color(230, 210, 175), new Color(210, 180, 135)
	};
	public static final Color[] COLOR_GREY_ARRAY = {
		new Color(240, 240, 240), new Color(215, 215, 215), new Color(190, 190, 190)
	};

	public static final Font FONT_PAINT_NORMAL = new Font("SansSerif", Font.PLAIN, 12);
	public static final Font FONT_PAINT_BOLD = new Font("SansSerif", Font.BOLD, 12);
	public static final Font FONT_PAINT_BOLDBIG = new Font("SansSerif", Font.BOLD, 16);
	public static final Font FONT_PAINT_COMMENT = new Font("SansSerif", Font.ITALIC, 11);
	public static final Font FONT_PAINT_LIST = new Font("SansSerif", Font.PLAIN, 12);
	public static final Font FONT_PRINT_NORMAL = new Font("SansSerif", Font.PLAIN, 9);
	public static final Font FONT_PRINT_BOLD = new Font("SansSerif", Font.BOLD, 9);
	public static final Font FONT_PRINT_BOLDBIG = new Font("SansSerif", Font.BOLD, 13);
	public static final Font FONT_PRINT_COMMENT = new Font("SansSerif", Font.ITALIC, 8);
	public static final Font FONT_PRINT_LIST = new Font("SansSerif", Font.PLAIN, 9);
	/** small font of field codes, on screen and on paper */
	public static final Font FONT_CODE = new Font("Monospaced", Font.PLAIN, 9);

	/**
	 * Create a button with a text, an icon from IconFactory (none if
	 * icon is null) and a mnemonic (none if 0).
	 */
	public static JButton createCustomButton(String text, String icon, char mnemonic)
	{
		JButton button = new JButton(text, IconFactory.getIcon(icon));
		if (mnemonic != 0)
			button.setMnemonic(mnemonic);
		return button;
	}

	public static JButton createCustomButton(String text, String icon)
	{
		return createCustomButton(text, icon, (char) 0);
	}

	public static JButton createCustomButton(String text)
	{
		return createCustomButton(text, null, (char) 0);
	}

	public static JButton createEditButton()
	{
		return createCustomButton("Bearbeiten", "edit", 'B');
	}

	public static JButton createSaveButton()
	{
		return createCustomButton("Speichern", "save", 'S');
	}

	public static JButton createCancelButton()
	{
		return createCustomButton("Abbrechen", "cancel", 'A');
	}

	public static JButton createResetButton()
	{
		return createCustomButton("Zurücksetzen", "reset", 'Z');
	}

	public static JButton createPrintButton()
	{
		return createCustomButton("Drucken", "print", 'D');
	}

	public static JButton createDeleteButton()
	{
		return createCustomButton("Löschen", "delete", 'L');
	}

	public static JButton createNextButton()
	{
		return createCustomButton("Weiter", "next", 'W');
	}

	/**
	 * Create the bar holding a window's or form's buttons, right aligned.
	 */
	public static JPanel createButtonPanel()
	{
		return new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 6), true);
	}

	/**
	 * Create the headline shown above a form or dialog.
	 */
	public static JLabel createHeadlineLabel(String text)
	{
		JLabel label = new JLabel(text, JLabel.LEFT);
		label.setFont(FONT_PAINT_BOLDBIG);
		label.setForeground(Color.black);
		label.setBackground(COLOR_GREEN_DARK);
		label.setOpaque(true);
		label.setBorder(BorderFactory.createEmptyBorder(6, 10, 6, 10));
		return label;
	}
}
