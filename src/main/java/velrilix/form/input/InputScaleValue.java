/*
 * Computes the same extrapolated item score as InputScale from attached radio fields, but displays
 * a percentage looked up in a table buffer. Attached fields trigger recompute through
 * stateChanged, while table changes only redo the lookup through redisplay. computePercentage
 * scans every buffered record, keeps those whose threshold in the given field is below the score,
 * and returns the largest display value among them. An invalid score shows "?" instead of a
 * lookup.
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
import velrilix.database.ValueSet;
import velrilix.database.event.RecordChangeEvent;
import velrilix.database.event.RecordChangeListener;

public class InputScaleValue extends JTextField implements InputElement, ChangeListener, RecordChangeListener {
  /**
   * Less than 30% of the items to average may be missing
   */
  private static final double THRESHOLD = 0.3;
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
  private String myPsField;

  public static int computePercentage(TableBuffer psBuffer, String psField, String transField, double scale) {
    // Scores of 98.9 or more, which include the 99.9 missing score, return -1 without reading the
    // table.
    if (scale >= 98.9) return -1; 
    int result = 0;
    int psFieldIndex = psBuffer.getSource().getFields().getIndex(psField);
    int displayFieldIndex = psBuffer.getSource().getFields().getIndex(transField);
    for (Iterator records = psBuffer.getRecords().iterator(); records.hasNext(); ) {
      ValueSet record = (ValueSet) records.next();
      try {
        double threshold = Double.parseDouble(record.getValue(psFieldIndex));
        // Every record whose threshold lies strictly below the score counts, and the largest
        // percentage wins, so record order does not matter. With thresholds 10, 20 and 30 mapped
        // to 25, 50 and 75, a score of 22 gives 50. A score at or below every threshold gives 0.
        if (scale > threshold) {
          int percentage = Integer.parseInt(record.getValue(displayFieldIndex));
          if (percentage > result) {
            result = percentage;
          }
        }
      } catch (NumberFormatException e) {
          System.out.println("InputScaleValue.computePercentage() : Cannot parse to double");
          e.printStackTrace();
      }
    }
    return result;
  }

  public static int computePercentage(TableBuffer psBuffer, String psField, double scale) {
    // Uses the "prozentrang" field for the displayed percentage.
    return computePercentage(psBuffer, psField, FIELD_DISPLAY, scale);  
  }

  public InputScaleValue(String field, TableBuffer psBuffer, String psField) {
    super(4);
    myFieldName = field;
    myComputationElements = new Vector();
    myValue = MISSING_VALUE;
    myValueIsValid = false;
    myPsBuffer = psBuffer;
    myPsField = psField;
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
    // Valid scores show the integer from computePercentage against the stored field; invalid ones
    // skip the lookup.
    setText(myValueIsValid ? Integer.toString(computePercentage(myPsBuffer, myPsField, myValue)) : DISPLAY_INVALID);  
  }

  private void recompute() {
    double oldValue = myValue;
    int existing = myComputationElements.size();
    int filledOut = 0;
    int sum = 0;
    for (Iterator elements = myComputationElements.iterator(); elements.hasNext(); ) {
      InputElement element = (InputElement) elements.next();
      try {
        int elementValue = Integer.parseInt(element.getValue());
        if (elementValue != 9) {
          ++filledOut;
          sum += elementValue;
        }
      } catch (NumberFormatException e) {}
    }
    int missing = existing - filledOut;
    double missingRatio = (double) missing / (double) existing;
    // Below 30 percent missing, the gaps are filled with the mean; otherwise the score is invalid.
    // With no attached fields, the ratio is NaN and the score is invalid.
    if (missingRatio < THRESHOLD) {
      // Extrapolate missing items with the mean of the filled out ones
      double mean = (double) sum / (double) filledOut;
      myValue = (double) sum + (double) missing * mean;
      myValueIsValid = true;
    } else {
      myValue = MISSING_VALUE;
      myValueIsValid = false;
    }
    redisplay();
  }

  public void setValue(String value) {
    // Ignores the given value and rebuilds the score from the attached fields.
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
