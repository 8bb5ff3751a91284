/*
 * Builds the form for editing an institute's data: its number, two name lines, postal and house
 * address, two contact persons and an ADDK quality-management number. Eleven input elements are
 * created, collected in a vector and handed to the returned EditInstituteLayoutInstance; the
 * layout only places their components. The grid has four columns, with right-aligned labels in
 * column 0 and inputs spanning columns 1 to 3. The postcode rows differ: they split into postcode,
 * dash and city.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JLabel;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputInstituteNumber;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputText;
import velrilix.form.input.TextEcho;
import velrilix.gui.BoldText;

public class EditInstituteLayout extends GridBagSectionLayout {
  
  protected LayoutInstance prepareLayout(boolean forPrint) { 
    
    /* Alle darzustellenden Eingabeelemente mit jeweiligem Layout-Platzhalter setzen.
     *     Das ist die Verbindung zum "eigentlichen" Datenobjekt
     */
    Vector myInputElements = new Vector();
    
    /* Darzustellende Eingabefelder erzeugen */
    InputElement inputInstitutsNummer = new InputInstituteNumber("instituts_nr");
    InputElement inputName1           = new InputText("institut_name1");
    InputElement inputName2           = new InputText("institut_name2");
    InputElement inputStrasse         = new InputText("institut_strasse");
    // Postfach is declared as InputText rather than InputElement so setColumns can be called on
    // it.
    InputText inputPostfach       = new InputText("institut_post");
    inputPostfach.setColumns(8);
    // The number inputs get their width here; without columns they show as a sliver.
    InputInteger inputPlzHaus         = new InputInteger("institut_plz_hausanschrift");
    inputPlzHaus.setColumns(5);
    InputInteger inputPlzPost         = new InputInteger("institut_plz_postanschrift");
    inputPlzPost.setColumns(5);
    InputText inputOrt            = new InputText("institut_ort");
    InputElement inputAnsprechpartner1= new InputText("institut_ansprechpartner1");
    InputElement inputAnsprechpartner2= new InputText("institut_ansprechpartner2");
    InputInteger inputAddk            = new InputInteger("institut_nr_addk");
    inputAddk.setColumns(6);
    
    // Every field is added to the vector exactly once; the city appears once here even though it
    // is shown in both address blocks.
    myInputElements.add(inputInstitutsNummer);
    myInputElements.add(inputName1);
    myInputElements.add(inputName2);
    myInputElements.add(inputStrasse);
    myInputElements.add(inputPostfach);
    myInputElements.add(inputPlzHaus);
    myInputElements.add(inputPlzPost);
    myInputElements.add(inputOrt);
    myInputElements.add(inputAnsprechpartner1);
    myInputElements.add(inputAnsprechpartner2);
    myInputElements.add(inputAddk);
    
    /* Erzeuge das Layout */
    int i=0;    // horizont. index
    int k=0;    // vertik. index
    
    super.setColumnNumber(4);
    add( i,k++,4,new BoldText("Institut:"));
    add( i  ,k,  new JLabel("Institutsnummer:",null,JLabel.RIGHT));
    add( i+1,k++,3,    inputInstitutsNummer.getComponent(),17);
    add( i  ,k  ,  new JLabel("Name:",null,JLabel.RIGHT));
    add( i+1,k++,3,    inputName1.getComponent());
    add( i  ,k  ,  new JLabel("(weiterer Name)",null,JLabel.RIGHT));
    add( i+1,k++,3,    inputName2.getComponent());
    addSpace(8);
    add( i,k++,4,new Separator(Color.gray));
    add( i,k++,4,new BoldText("Postanschrift:"));
    add( i  ,k  ,  new JLabel("Postfach:",null,JLabel.RIGHT));
    add( i+1,k++,3,    inputPostfach.getComponent(),17);
    add( i  ,k  ,  new JLabel("PLZ - Ort:",null,JLabel.RIGHT));
    // The postal address uses inputPlzPost, while the house address below uses inputPlzHaus, so
    // the two postcodes are separate fields.
    add( i+1,k  ,0.0,  inputPlzPost.getComponent());
    add( i+2,k  ,0.0,  new JLabel(" - ",JLabel.CENTER));
    add( i+3,k++  ,    inputOrt.getComponent());
    addSpace(8);
    add( i,k++,4,new BoldText("Haus- und Lieferanschrift:"));
    add( i  ,k  ,  new JLabel("Strasse-Nr.:",null,JLabel.RIGHT));
    add( i+1,k++,3,    inputStrasse.getComponent());
    add( i  ,k  ,  new JLabel("PLZ - Ort:",null,JLabel.RIGHT));
    add( i+1,k  ,0.0,  inputPlzHaus.getComponent());
    add( i+2,k  ,0.0,  new JLabel(" - ",JLabel.CENTER));
    // The house address has no city input of its own: it shows a TextEcho built from inputOrt, and
    // no separate field enters the element list.
    add( i+3,k++,      new TextEcho(inputOrt));
    addSpace(8);
    add( i,k++,4,new Separator(Color.gray));
    add( i,k++,4,new BoldText("Ansprechpartner:"));
    add( i  ,k  ,  new JLabel("1:",null,JLabel.RIGHT));
    add( i+1,k++,3,    inputAnsprechpartner1.getComponent());
    add( i  ,k  ,  new JLabel("2:",null,JLabel.RIGHT));
    add( i+1,k++,3,    inputAnsprechpartner2.getComponent());
    addSpace(8);
    add( i,k++,4,new Separator(Color.gray));
    add( i,k++,4,new BoldText("ADDK-Qualitätsmanagement:"));
    add( i  ,k  ,  new JLabel("Nummer:",null,JLabel.RIGHT));
    add( i+1,k++,3,    inputAddk.getComponent(),17);
    
    return new EditInstituteLayoutInstance(myInputElements);
  }
}
