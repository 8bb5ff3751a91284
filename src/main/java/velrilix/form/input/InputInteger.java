/*
 * Integer input field that turns a configurable no-value marker into an empty field and back
 * again. Factories build a field using 9 as marker and one for four-digit years. A second
 * MIntegerField shares the document as the quick component, so text typed into either shows in
 * both.
 */
package velrilix.form.input;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

import velrilix.gui.MIntegerField;

public class InputInteger extends MIntegerField implements InputElement {
    // --------------------------------------------------------------------------------
    // Factory methods to create frequent integers.

    public static InputInteger createMissing(String field, int size) {
        // A 9 loaded into this field shows as empty, and an empty field reads back as 9.
        InputInteger input = new InputInteger(field, null, "9", true);
        input.setColumns(size);
        return input;
    }

    public static InputInteger createYear(String field) {
        InputInteger input = new InputInteger(field, null, "9999", true);
        input.setColumns(4);
        // Years are limited to 1800 to 2200, with 9999 as the marker for no year.
        input.setLimits(1800, 2200);
        return input;
    }

    // --------------------------------------------------------------------------------
    private boolean myEditable;
    private String myFieldName;
    private String myNoValue;
    private MIntegerField myQuick;

    /**
     * Constructor for InputInteger.
     */

    public InputInteger(String field, String init, String noValue, boolean edit) {
        super();

        myEditable = edit;
        myFieldName = field;
        myNoValue = noValue;

        setDisabledTextColor(Color.black);
        setValue(init);
        setEditable(edit);
        setDoubleBuffered(true);
        setHorizontalAlignment(MIntegerField.RIGHT);

        myQuick = new MIntegerField();
        // Sharing the document keeps both fields on the same text; columns are copied only once
        // here, so a later setColumns on this field leaves the quick one unchanged.
        myQuick.setDocument(getDocument());
        myQuick.setColumns(getColumns());
    }

    public InputInteger(String field, String noValue) {
        this(field, null, noValue, true);
    }

    public InputInteger(String field) {
        this(field, null, null, true);
    }

    public void setValue(String value) {
        // By precedence this reads as (marker set and equal) or same reference, as when both are
        // null. Those cases clear the field, and so does text that is not an integer: with marker
        // "9", both "9" and "abc" clear it, while "42" is kept.
        if (myNoValue != null && myNoValue.equals(value) || myNoValue == value) {
            value = null;
        } else {
            try {
                Integer.parseInt(value);
            } catch (NumberFormatException e) {
                value = null;
            }
        }
        setText(value);
    }

    public String getValue() {
        String result = getText();

        // Null or empty text reads back as the marker, which may itself be null.
        if (result == null) result = myNoValue; else if (result.length() == 0) result = myNoValue;

        return result;
    }

    public String getFieldName() {
        return myFieldName;
    }

    public JComponent getComponent() {
        return this;
    }

    public JComponent getQuickComponent() {
        return myQuick;
    }

    public boolean isEditable() {
        return myEditable;
    }

    public void setEditMode(boolean edit) {
        // Editing works only if the field was built editable and edit mode is on; the quick field
        // follows the same state.
        boolean newEdit = myEditable && edit;
        setEnabled(newEdit);
        setOpaque(newEdit);
        myQuick.setEnabled(newEdit);
        myQuick.setOpaque(newEdit);
    }

    // --------------------------------------------------------------------------------
    // Printing

    public void print(Graphics g) {
        String text = getText();
        // Text equal to the marker prints as a blank.
        if (myNoValue != null && myNoValue.equals(getText())) text = null;

        MIntegerField.print(g, getWidth(), text, getFont(), getHorizontalAlignment());
    }

    public void printAll(Graphics g) {
        print(g);
    }
}
