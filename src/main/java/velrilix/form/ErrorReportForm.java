/*
 * Print-only form titled "Fehlerreport" that EssentialFieldsForm fills with report data and
 * prints. Its content comes from ErrorReportLayout, and its action, save, init and load hooks do
 * nothing.
 */
package velrilix.form;

import java.awt.event.ActionEvent;

import velrilix.form.layout.ErrorReportLayout;

/**
 * ErrorReportForm.java :: Formular zum Drucken von Fehlerreports bei unvollständigen Eingaben.
 * 
 * @see velrilix.form.PluginForm
 */
public class ErrorReportForm extends PluginForm {

    /**
     * Konstruktor.
     */
    public ErrorReportForm() {
        super("Fehlerreport", 
              null, 
              "Fehlerreport", 
              new ErrorReportLayout());        
    }
    
    protected void handleAction(ActionEvent e) {

    }

    protected void save() {
        
    }

    protected void init() {
        
    }  
     
    protected void load() {
    }     
}
