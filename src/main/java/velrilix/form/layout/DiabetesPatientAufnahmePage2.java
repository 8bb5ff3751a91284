/*
 * Builds the second page of the diabetes patient intake form: five questions on hospital stays,
 * self-help group membership and DMP enrolment, with six input elements collected into the vector
 * handed to the returned ConcreteLayoutInstance. Each question adds a spacer, its text rows and
 * then a row holding the answer widget. When forPrint is true, the answer row also gets margin
 * text for its inputs. For that reason k stays on the answer row until that call and is advanced
 * only afterwards.
 */
package velrilix.form.layout;

import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;

public class DiabetesPatientAufnahmePage2 extends GridBagSectionLayout {
  protected LayoutInstance prepareLayout(boolean forPrint) {
    /* Alle darzustellenden Eingabeelemente mit jeweiligem Layout-Platzhalter setzen.
     *     Das ist die Verbindung zum "eigentlichen" Datenobjekt
     */
    Vector myInputElements = new Vector();
    
    /* Darzustellende Eingabefelder erzeugen */
    InputElement input_pd1sta = InputMultiRadio.createYesNo("pd1sta");
    InputElement input_pd1dfz = InputMultiRadio.createYesNo("pd1dfz");
    // pd1dft takes the day count asked for after pd1dfz; both sit on one answer row and share one
    // margin text in print.
    InputInteger input_pd1dft = new InputInteger("pd1dft",null,"999",true);
    input_pd1dft.setColumns(4);
    InputElement input_pd1sh = InputMultiRadio.createYesNo("pd1sh");
    InputElement input_pd1dmp = InputMultiRadio.createYesNo("pd1dmp");
    InputInteger input_pd1koz = new InputInteger("pd1koz",null,"99",true);
    input_pd1koz.setColumns(3);

    myInputElements.add(input_pd1sta);
    myInputElements.add(input_pd1dfz);
    myInputElements.add(input_pd1dft);
    myInputElements.add(input_pd1sh);
    myInputElements.add(input_pd1dmp);
    myInputElements.add(input_pd1koz);
    
    /* Erzeuge das Layout */
    int i=0;    // horizont. index
    int k=0;    // vertik. index
    
    // Eight columns are used; the question rows span the full width, while answer rows start at
    // column 0 or 1.
    super.setColumnNumber(8);

    if (forPrint)
      addSpace(4);
    add(i,k++,8,new Separator());
    
    addSpace(8);
    add(i,k++,8,new BoldText("Wie oft waren Sie in den letzten 12 Monaten stationär im Krankenhaus wegen eines Komas"));
    add(i,k++,8,new BoldText("durch übermäßig hohe Blutzuckerwerte?"));
    MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT,4,0));
    panel.add(input_pd1koz.getComponent());
    panel.add(new MLabel("mal"));
    // The count field and its "mal" label share one left-aligned panel, so they stay side by side
    // in a single cell at column 1, one column in from the question.
    add( i+1,k,panel);
    if (forPrint)
      setMarginText(k,input_pd1koz);
    k++;
    
    addSpace(8);
    add(i,k++,9,new MTextDisplay("Waren Sie in den letzten 12 Monaten wegen erhöhter HbA1c-Werte stationär im Krankenhaus? ",'B',forPrint));
    add(i,k,3,input_pd1sta.getComponent());
    if (forPrint)
      setMarginText(k,input_pd1sta);      
    k++;      
    
    addSpace(8);
    add(i,k++,8,new MTextDisplay("Waren Sie in den letzten 12 Monaten stationär im Krankenhaus wegen eines diabetischen Fußgeschwürs? ",'B',forPrint));
    add(i,k,3,input_pd1dfz.getComponent());
    add(i+3,k,2,new MLabel("wenn ja, etwa ",MLabel.RIGHT));
    add( i+5,k,  input_pd1dft.getComponent(),10);
    add( i+6,k, new MLabel("Tage"));
    // Both inputs on this row go into one margin text call, because they share the same row index
    // k.
    if (forPrint)
      setMarginText(k,input_pd1dfz,input_pd1dft);      
    k++;      
    
    addSpace(8);
    add(i,k++,9,new BoldText("Sind Sie Mitglied einer Selbsthilfeorganisation (z.B. Diabetikerbund)?"));
    add(i,k,3,input_pd1sh.getComponent());
    if (forPrint)
      setMarginText(k,input_pd1sh);
    k++;      
    
    addSpace(8);
    add(i,k++,9,new BoldText("Sind Sie wegen Diabetes in ein besonderes Behandlungsprogramm Ihrer Krankenkasse (DMP) eingeschrieben?"));
    add(i,k,3,input_pd1dmp.getComponent());
    if (forPrint)
      setMarginText(k,input_pd1dmp);      
    k++;
    
    return new ConcreteLayoutInstance(myInputElements);
  }
}
