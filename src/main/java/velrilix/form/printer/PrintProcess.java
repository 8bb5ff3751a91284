/*
 * Prints a list of value sets one asynchronous job at a time, with nextIndex as the shared cursor.
 * The constructor sizes the run, repeats a single form per index when no form list is given, shows
 * a status-bar progress bar and queues the first job. Each jobDone callback for the current job
 * creates and queues the next job. When none remains, the bar is removed and the listener receives
 * a "jobDone" action event. generalData must not be null, since its size is read directly.
 */
package velrilix.form.printer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import velrilix.Velrilix;
import velrilix.async.AsynchronousJob;
import velrilix.async.AsynchronousRequester;
import velrilix.database.ValueSet;
import velrilix.factory.IconFactory;
import velrilix.form.PluginForm;
import velrilix.gui.MProgressBar;

public class PrintProcess implements AsynchronousRequester {

	private Vector myGeneralData = null;
	private Vector myAdditionalData = null;
	private Vector myForms = null;
	private boolean myPrintToScreen;

	private AsynchronousPrintJob myJob;
	private int nextIndex;
	private int mySize;

	private ActionListener myListener = null;

	private MProgressBar myProgress;

	protected PrintProcess(PluginForm form, Vector forms, Vector generalData, Vector additionalData, ActionListener listener) {
		myForms = forms;
		myGeneralData = generalData;
		myAdditionalData = additionalData;
		myListener = listener;
		// The screen flag is copied once, so later changes to Printer.PRINT_TO_SCREEN do not
		// affect a running process.
		myPrintToScreen = Printer.PRINT_TO_SCREEN;

		nextIndex = 0;
		// mySize is the larger vector size, for example 3 general and 5 additional gives 5. Job
		// creation stops at the general size, so three jobs run while the text reads "of 5".
		mySize = generalData.size();
		if (additionalData != null && additionalData.size() > generalData.size()) {
			mySize = additionalData.size();
		}
		// With a single form, that form fills every slot, so elementAt(nextIndex) works for each
		// index.
		if (myForms == null) {
			myForms = new Vector();
			myForms.setSize(mySize);
			for (int i = 0; i < mySize; i++) {
				myForms.setElementAt(form,i);
			}
		}
		if (mySize > 0) {
			// The bar ranges from 0 to mySize-1, while setValue later receives nextIndex after its
			// increment, from 1 to mySize.
			myProgress = new MProgressBar(IconFactory.getIcon("buttonPrint"), null, 0, (mySize-1));
			Velrilix.screen.addStatusBarDisplay(myProgress);

			myJob = internalCreateNextJob();
			if (myJob != null) {
				myJob.queue();
			} else {
				Velrilix.screen.removeStatusBarDisplay(myProgress);
				notifyFinish();
			}
		} else {
			notifyFinish();
		}

	}

	public PrintProcess(PluginForm form, Vector generalData, Vector additionalData, ActionListener listener) {
		this(form, null, generalData, additionalData, listener);
	}

	public PrintProcess(Vector forms, Vector generalData, Vector additionalData, ActionListener listener) {
		this(null, forms, generalData, additionalData, listener);
	}

	private final void notifyFinish() {
		if (myListener != null) {
			myListener.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,"jobDone"));
		}
	}

	private AsynchronousPrintJob internalCreateNextJob() {
		// The number of jobs follows general data. Additional data that is absent, or too short
		// for the index, yields null for that job.
		if (nextIndex >= myGeneralData.size()) return null;
		ValueSet generalData = (nextIndex < myGeneralData.size()) ? (ValueSet) myGeneralData.elementAt(nextIndex) : null;
		ValueSet additionalData =
				(myAdditionalData == null)
				? null
				: (nextIndex < myAdditionalData.size())
				     ? (ValueSet) myAdditionalData.elementAt(nextIndex)
				     : null;
		PluginForm form = (PluginForm) myForms.elementAt(nextIndex);
		AsynchronousPrintJob newJob = new AsynchronousPrintJob(this,form,generalData,additionalData,myPrintToScreen);
		nextIndex++;
		myProgress.setValue(nextIndex);
		myProgress.setText("Drucke \""+form.getTabName()+"\" ("+nextIndex+" von "+mySize+"):");
		return newJob;
	}

	public final void jobDone(AsynchronousJob job) {
		// continue with the next job once the current one has finished
		if (job == myJob && job.getState() == 4) {
			myJob = internalCreateNextJob();
			if (myJob != null) {
				myJob.queue();
			} else {
				notifyFinish();
				Velrilix.screen.removeStatusBarDisplay(myProgress);
			}
		}
	}

}
