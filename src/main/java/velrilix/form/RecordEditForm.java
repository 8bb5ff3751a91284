package velrilix.form;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JPanel;

import velrilix.async.AsynchronousJob;
import velrilix.async.AsynchronousRequester;
import velrilix.database.AsynchronousLoadJob;
import velrilix.database.Table;
import velrilix.database.ValueSet;
import velrilix.database.WriteError;
import velrilix.database.event.RecordChangeEvent;
import velrilix.database.event.RecordChangeListener;
import velrilix.database.filter.Filter;
import velrilix.form.input.InputElement;
import velrilix.form.layout.Layout;
import velrilix.gui.MPanel;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;

/** A class providing Loading and saving for records.
 */
public abstract class RecordEditForm extends PluginForm implements AsynchronousRequester,
    RecordChangeListener {

  private static final boolean DEFAULT_SCROLL = true;

  protected Filter myFilter;

  private Table myTable;

  private ValueSet myRecord;
  private ValueSet myRecordBackup;

  private AsynchronousLoadJob myLoadJob;
  private int myLoadDelay;
  private JPanel myUpdatePanel;


  // Nötig um beim erneuten Laden der Daten immer die Form korrekt auszufüllen
  // - ohne diesen Widerstand werden Änderungen evt. überschrieben.
  private class WorkaroundUpdateLayout extends FlowLayout {

    private RecordEditForm myForm;

    private boolean myUpdateForm = false;

    public WorkaroundUpdateLayout(RecordEditForm form) {
      myForm = form;
    }

    public void updateForm() {
      myUpdateForm = true;
    }

    @Override
    public void layoutContainer(Container target) {
      // Lays out nothing. It only runs fillIntoForm once during the next layout pass after
      // updateForm. The flag is cleared first, so a nested layout pass does not fill the form
      // again.
      if (myUpdateForm) {
        myUpdateForm = false;
        myForm.fillIntoForm();
      }
    }

  } // WorkaroundUpdateLayout


  public RecordEditForm(final String tabName,
                        final Icon tabIcon,
                        final String headline,
                        final Table tab,
                        final Layout layout,
                        final boolean scroll) {
    super(tabName, tabIcon, headline, layout, scroll);
    myTable = tab;
    // Registered so that allRecordsChanged can reload the form when the table reports changes.
    myTable.addRecordChangeListener(this);
    myFilter = null;
    myRecord = null;
    myRecordBackup = null;
    myLoadJob = null;
    myLoadDelay = 0;
    
    // jobDone sets the flag on this panel's layout and revalidates it, so the form is filled on
    // the Swing layout pass rather than in the job callback.
    myUpdatePanel = new MPanel(new WorkaroundUpdateLayout(this));
    addServiceComponent(myUpdatePanel);
  }

  public RecordEditForm(final String tabName,
                        final Icon tabIcon,
                        final String headline,
                        final Table tab,
                        final Layout layout) {
    this(tabName, tabIcon, headline, tab, layout, DEFAULT_SCROLL);
  }

  public int getLoadDelay() {
    return myLoadDelay;
  }

  public void setLoadDelay(final int delay) {
    myLoadDelay = delay;
  }

  /**
   * Returns the record that is currently in use in this form.
   */
  public ValueSet getRecord() {
    return myRecord;
  }

  public void resetChanges() {
    if (myRecord != null) {
      // Restores the last loaded or saved values. Does nothing while no record is loaded.
      myRecord.setValues(myRecordBackup);
    }
  }

  protected void setRecord(final ValueSet record) {
    myRecord = record;
  }

  @Override
  protected void handleAction(final ActionEvent e) {
  }

  @Override
  protected void setEditModeHook(final boolean edit) {
    if (edit) {
      if (myLoadJob != null) {
        myLoadJob.cancel();
      }
      // Entering edit mode cancels any pending load and reloads synchronously, so editing starts
      // from the current database record.
      myLoadJob = new AsynchronousLoadJob(myTable, myFilter, this);
      myLoadJob.forceExecution();
      myLoadJob = null;
    }
  }

  protected synchronized void retrieveFromForm() {
    if (myRecord == null) {
      // With no loaded record, a new empty value set is built from the table's fields. Every input
      // element then writes its value under its field name.
      myRecord = myTable.getFields().createValueSet();
    }

    Iterator elements = getLayoutInstance().getInputElements().iterator();
    while (elements.hasNext()) {
      InputElement element = (InputElement) elements.next();
      myRecord.setValue(
          element.getFieldName(),
          element.getValue());
    }
  }

  /**
   * Looks for invalid data (missing instituts_nr or aufn_nr) and inserts the
   * right patient data.
   * @param record the record that has been loaded from the DB or form
   * @return the record with proper aufn_nr and instituts_nr
   */
  protected ValueSet internalUpdateRecord(final ValueSet record) {
    ValueSet data = getInitialData();
    if (data != null) {
      // Only missing keys are filled in. Values already present stay as they are.
      if (record.getValue("instituts_nr") == null) {
        record.setValue("instituts_nr", data.getValue("instituts_nr"));
      }
      if (record.getValue("aufn_nr") == null) {
        record.setValue("aufn_nr", data.getValue("aufn_nr"));
      }
    }
    return record;
  }

  @Override
  protected synchronized void fillIntoForm() {
    ValueSet fillRecord = null;

    if (myRecord != null) {
      // The backup is copied back first, so unsaved edits in the record are discarded. Without a
      // record, the form is filled with no record.
      myRecord.setValues(myRecordBackup);
      fillRecord = internalUpdateRecord(myRecord);
    }

    fillIntoForm(super.getLayoutInstance(), super.getInitialData(), fillRecord);

    getLayoutPanel().revalidate();
    getLayoutPanel().repaint();
  }

  protected boolean beforeSaveHook() {
    return true;
  }

  protected void afterSaveHook(final WriteError result) {
  }

  @Override
  protected final void save() {
    retrieveFromForm();
    if (beforeSaveHook()) {
      // RECORD_MODIFIED is handled as a change made by another user. Every other error type only
      // gets a generic message.
      WriteError result = myTable.setSecureRecord(myRecord);
      if (myRecordBackup == null) {
        myRecordBackup = myRecord.getClone();
      }
      switch (result.getType()) {
        case WriteError.SUCCESS : {
          // The backup takes the stored record, so later resets and reloads start from what is now
          // in the database.
          myRecordBackup.setValues(result.getCurrentRecord());
          super.setEditMode(false);
          break;
        }
        case WriteError.RECORD_MODIFIED : {

          // 1.) inform the user that the data has been modified externally

          Message m = new Message("Fehler beim Speichern",
              "Der Datensatz wurde wahrscheinlich von einem anderen Benutzer" +
              " verändert, seit er das letzte mal geladen wurde.",
              1,
              "RecordEditForm.save()",
              result.getMessage());

          MDialog.showOkDialog(m);

          // 2.) reset opt_lock number

          if (result.getCurrentRecord() != null) {
            // Updating the backup brings its opt_lock value up to date with the database.
            myRecordBackup.setValues(result.getCurrentRecord());
          }

          // 3.) ask the user if he/she wants to change local data
          //     or save his/her changes

          m = new Message("Änderungen anpassen?",
              "Wenn Sie \"Ja\" wählen wird das Formular mit den aktuellen Werten" +
              " aus der Datenbank ausgefüllt. Die von Ihnen gerade gemachten Ä" +
              "nderungen gehen verloren.\n" +
              "ACHTUNG! Wenn Sie \"Nein\" wählen bleiben Ihre Änderungen erhalte" +
              "n und sie können sie dann speichern. Damit überschreiben Sie abe" +
              "r den aktuellen Datenbank-Inhalt, ohne ihn zur Kenntnis genommen" +
              " zu haben!",
              "Es wird empfohlen, \"Ja\" auszuwählen und die Eingabe zu wiederh" +
              "olen",
              1,
              "RecordEditForm.save()");

          MDialog dialog = new MDialog(m, MDialog.BUTTONS_YES_NO, MDialog.ICONS_YES_NO);
          dialog.show();
          boolean restoreForm = (dialog.getResult() == "Ja");

          // "Ja" refills the form from the backup, and the edits are lost. "Nein" keeps the edits
          // and adopts the current opt_lock, so the next save overwrites the database record. Edit
          // mode stays on in both cases.
          if (restoreForm) {

            // 3a.) apply new values to form and be done
            fillIntoForm();
          } else {

            // 3b.) reset opt_lock to current value and try again
            myRecord.setValue("opt_lock", myRecordBackup.getValue("opt_lock"));
          }
          break;
        }
        default : {

          // There's no nice way to handle other
          // errors so we show the user something
          // and return

          Message m = new Message("Fehler beim Speichern",
              "Es ist ein Fehler aufgetreten (Typ " + result.getType() + ")",
              1,
              "RecordEditForm.save()",
              result.getMessage());
          MDialog.showOkDialog(m);
        }
      }
      // Runs for every result type, including failures, so hooks must check the type. If
      // beforeSaveHook returns false, neither the write nor this hook runs.
      afterSaveHook(result);
    }
  }

  public void afterLoadHook() {
  }

  @Override
  protected final void load() {
    // Clears the record and backup and shows the empty form before queuing the delayed load job.
    myRecord = null;
    myRecordBackup = null;
    myLoadJob = new AsynchronousLoadJob(myTable, myFilter, this, myLoadDelay);

    fillIntoForm();

    myLoadJob.queue();
  }

  protected void initHook() {
  }

  protected abstract Filter createFilter();

  @Override
  protected final void init() {
    myFilter = createFilter();
    initHook();
  }

  public final void jobDone(final AsynchronousJob job) {
    // Only the current load job counts: one cancelled or replaced meanwhile (the form reloads
    // whenever its table changes) is dropped and leaves the current one alone.
    AsynchronousLoadJob done = (AsynchronousLoadJob) job;
    if (done != myLoadJob) {
      return;
    }
    // Only a finished job with result OK applies a record. In every other case the job is just dropped.
    if (done.getState() == AsynchronousJob.STATE_CALLBACK) {
      switch (done.getResult()) {
        case AsynchronousLoadJob.OK : {
          myRecord = done.getRecord();
          // The backup is taken before the patient keys are filled in. fillIntoForm restores from
          // it and fills them again.
          myRecordBackup = myRecord.getClone();
          ValueSet data = getInitialData();
          if (data != null && myRecord != null) {
            if (myRecord.getValue("instituts_nr") == null) {
              myRecord.setValue("instituts_nr", data.getValue("instituts_nr"));
            }
            if (myRecord.getValue("aufn_nr") == null) {
              myRecord.setValue("aufn_nr", data.getValue("aufn_nr"));
            }
          }

          afterLoadHook();
          ((WorkaroundUpdateLayout) myUpdatePanel.getLayout()).updateForm();
          myUpdatePanel.revalidate();
          break;
        }
      }
    }
    myLoadJob = null;
  }

  private final synchronized void cancelLoadJob() {
    if (myLoadJob != null) {
      myLoadJob.cancel();
    }
    myLoadJob = null;
  }

  /*
   * (non-Javadoc)
   *
   * @see velrilix.form.PluginForm#closeView()
   */
  @Override
  public boolean closeView() {
    // A pending load is cancelled so it cannot fill the form after closing.
    cancelLoadJob();
    return super.closeView();
  }

  public void recordChanged(final RecordChangeEvent e) {
  }

  public void allRecordsChanged(final RecordChangeEvent e) {

    // Reloads only when no job exists or the job has reached state 2 or later. A job in an earlier
    // state is left to finish.
    if (myLoadJob == null || myLoadJob.getState() >= 2) {
      cancelLoadJob();
      load();
    }
  }
}
