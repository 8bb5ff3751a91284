/*
 * Runs one form print as a job on an executor shared by every instance. The constructor stores the
 * form, its two value sets and the screen flag, and queue hands the job to that executor. doJob
 * then fills the cached print layout, applies page suppression, builds a Book and prints or
 * previews it. The result is recorded as OK or ERROR; until doJob finishes, getResult returns
 * NONE.
 */
package velrilix.form.printer;

import java.awt.print.Book;

import velrilix.async.AsynchronousExecutor;
import velrilix.async.AsynchronousJob;
import velrilix.async.AsynchronousRequester;
import velrilix.database.ValueSet;
import velrilix.form.PluginForm;

public class AsynchronousPrintJob extends AsynchronousJob {

	private static final AsynchronousExecutor staticExecutor = new AsynchronousExecutor();

	public static final int NONE = 1;
	public static final int OK = 0;
	public static final int ERROR = -1;

	private ValueSet myGeneralData = null;
	private ValueSet myAdditionalData = null;
	private PluginForm myForm = null;
	private boolean myPrintToScreen;

	/**
	 * Reads NONE until doJob has run, then OK if printBook reported success or ERROR otherwise.
	 */
	private int myResult = NONE;

	public AsynchronousPrintJob(AsynchronousRequester requester, PluginForm form, ValueSet generalData, ValueSet additionalData, boolean toScreen) {
		super(requester);
		myForm = form;
		myGeneralData = generalData;
		myAdditionalData = additionalData;
		myPrintToScreen = toScreen;
		myResult = NONE;
	}

	public final int getResult() {
		return myResult;
	}

	@Override
	protected synchronized void doJob() {
		MPrintLayout pLayout = Printer.getPrintLayout(myForm.getFormLayout());
		myForm.fillIntoForm(pLayout.layoutInstance, myGeneralData, myAdditionalData);
		if (myGeneralData != null) pLayout.hidePages(myGeneralData);
		// Each hidePages call rewrites every page flag, so when both sets are present the
		// additional data's suppressPage keys decide.
		if (myAdditionalData != null) pLayout.hidePages(myAdditionalData);
		Book bookToPrint = Printer.createBook(pLayout);
		// ask is false, so no print dialog appears.
		boolean success = Printer.printBook(bookToPrint, false, myPrintToScreen, myForm.getName());
		myResult = success ? OK : ERROR;
	}

	public void queue() {
		// only queue jobs that have not been queued yet
		if (super.getState() < 1) {
			staticExecutor.queueJob(this);
		}
	}

}
