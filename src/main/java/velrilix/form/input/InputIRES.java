/*
 * Shows a read-only score built from groups of multi-radio answers, or the percentage that score
 * maps to in a lookup table. The attach methods sort radios into five groups, and each change
 * event from any radio triggers recompute. recompute collects the answers in each group that are
 * not missing and computes a score only when all 17 expected answers are present. The result goes
 * into myValue, and the percentage flag decides whether the field shows the score cut to one
 * decimal or the result of computePercentage against the table buffer.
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

public class InputIRES extends JTextField implements InputElement, ChangeListener, RecordChangeListener {
    private static final double MISSING_VALUE = 99.9;

    public static final String FIELD_DIABETES = "diabetes";
    public static final String FIELD_DISPLAY = "prozentrang";

    /**
     * Returns the largest integer in transField among records whose psField threshold lies
     * strictly below scale. It returns 0 when no threshold is below scale and -1 for any scale of
     * 98.9 or more, which covers the 99.0 and 99.9 placeholders this class stores. Example:
     * records (2.0, 10), (5.0, 40), (8.0, 70) with scale 6.1 pass the first two and return 40.
     */
    public static int computePercentage(TableBuffer psBuffer, String psField, String transField, double scale) {
        int result = 0;

        if (scale >= 98.9) {
            return -1;
        }

        int psFieldIndex = psBuffer.getSource().getFields().getIndex(psField);
        int displayFieldIndex = psBuffer.getSource().getFields().getIndex(transField);

        for (Iterator records = psBuffer.getRecords().iterator(); records.hasNext();) {
            ValueSet record = (ValueSet) records.next();
            // A record whose threshold or percentage text does not parse is reported on the
            // console and skipped, and the other records still count.
            try {
                double threshold = Double.parseDouble(record.getValue(psFieldIndex));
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

    /**
     * One list per question group; the attach order fixes which array slot each answer lands in
     * during recompute.
     */
    private Vector myRiskElements = new Vector();
    private Vector myPainElements = new Vector();
    private Vector myBurnoutElements = new Vector();
    private Vector myProfessionElements = new Vector();
    private Vector myScoreElements = new Vector();

    /**
     * Holds 99.9 until the first recompute and 99.0 while answers are missing; in percentage mode
     * it is replaced by the looked-up percentage.
     */
    private double myValue;

    private boolean myPercentage;
    private TableBuffer myPsBuffer;
    private String myFieldName;

    public InputIRES(String field, TableBuffer psBuffer, boolean percentage) {
        super(4);

        myFieldName = field;
        myValue = 99.9;
        myPsBuffer = psBuffer;
        myPercentage = percentage;

        // The field is only for display: it stays disabled, and the black disabled text colour
        // keeps the value readable.
        setDisabledTextColor(Color.black);
        setOpaque(false);
        setEnabled(false);
    }

    public void attachrisk(InputMultiRadio radio) {
        myRiskElements.add(radio);
        // Registering this as listener makes every change of the radio rerun recompute; the other
        // attach methods work the same way.
        radio.addChangeListener(this);
    }

    public void attachpain(InputMultiRadio radio) {
        myPainElements.add(radio);
        radio.addChangeListener(this);
    }

    public void attachburnout(InputMultiRadio radio) {
        myBurnoutElements.add(radio);
        radio.addChangeListener(this);
    }

    public void attachprofession(InputMultiRadio radio) {
        myProfessionElements.add(radio);
        radio.addChangeListener(this);
    }

    public void attachscore(InputMultiRadio radio) {
        myScoreElements.add(radio);
        radio.addChangeListener(this);
    }

    private void redisplay() {
        // Shows the value cut after the first decimal digit, e.g. 4.567 becomes "4.5".
        String text = Double.toString(myValue);
        setText(text.substring(0, text.indexOf('.') + 2));
    }

    private void redisplayPercentage() {
        // Both the text and myValue take the looked-up percentage, so getValue then reports the
        // percentage rather than the score.
        setText(Integer.toString(computePercentage(myPsBuffer, FIELD_DIABETES, FIELD_DISPLAY, myValue)));
        myValue = computePercentage(myPsBuffer, FIELD_DIABETES, FIELD_DISPLAY, myValue);
    }

    private void recompute() {
        // The array sizes match the expected answer counts per group, 6 + 2 + 3 + 3 + 3 = 17,
        // which is the total checked below.
        int[] riskValues = new int[6];
        int[] painValues = new int[2];
        int[] burnoutValues = new int[3];
        int[] professionValues = new int[3];
        int[] scoreValues = new int[3];

        int i = 0;
        int t = 0;
        for (Iterator elements = myRiskElements.iterator(); elements.hasNext();) {
            InputElement element = (InputElement) elements.next();
            try {
                int elementValue = Integer.parseInt(element.getValue());
                // An answer of 9 marks a missing answer and is not counted, and text that does not
                // parse is skipped the same way.
                if (elementValue != 9) {
                    riskValues[i] = elementValue;
                    i++;
                }
            } catch (NumberFormatException e) {
            }
        }
        t = t + i;
        i = 0;
        for (Iterator elements = myPainElements.iterator(); elements.hasNext();) {
            InputElement element = (InputElement) elements.next();
            try {
                int elementValue = Integer.parseInt(element.getValue());
                if (elementValue != 9) {
                    painValues[i] = elementValue;
                    i++;
                }
            } catch (NumberFormatException e) {
            }
        }
        t = t + i;
        i = 0;
        for (Iterator elements = myBurnoutElements.iterator(); elements.hasNext();) {
            InputElement element = (InputElement) elements.next();
            try {
                int elementValue = Integer.parseInt(element.getValue());
                if (elementValue != 9) {
                    burnoutValues[i] = elementValue;
                    i++;
                }
            } catch (NumberFormatException e) {
            }
        }
        t = t + i;
        i = 0;
        // rentner stays true only when no profession radio has a numeric answer other than 9.
        boolean rentner = true;
        for (Iterator elements = myProfessionElements.iterator(); elements.hasNext();) {
            InputElement element = (InputElement) elements.next();
            try {
                int elementValue = Integer.parseInt(element.getValue());
                if (elementValue != 9) {
                    rentner = false;
                    professionValues[i] = elementValue;
                    i++;
                }
            } catch (NumberFormatException e) {
            }
        }
        // Retirees answer no profession items; count them as complete
        if (rentner) i = 3;
        t = t + i;
        i = 0;
        for (Iterator elements = myScoreElements.iterator(); elements.hasNext();) {
            InputElement element = (InputElement) elements.next();
            try {
                int elementValue = Integer.parseInt(element.getValue());
                if (elementValue != 9) {
                    scoreValues[i] = elementValue;
                    i++;
                }
            } catch (NumberFormatException e) {
            }
        }
        t = t + i;

        // Only a complete set of answers yields a score; any count short of 17 falls to the
        // placeholder branch.
        if (t == 17) {
            // The fifth and sixth risk answers count triple, e.g. answers 1,1,1,1,2,2 give 4 + 3 ×
            // 4 = 16.
            double risk = riskValues[0] + riskValues[1] + riskValues[2] + riskValues[3] + 3 * (riskValues[4] + riskValues[5]);
            // Product of the two pain answers scaled by 10/16, e.g. 2 and 4 give 8 × 10 / 16 =
            // 5.0.
            double pain = painValues[0] * painValues[1] * 10 / 16.0;
            double burnout = (burnoutValues[0] + burnoutValues[1] + burnoutValues[2]) * 10 / 9.0;
            double profession = (professionValues[0] + professionValues[1] + professionValues[2]) * 10 / 9.0;
            double score = 0.0;
            // Without profession answers the profession term is left out and the mean runs over
            // six terms instead of seven; the first and third score answers enter as 10 minus a
            // multiple, the second directly.
            if (rentner)
                score = (10.0 - 2.5 * scoreValues[0] + 3.33 * scoreValues[1] + (10.0 - 3.33 * scoreValues[2]) + risk + pain + burnout) / 6.0;
            else
                score = (10.0 - 2.5 * scoreValues[0] + 3.33 * scoreValues[1] + (10.0 - 3.33 * scoreValues[2]) + risk + pain + burnout + profession) / 7.0;
            myValue = score;

            if (!myPercentage) {
                redisplay();
            } else {
                redisplayPercentage();
            }

        } else {
            // 99.0 marks an incomplete score; in percentage mode computePercentage turns it into
            // -1, otherwise the field shows 99.0.
            myValue = 99.0;
            if (!myPercentage) {
                redisplay();
            } else {
                redisplayPercentage();
            }
        }

    }

    /**
     * The shown value is derived from the radios, so the incoming value is ignored and the score
     * is rebuilt instead.
     */
    public void setValue(String value) {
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

    public void setEditMode(boolean edit) {
    }

    public void stateChanged(ChangeEvent e) {
        recompute();
    }

    public void recordChanged(RecordChangeEvent e) {
    }

    public void allRecordsChanged(RecordChangeEvent e) {
    }

}
