/*
 * Builds a PluginForm from "ADDK", a null, a German title and a new Addk layout; its init, action,
 * save and load overrides do nothing.
 */
package velrilix.form;

import java.awt.event.ActionEvent;

import velrilix.form.layout.Addk;

public class AddkForm extends PluginForm {
    
    public AddkForm() {
        super("ADDK", null, "Diagnosen ADDK", new Addk());
    }
    
    protected void init() {        
    }
    
    protected void handleAction(ActionEvent e) {                
    }

    protected void save() {
    }
    
    protected void load() {
    }
}
