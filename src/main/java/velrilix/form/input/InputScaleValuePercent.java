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

/**
 * Diese Klasse holt sich von einem oder mehreren {@link InputMultiRadio} Feldern
 * die Antworten und summiert sie zu einem Skalenwert. Antworten mit dem Wert 9
 * gelten als nicht beantwortet. Fehlen weniger als 30 Prozent der Antworten,
 * werden die nicht beantworteten Fragen mit dem Mittelwert aller beantworteten
 * Fragen gefüllt, sonst ist der Wert ungültig.<p>
 * Danach wird der Prozentrang aus einem {@link velrilix.database.TableBuffer}
 * ermittelt, den dieses Element observiert.
 */

public class InputScaleValuePercent extends JTextField
  implements InputElement, ChangeListener, RecordChangeListener
{
  /**
   * Fehlende Antworten sind okay, solange sie 30 Prozent der Skala nicht erreichen
   */

  private static final double THRESHOLD = 0.3;

  /**
   * Fehlen zu viele Antworten der Skala, wird die Skala auf 99,9 gesetzt
   */

  private static final double MISSING_VALUE = 99.9;

  /**
   * Die Anzeige bei ungültigem Wert
   */

  private static final String DISPLAY_INVALID = "?";

  /**
   * Das Feld für Angst
   */

  public static final String FIELD_ANGST = "skala_angst";

  /**
   * Das Feld für Umgang mit der Krankheit
   */

  public static final String FIELD_UMGANG = "skala_umgang";

  /**
   * Das Feld für Depression
   */

  public static final String FIELD_DEPRESSION = "skala_depression";

  /**
   * Das Feld mit dem Prozentrang
   */

  public static final String FIELD_DISPLAY = "prozentrang";

  /**
   * Der Feldname, den ich zurückliefere... der wird hier verwaltet.
   */

  private String myFieldName;

  /**
   * Die Radiobuttons, aus denen die Skala berechnet wird.
   * @see InputMultiRadio
   */

  private Vector myComputationElements;

  /**
   * Der errechnete Wert
   */

  private double myValue;

  /**
   * Funktioniert die Errechnung?
   */

  private boolean myValueIsValid;

  /**
   * Der Puffer, der mir die Wertverteilung ausliest
   */

  private TableBuffer myPsBuffer;

  /**
   * Das Feld in diesem Puffer, das ich abfrage
   */

  private String myPsField;

  /**
   * Errechnet den Prozentrang für diese einzelne Scala: den höchsten Wert im
   * Feld transField aller Datensätze, deren Grenzwert im Feld psField kleiner
   * als scale ist. Ab 98.9 wird -1 geliefert.
   */

  public static int computePercentage(TableBuffer psBuffer, String psField, String transField, double scale)
  {
    // Scale values of 98.9 and above return -1 without reading the buffer. MISSING_VALUE (99.9)
    // falls in this range, so an invalid scale maps to -1.
    if (scale >= 98.9)
      return -1;

    int result = 0;
    // Column indexes are looked up once here, not for every record.
    int psFieldIndex = psBuffer.getSource().getFields().getIndex(psField);
    int displayFieldIndex = psBuffer.getSource().getFields().getIndex(transField);
    Iterator records = psBuffer.getRecords().iterator();
    ValueSet record;
    double threshold;
    int percentage;
    while (records.hasNext())
    {
      record = (ValueSet) records.next();
      try
      {
        threshold = Double.parseDouble(record.getValue(psFieldIndex));
        // The comparison is strict, so a record whose limit equals scale does not count. The
        // result is the largest percentile among matching records, or 0 if none match.
        if (scale > threshold)
        {
          percentage = Integer.parseInt(record.getValue(displayFieldIndex));
          if (percentage > result)
            result = percentage;
        }
      }
      catch (NumberFormatException e)
      {
        // A record whose limit or percentile does not parse is skipped, and the loop continues
        // with the next record.
        System.out.println(
          "InputScaleValue.computePercentage() : "
          + "Cannot parse to double");
        e.printStackTrace();
      }
    }
    return result;
  }


  /**
   * Errechnet den Prozentrang für diese einzelne Scala. Hier ist
   * {@link #FIELD_DISPLAY} das Feld mit dem Prozentrang.
   */
  public static int computePercentage(TableBuffer psBuffer, String psField, double scale)
  {
    return computePercentage(psBuffer, psField, FIELD_DISPLAY, scale);
  }

  /**
   * Erzeugt uns mit unserem relevanten Daten
   */

  public InputScaleValuePercent(String field, TableBuffer psBuffer, String psField)
  {
    // The field is four columns wide.
    super(4);
    myFieldName = field;
    myComputationElements = new Vector();
    // The value stays invalid until the first recompute() call from a radio button or from
    // setValue.
    myValue = MISSING_VALUE;
    myValueIsValid = false;
    myPsBuffer = psBuffer;
    myPsField = psField;
    // Any change in the distribution buffer triggers recompute() through recordChanged and
    // allRecordsChanged.
    myPsBuffer.addRecordChangeListener(this);
    // The field is disabled so it cannot be edited. Black disabled text keeps it readable.
    setDisabledTextColor(Color.black);
    setOpaque(false);
    setEnabled(false);
  }

  /**
   * Kommt ein Radioknopf neu dazu, wird er einfach eingereiht.
   */

  public void attach(InputMultiRadio radio)
  {
    myComputationElements.add(radio);
    radio.addChangeListener(this);
  }

  /**
   * Zeigt den Prozentrang an und übernimmt ihn als aktuellen Wert
   */

  private void redisplay()
  {
    // An invalid scale shows "?" instead of the number.
    setText(
      myValueIsValid ? Integer.toString(
        computePercentage(myPsBuffer, myPsField, myValue)) : DISPLAY_INVALID);
    // After this, myValue holds the percentile rank and no longer the raw scale. For an invalid
    // scale it becomes -1, because 99.9 is at least 98.9.
    myValue = computePercentage(myPsBuffer, myPsField, myValue);
  }

  /**
   * Neuberechnung
   */

  private void recompute()
  {
    double oldValue = myValue;
    int existing = myComputationElements.size();
    int filledOut = 0;
    int sum = 0;

    // Ziehs zusammen

    InputElement element;
    int elementValue;
    Iterator elements = myComputationElements.iterator();
    while (elements.hasNext())
    {
      element = (InputElement) elements.next();
      try
      {
        // Values that do not parse, including null and empty ones, are not counted as filled out.
        // They therefore add to the missing share.
        elementValue = Integer.parseInt(element.getValue());
        // The answer 9 means "not answered" and is left out of the sum.
        if (elementValue != 9)
        {
          filledOut++;
          sum += elementValue;
        } // if
      }
        catch (NumberFormatException e) {}
    } // while

    int missing = existing - filledOut;
    // With no attached radios this is 0.0/0.0, which is NaN. NaN < THRESHOLD is false, so the
    // result is invalid.
    double missingRatio = ((double)missing) / (double)existing;

    // Example with 10 items and 3 missing: 3/10 = 0.3 is not below 0.3, so the value is invalid.
    if (missingRatio < THRESHOLD)
    {
      // filledOut is never 0 here, because that would give a missing ratio of 1.0.
      double mean = ((double)sum) / ((double)filledOut);
      // Missing answers are filled with the mean of the given ones. Example: 8 of 10 answered with
      // sum 24 gives mean 3.0, so 24 + 2 * 3.0 = 30.0.
      myValue = ((double)sum) + ((double)missing) * mean;
      myValueIsValid = true;
    }
    else // missingRatio >= THRESHOLD
    {
      myValue = MISSING_VALUE;
      myValueIsValid = false;
    } // if

    // This converts the raw scale into the percentile that is shown and stored.
    redisplay();
  }


  /**
   * Wird verwendet, um die Neuberechnung auszulösen
   */

  public void setValue(String value)
  {
    // The argument is ignored. The value is always rebuilt from the attached radio buttons.
    recompute();
  }

  /**
   * Liefert den aktuellen Wert.
   */

  public String getValue()
  {
    // After redisplay() this is the percentile as a double, for example "42.0", or "-1.0" when
    // invalid.
    return Double.toString(myValue);
  }

  /**
   * Tut das, was der Name sagt.
   */

  public String getFieldName()
  {
    return myFieldName;
  }

  /**
   * Das ist meine Bildschirmdarstellung
   */

  public JComponent getComponent()
  {
    return this;
  }

    /**
   * Wird nicht angezeigt.
     * @return Wird nicht verwendet
     */

  public JComponent getQuickComponent()
  {
    return null;
  }

  /**
   * Nur lesen
   */

  public void setEditMode(boolean edit)
  {
  }

  /**
   * Wenn ein Radiobutton umgelegt wird, wird neu berechnet.
   */

  public void stateChanged(ChangeEvent e)
  {
    recompute();
  }

  /**
   * Ändert sich ein Datensatz im Puffer, wird neu angezeigt.
   */

  public void recordChanged(RecordChangeEvent e)
  {
    // A changed distribution rebuilds the raw scale and repeats the percentile lookup on it.
    recompute();
  }

  /**
   * Wenn sich alles ändert, wird ebenfalls neu angezeigt.
   */

  public void allRecordsChanged(RecordChangeEvent e)
  {
    recompute();
  }
}
