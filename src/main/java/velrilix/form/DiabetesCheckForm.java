/*
 * Plugin form that shows the DiabetesCheck layout without an icon; its action, save, init and load
 * hooks are all empty.
 */
package velrilix.form;

import java.awt.event.ActionEvent;

import velrilix.form.layout.DiabetesCheck;

public class DiabetesCheckForm extends PluginForm {

    public DiabetesCheckForm() {
        super("DiabetesCheck",null,"Diabetes-Check",new DiabetesCheck());
    }

    @Override
	protected void handleAction(ActionEvent e) {
    }

	@Override
	protected void save() {
	}

	@Override
	protected void init() {
	}

	@Override
	protected void load() {
	}
}
