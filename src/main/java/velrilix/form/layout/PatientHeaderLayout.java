/*
 * Builds a five-column grid that shows a patient's institute number, admission number, surname,
 * first name, birth date, sex, admission date and room number as labelled input fields.
 * prepareLayout creates the eight input elements and places each element's component beside its
 * label. It lays a black frame over the name and date block and hands all eight elements to a
 * ConcreteLayoutInstance. A white separator fills row 0. Columns 0 to 3 of rows 1 to 4 hold the
 * personal data, and column 4 stacks the institute and admission numbers under their labels.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

import velrilix.form.input.InputDate;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputInstituteNumber;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputSex;
import velrilix.form.input.InputText;
import velrilix.gui.MLabel;

/**
 * Erstellt Formulare mit den allgemeinen Patientendaten
 * bei Masken, in denen diese Daten zur Info gezeigt werden sollen.
 * Dazu gehören Institutsnummer, Aufnahmenummer, Nachname, Vorname, Geburtsdatum,
 * Geschlecht, Aufnahmedatum und Zimmernummer.
 */

public class PatientHeaderLayout extends GridBagSectionLayout {
    public PatientHeaderLayout() {
    }

    /**
     * The forPrint flag is not read here, so screen and print get the same components.
     */
    @Override
    protected LayoutInstance prepareLayout(boolean forPrint) {
        Vector myInputElements = new Vector();

        // handle institution and case number
        InputInstituteNumber inputInstitute = new InputInstituteNumber("instituts_nr");
        InputInteger inputAufnahmenummer = new InputInteger("aufn_nr",null,"",false);
        inputAufnahmenummer.setColumns(6);
        inputAufnahmenummer.setHorizontalAlignment(SwingConstants.CENTER);

        // handle patient's name and birthdate
        InputElement inputNachname = new InputText("nachname","",false);
        InputElement inputVorname = new InputText("vorname","",false);
        InputDate inputGeburtsdatum = new InputDate("geb_datum",null,false);
        inputGeburtsdatum.setHorizontalAlignment(SwingConstants.CENTER);

        // handle sex, date of admission and room number
        InputSex inputGeschlecht = new InputSex("geschlecht","M","W","?",null,false);
        InputDate inputAufnahmedatum = new InputDate("aufn_datum",null,false);
        inputAufnahmedatum.setHorizontalAlignment(SwingConstants.CENTER);
        InputInteger inputZimmernummer = new InputInteger("zimmer_nr",null,"",false);
        inputZimmernummer.setColumns(4);
        inputZimmernummer.setHorizontalAlignment(SwingConstants.CENTER);

        // This order differs from the screen: surname, birth date, first name, then sex, room
        // number and admission date. Code that walks the instance's elements sees this sequence.
        myInputElements.add(inputInstitute);
        myInputElements.add(inputAufnahmenummer);
        myInputElements.add(inputNachname);
        myInputElements.add(inputGeburtsdatum);
        myInputElements.add(inputVorname);
        myInputElements.add(inputGeschlecht);
        myInputElements.add(inputZimmernummer);
        myInputElements.add(inputAufnahmedatum);

        // The separator takes row 0, and the post-increment leaves line at 1. line is never
        // increased again, so the offsets +0 to +3 put the patient data in rows 1 to 4.
        int line=0;
        super.setColumnNumber(5);
        super.setDefaultInsetsHeight(0,0);

        super.add(0, line++, 4, new Separator(Color.white));

        // labels for the field to complete
        super.add(0, line+0, 0., new MLabel(" Nachname:", SwingConstants.RIGHT));
        super.add(0, line+1, 0., new MLabel(" Vorname:", SwingConstants.RIGHT));
        super.add(0, line+2, 0., new MLabel(" Geb.-Datum:", SwingConstants.RIGHT));
        super.add(0, line+3, 0., new MLabel(" Aufn.-Datum:", SwingConstants.RIGHT));

        // labels for sex and room number
        super.add(2, line+2, 0., new MLabel(" Geschlecht:",  SwingConstants.RIGHT));
        super.add(2, line+3, 0., new MLabel(" Zimmer-Nr.:",  SwingConstants.RIGHT));

        // Column 4 stacks label over value. The institute label is in row 1 and its field in row
        // 2; the admission label is in row 3 and its field in row 4.
        super.add(4, line+0, new MLabel("Institutsnummer:", SwingConstants.CENTER));
        super.add(4, line+2, new MLabel("Aufnahmenummer:", SwingConstants.CENTER));

        // input elements for the field to complete
        super.add(1, line+0, 2, inputNachname.getComponent());
        super.add(1, line+1, 2, inputVorname.getComponent());
        super.add(1, line+2, inputGeburtsdatum.getComponent(),GridBagConstraints.WEST);
        super.add(1, line+3, inputAufnahmedatum.getComponent(),GridBagConstraints.WEST);

        // input elements for sex and room number
        super.add(3, line+2, inputGeschlecht.getComponent(),GridBagConstraints.WEST);
        super.add(3, line+3, inputZimmernummer.getComponent(),GridBagConstraints.WEST);

        // make frame around the patient data
        MLabel label = new MLabel("");
        label.setOpaque(false);
        label.setBorder(BorderFactory.createLineBorder(Color.black));
        super.add(0, line+0, 4, line+4, 0., 0., label,
                GridBagConstraints.CENTER, 1, new Insets(0,0,0,0), 0, 0);

        // institute number and admission number
        super.add(4, line+1, inputInstitute.getComponent(),GridBagConstraints.CENTER);
        super.add(4, line+3, inputAufnahmenummer.getComponent(),GridBagConstraints.CENTER);
        // The returned instance carries only the element list; the labels and the frame are not
        // part of it.
        return new ConcreteLayoutInstance(myInputElements);
    }
}
