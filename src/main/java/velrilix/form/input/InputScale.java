/*
 * Sums the integer answers of attached radio fields into a score shown as read-only text. Each
 * attached field calls stateChanged, which recomputes the score, while changes in the given table
 * buffer only redisplay it. Answers of 9, and non-numeric answers, count as missing. Missing items
 * are filled in with the mean of the answered ones while fewer than 30 percent are missing.
 */
package velrilix.form.input;

import java.awt.Color;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import velrilix.database.TableBuffer;
import velrilix.database.event.RecordChangeEvent;
import velrilix.database.event.RecordChangeListener;

public class InputScale extends JTextField implements InputElement, ChangeListener, RecordChangeListener {
  /**
   * Less than 30% of the items to average may be missing
   */
  private static final double THRESHOLD = 0.3;
  /**
   * Score stored when too many items are missing; it is displayed as "99.9".
   */
  private static final double MISSING_VALUE = 99.9;
  private static final String DISPLAY_INVALID = "?";
  
  public static final String FIELD_ANGST = "skala_angst";
  public static final String FIELD_UMGANG = "skala_umgang";
  public static final String FIELD_DEPRESSION = "skala_depression";
  public static final String FIELD_DISPLAY = "prozentrang";
  
  private String myFieldName;
  private Vector myComputationElements;
  private double myValue;
  private boolean myValueIsValid;
  private TableBuffer myPsBuffer;
  
  
  public InputScale(String field, TableBuffer psBuffer) {
    super(4);
    myFieldName = field;
    myComputationElements = new Vector();
    myValue = MISSING_VALUE;
    myValueIsValid = false;
    myPsBuffer = psBuffer;
    myPsBuffer.addRecordChangeListener(this);
    setDisabledTextColor(Color.black);
    setOpaque(false);
    setEnabled(false);
  }
  
  
  public void attach(InputMultiRadio radio) {
    myComputationElements.add(radio);
    radio.addChangeListener(this);
  }
  
  private void redisplay() {
    setText(Double.toString(myValue));  
  }

  private void recompute() {
    double oldValue = myValue;
    int existing = myComputationElements.size();
    int filledOut = 0;
    int sum = 0;
    for (Iterator elements = myComputationElements.iterator(); elements.hasNext(); ) {
      InputElement element = (InputElement) elements.next();
      try {
        // Null or non-numeric answers throw NumberFormatException and are skipped, so they count
        // as missing just like 9.
        int elementValue = Integer.parseInt(element.getValue());
        if (elementValue != 9) {
          ++filledOut;
          sum += elementValue;
        }
      } catch (NumberFormatException e) {}
    }
    int missing = existing - filledOut;
    double missingRatio = (double) missing / (double) existing;
    // With 10 items, 2 missing gives 0.2 and passes, while 3 missing gives 0.3 and fails. With no
    // attached items, 0/0 is NaN, the test fails and the missing score is used. When the test
    // passes, at least one item is answered, so the mean never divides by zero.
    if (missingRatio < THRESHOLD) {
      // Extrapolate missing items with the mean of the filled out ones
      double mean = (double) sum / (double) filledOut;
      // Example: 10 items, 8 answered summing to 16, mean 2.0, score 16 + 2 × 2.0 = 20.0.
      myValue = (double) sum + (double) missing * mean;
      myValueIsValid = true;
    } else {
      myValue = MISSING_VALUE;
      myValueIsValid = false;
    }
    redisplay();
  }

  public void setValue(String value) {
    // The passed value is ignored; the score is always rebuilt from the attached fields.
    recompute();
  }

  public String getValue() {
    return Double.toString(myValue);
  }

  public String getFieldName() {
    return myFieldName;
  }

  public JComponent getComponent() {
    return this;
  }

  public JComponent getQuickComponent() {
    return null;
  }

  public void setEditMode(boolean edit) {}

  public void stateChanged(ChangeEvent e) {
    recompute();
  }


  public void recordChanged(RecordChangeEvent e) {
    redisplay();
  }

  public void allRecordsChanged(RecordChangeEvent e) {
    redisplay();
  }

}
