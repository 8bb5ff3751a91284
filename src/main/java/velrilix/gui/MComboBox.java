package velrilix.gui;

import java.awt.Graphics;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box of the velrilix look. On paper it prints only the selected item, underlined like a
 * MTextField, instead of the box and its arrow button.
 */
public class MComboBox extends JComboBox
{
	public MComboBox()
	{
		super();
		setDoubleBuffered(true);
	}

	/********************************************************/

	/**
	 * @param model the model, which may be shared with another box so both show one selection
	 */
	public MComboBox(ComboBoxModel model)
	{
		super(model);
		setDoubleBuffered(true);
	}

	/********************************************************/

	public void print(Graphics g)
	{
		Object item = getSelectedItem();
		MTextField.print(g, getWidth(), (item != null ? item.toString() : null), getFont());
	}

	/********************************************************/

	public void printAll(Graphics g)
	{
		print(g);
	}
}
