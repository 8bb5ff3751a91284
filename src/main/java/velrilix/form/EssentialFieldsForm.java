package velrilix.form;

import java.util.Iterator;
import java.util.Vector;

import velrilix.Velrilix;
import velrilix.database.NameSet;
import velrilix.database.TableFactory;
import velrilix.database.ValueSet;
import velrilix.domain.ProblemArea;
import velrilix.form.layout.Layout;
import velrilix.form.printer.Printer;
import velrilix.message.Message;
import velrilix.message.MessageDialog;
import velrilix.patient.Patient;

/**
 * Abstrakte Formular-Klasse. Prüft vor dem Speichern, ob alle unbedingt notwendigen Eingaben (essentiellen Felder) gefüllt wurden.
 *
 * @see velrilix.form.ProblemAreaForm
 */
public abstract class EssentialFieldsForm extends ProblemAreaForm {
    /**
     * Felder, die auf den Fehler-Report gedruckt werden.
     */
    private static final NameSet REPORT_FIELDS = new NameSet("instituts_nr,aufn_nr,nachname,vorname,strasse_nr,plz," +
            "ort,geb_datum,geschlecht,zimmer_nr,aufn_datum,entl_datum,kostentraeger,messages,domain,area");
    /**
     * Konstruktor.
     *
     * @param area problem area of this form
     * @param tFactory table factory for saving and loading patient data
     * @param layout screen layout
     */
    public EssentialFieldsForm(ProblemArea area, TableFactory tFactory, Layout layout) {
        super(area, tFactory, layout);
    }

    /**
     * Felder prüfen und für jedes fehlende Feld eine Meldung (Message) in die Fehlerliste eintragen.
     * Die Methode muss vom erbenden Objekt implementiert werden.
     *
     * @param errorList Liste der Fehlermeldungen
     */
    protected abstract void internalCheckData(Vector errorList);

    /**
     * Prüft die Eingaben vor dem Speichern; bei Fehlern werden diese angezeigt und ein Fehlerprotokoll gedruckt.
     *
     * @return always true
     */
    protected final boolean beforeSaveHook() {
        // Filled by the subclass with one Message for each missing field.
        Vector errorList = new Vector();
        internalCheckData(errorList);
        // Missing fields are reported and printed, but the save still goes ahead because both
        // branches return true.
        if (!errorList.isEmpty()) {
            internalProcessErrors(errorList);
            return true;
        }
        else {
            return true;
        }
    }

    /**
     * Verarbeiten von Fehlern. Wird von <code>beforeSaveHook()</code> aufgerufen, zeigt eine Fehlerliste an
     * und druckt einen Fehlerreport, wenn Fehler vorhanden sind.
     *
     * @param errorList Liste der Fehlermeldungen
     */
    private final void internalProcessErrors(Vector errorList) {
        MessageDialog dialog;
        if (errorList != null && !errorList.isEmpty()) {
            // fehlerliste anzeigen und report zusammenstellen
            dialog = new MessageDialog(Velrilix.screen.getDefaultDialogFrame(), "Hinweis", "Diese Felder müssen ausgefüllt sein:");
            ErrorReportForm report = new ErrorReportForm();
            StringBuffer reportBuffer = new StringBuffer("");
            Iterator errors = errorList.iterator();
            while (errors.hasNext()) {
                Message m = (Message)errors.next();
                String messageText = m.getMessage();
                if (m.getComment() != null) {
                    // The comment, when present, follows in parentheses, as in "PLZ (fehlt)".
                    messageText = messageText + " (" + m.getComment() + ")";
                }

                reportBuffer.append(messageText);
                // Messages are joined with ":" and no trailing separator: "Name" and "PLZ" give
                // "Name:PLZ".
                if (errors.hasNext()) {
                    reportBuffer.append(":");
                }

                dialog.print(m);
            }
            // The initial data must be a Patient; any other type fails this cast.
            Patient p = (Patient)getInitialData();
            ValueSet reportData = REPORT_FIELDS.createValueSet();
            reportData.setValue("instituts_nr", p.getValue("instituts_nr"));
            reportData.setValue("aufn_nr", p.getValue("aufn_nr"));
            reportData.setValue("nachname", p.getValue("nachname"));
            reportData.setValue("vorname", p.getValue("vorname"));
            reportData.setValue("strasse_nr", p.getValue("strasse_nr"));
            reportData.setValue("plz", p.getValue("plz"));
            reportData.setValue("ort", p.getValue("ort"));
            reportData.setValue("geb_datum", p.getValue("geb_datum"));
            reportData.setValue("geschlecht", p.getValue("geschlecht"));
            reportData.setValue("zimmer_nr", p.getValue("zimmer_nr"));
            reportData.setValue("aufn_datum", p.getValue("aufn_datum"));
            reportData.setValue("entl_datum", p.getValue("entl_datum"));
            reportData.setValue("kostentraeger", p.getValue("kostentraeger"));
            reportData.setValue("messages", reportBuffer.toString());
            reportData.setValue("domain", super.getProblemArea().getDomain().getName());
            reportData.setValue("area", super.getProblemArea().getName());

            // The report is printed before the dialog is shown, so its closing note can say the
            // protocol was printed.
            Printer.printPluginForm(report, reportData, false);

            dialog.print(new Message(null, "Unvollständige Eingaben", "Fehlerprotokoll wurde ausgedruckt", 2, "EssentialFieldsForm.internalProcessErrors(...)"));
            dialog.center();
            dialog.setResizable(false);
            dialog.show();
            dialog.finished();
        }
    }
}
