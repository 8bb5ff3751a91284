/*
 * Read-only overview form that passes two table buffers to a ProblemblattLayout. Its action, load,
 * save and init hooks are empty, so the layout does all display.
 */
package velrilix.form;

import java.awt.event.ActionEvent;

import velrilix.database.TableBuffer;
import velrilix.form.layout.ProblemblattLayout;

public class InfoSheetForm extends PluginForm {
      
   public InfoSheetForm(TableBuffer bIres, TableBuffer bScores) {
      super(
         "Übersicht", null,
         "Übersicht über die Patientendaten",
         new ProblemblattLayout(bIres, bScores)
      );
   }
   
   protected void handleAction(ActionEvent e) {
   }

   protected void save() {
   }

   protected void load() {
   }
   
   protected void init() {
   }

}
