/*
 * Each test builds the widgets on their own, with no form or window, and drives them the way a
 * user or the program would. type inserts one character per call, leave fires focusLost by hand,
 * and setText or setValue stand for the program's own writes. The assertions then read back the
 * text, the parsed number or date, or the stored value. Expected dates come from the database
 * format, so the configured display format is only reached through Configuration.
 */
package velrilix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import velrilix.Configuration;
import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputDate;
import velrilix.form.input.InputFloat;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;

/**
 * Rules of the input widgets that the forms rely on: what typing may enter, what the fields read
 * back, and the value each Input element stores for its field.
 */
public class WidgetRulesTest {

	/** types the text key by key at the end of the field, as the keyboard does */
	private static void type(JTextComponent field, String text) throws Exception {
		// One insert per character lets the field judge each keystroke on its own: in "-1999x" the
		// minus and the x are rejected while the digits stay.
		for (char c : text.toCharArray())
			field.getDocument().insertString(field.getDocument().getLength(), String.valueOf(c), null);
	}

	private static void leave(MTextField field) {
		// A synthetic FOCUS_LOST event passed straight to focusLost, so no real focus owner or
		// window is needed.
		field.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
	}

	private static Date day(String databaseDate) throws Exception {
		// Expected dates are parsed from the database format and do not depend on the configured
		// display format.
		return Configuration.FORMAT_DATE_DATABASE.parse(databaseDate);
	}

	@Test
	public void integerFieldKeepsTypedNumbersWithinItsLimits() throws Exception {
		MIntegerField year = new MIntegerField();
		year.setLimits(1800, 2200);
		type(year, "-1999x");
		assertEquals("1999", year.getText());
		assertEquals(1999, year.getIntValue());
		year.setText(null);
		// After setText(null) clears the field, "2300" stops at "230", because the last 0 would
		// pass the upper limit of 2200.
		type(year, "2300");
		assertEquals("230", year.getText());
		// still below the lower limit: no number, and cleared when the focus leaves
		assertEquals(0, year.getIntValue());
		leave(year);
		assertEquals("", year.getText());
		MIntegerField signed = new MIntegerField();
		signed.setLimits(-10, 10);
		// With limits -10 to 10, the second 1 would make -11, so only "-1" stays.
		type(signed, "-11");
		assertEquals("-1", signed.getText());
		assertEquals(-1, signed.getIntValue());
		// the program's own text is taken as it is, but is no number
		signed.setText("12a");
		assertEquals(0, signed.getIntValue());
	}

	@Test
	public void dateFieldParsesTheDisplayFormatAndWritesFullYears() throws Exception {
		MDateField field = new MDateField();
		Date date = day("1960-05-04");
		field.setDate(date);
		assertEquals(date, field.getDate());
		assertEquals(true, field.getText().contains("1960"));
		// typed in the configured display format (maybe with a short year), shown again in full
		field.setText(Configuration.FORMAT_DATE_DISPLAY.format(date));
		assertEquals(date, field.getDate());
		leave(field);
		assertEquals(true, field.getText().contains("1960"));
		// None of these texts may give a date: empty text, impossible days and months in two
		// separator styles, valid text with junk after it, and a word.
		String[] noDates = {"", "99/99/99", "99.99.99", field.getText() + "x", "heute"};
		for (String text : noDates) {
			field.setText(text);
			assertNull(text, field.getDate());
		}
		field.setDate(null);
		assertEquals("", field.getText());
	}

	@Test
	public void inputElementsReadBackTheValueTheyStore() throws Exception {
		InputInteger missing = InputInteger.createMissing("code", 1);
		// Each pair is an input and its expected read-back; "x" and null both leave the value at
		// "9", yet the text is empty afterwards.
		String[][] integers = {{"3", "3"}, {"9", "9"}, {"x", "9"}, {null, "9"}};
		for (String[] c : integers) {
			missing.setValue(c[0]);
			assertEquals(c[0], c[1], missing.getValue());
		}
		assertEquals("", missing.getText());
		type(missing, "4");
		assertEquals("4", missing.getValue());

		InputDate admitted = new InputDate("aufn_datum");
		admitted.setValue("1960-05-04");
		assertEquals("1960-05-04", admitted.getValue());
		// A value that is not in the database date format reads back as null.
		admitted.setValue("4.5.1960");
		assertNull(admitted.getValue());
		type(admitted, Configuration.FORMAT_DATE_DISPLAY.format(day("2026-12-01")));
		assertEquals("2026-12-01", admitted.getValue());

		InputFloat weight = new InputFloat("gewicht", "-1");
		// A whole number comes back as "80.0"; unparsable text reads back as "-1", the second
		// constructor argument.
		String[][] floats = {{"72.5", "72.5"}, {"-1", "-1"}, {"80", "80.0"}, {"viel", "-1"}};
		for (String[] c : floats) {
			weight.setValue(c[0]);
			assertEquals(c[0], c[1], weight.getValue());
		}
		weight.setValue(null);
		// A typed comma is stored as a decimal point.
		type(weight, "3,75");
		assertEquals("3.75", weight.getValue());

		InputCheckBox box = new InputCheckBox("raucher", "Y", "N", "Y", true, "Raucher");
		assertEquals("Y", box.getValue());
		box.doClick();
		assertEquals("N", box.getValue());
		// "y" leaves "N", so values are matched case-sensitively.
		box.setValue("y");
		assertEquals("N", box.getValue());

		InputMultiRadio often = InputMultiRadio.createFrequency("haeufigkeit");
		List<JRadioButton> buttons = new ArrayList<JRadioButton>();
		for (Component c : often.getComponent().getComponents())
			if (c instanceof JRadioButton) buttons.add((JRadioButton) c);
		often.setValue("2");
		assertEquals("2", often.getValue());
		// An unknown value reads back as "9", and so does clicking the selected button a second
		// time.
		often.setValue("7");
		assertEquals("9", often.getValue());
		buttons.get(1).doClick();
		buttons.get(3).doClick();
		assertEquals("3", often.getValue());
		buttons.get(3).doClick();
		assertEquals("9", often.getValue());
		((JComboBox<?>) often.getQuickComponent()).setSelectedIndex(1);
		assertEquals("0", often.getValue());
		assertEquals(true, buttons.get(0).isSelected());
	}
}
