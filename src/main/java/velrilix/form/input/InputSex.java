/*
 * Offers a choice of unknown, male or female. The stored codes come from the caller and are
 * matched by position to three fixed display labels. One combo box holds the selection, and the
 * quick component is a second combo box built on the same model, so both show the same entry. A
 * read-only instance shows a short letter in a disabled text field instead of the box.
 */
package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.gui.MComboBox;
import velrilix.gui.MTextField;

/**
 * Eingabeelement für das Geschlecht: nicht bekannt, männlich oder weiblich.
 */

public class InputSex implements InputElement
{
	private static int UNKNOWN = 0;
	private static int MALE    = 1;
	private static int FEMALE  = 2;

	private boolean myEditable;
	private String  myFieldName;
	private static String[] visibleValue = { "Nicht bekannt" , "Männlich" , "Weiblich" };
	private static String[] shortVisible = { " "  , "M" , "W" };

	/**
	 * Stored codes sit at the positions UNKNOWN, MALE and FEMALE, the same positions used in
	 * visibleValue and shortVisible.
	 */
	private String[] realValue  = new String[3];

	private MTextField myText  = null;
	private MComboBox  myBox   = new MComboBox();
	private MComboBox  myQuick = null;

	public InputSex(String field,String male,String female,String unknown,
					String  init ,boolean  edit)
	{
		realValue[UNKNOWN] = unknown;
		realValue[MALE]	   = male;
		realValue[FEMALE]  = female;
		myEditable         = edit;
		myFieldName        = field;

		myBox.setEditable(false);
		for(int i=0; i < visibleValue.length;i++)
		{
			// Each item is the code followed by the label, so the male code "m" gives "m
			// Männlich".
			myBox.addItem(realValue[i]+" "+visibleValue[i]);
		}
		myQuick = new MComboBox(myBox.getModel());

		if(!myEditable)
		{
			myText = new MTextField();
			myText.setOpaque(false);
			myText.setEnabled(false);
			myText.setColumns(2);
			myText.setHorizontalAlignment(MTextField.CENTER);
		}
		setValue(init);
	}

	public void setValue(String value)
	{
		// Starts at UNKNOWN, so any value that matches neither code, null included, selects the
		// unknown entry. The comparison ignores case.
		myBox.setSelectedIndex(UNKNOWN);
		for(int i=MALE; i <= FEMALE;i++)
		{
			if(realValue[i].equalsIgnoreCase(value))
			{
				myBox.setSelectedIndex(i);
				break;
			}
		}
		if(myText != null)
			myText.setText(shortVisible[myBox.getSelectedIndex()]);
	}

	public String getValue()
	{
		return(realValue[myBox.getSelectedIndex()]);
	}

	public String getFieldName()
	{
		return(myFieldName);
	}

	public JComponent getComponent()
	{
		return(myEditable ? (JComponent)myBox : (JComponent)myText);
	}

	public JComponent getQuickComponent()
	{
		return( myQuick );
	}

	public boolean isEditable()
	{
		return myEditable;
	}

	public void setEditMode(boolean edit)
	{
		boolean editable = edit && myEditable;
		myBox.setEnabled(editable);
		myQuick.setEnabled(editable);
	}
}
