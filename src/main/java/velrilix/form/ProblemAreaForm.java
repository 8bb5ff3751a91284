package velrilix.form;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import velrilix.Configuration;
import velrilix.database.Table;
import velrilix.database.TableFactory;
import velrilix.database.ValueSet;
import velrilix.database.WriteError;
import velrilix.database.filter.Filter;
import velrilix.database.filter.RecordFilter;
import velrilix.domain.ProblemArea;
import velrilix.factory.IconFactory;
import velrilix.form.input.InputElement;
import velrilix.form.layout.Layout;
import velrilix.form.layout.Separator;
import velrilix.form.printer.Printer;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;
import velrilix.patient.Patient;

/**
 * A ProblemAreaForm is a RecordEditForm with additional
 * features and constraints regarding ProblemAreas. It is used
 * to form the views that hold single ProblemAreas and it's
 * subentries and features a print button to print the form.
 */
public class ProblemAreaForm extends RecordEditForm {

  /** The button to print the ProblemArea. */
  private JButton myPrintButton = MGuiStyleFactory.createPrintButton();

  private JPopupMenu printMenu = new JPopupMenu("Drucken");

  private JCheckBoxMenuItem menuPrintRequest = new JCheckBoxMenuItem("Später drucken");

  private JMenuItem menuPrintImmediateEmpty = new JMenuItem("Sofort Drucken (leer)");

  private JMenuItem menuPrintImmediateData = new JMenuItem("Sofort Drucken (ausgefüllt)");

  private JPanel myQuickEditPanel;

  private JButton myQuickEditButton =
      MGuiStyleFactory.createCustomButton("Quick", "quickEditOff", 'Q');

  private boolean showQuickLayout = false;

  private Table tPatienten = null;
  /** Field stores the ProblemArea. */
  private ProblemArea myArea;

  /**
   * Gets the headline for a ProblemArea.
   * @param area the ProblemArea that we're creating a headline for.
   */
  private static final String internalGetHeadline(final ProblemArea area) {
    // Builds the headline as domain name, area name and upper-cased field name, e.g. domain "A",
    // area "B", field "x2" gives "A: B (X2)".
    return area.getDomain().getName() + ": " + area.getName() +
        " (" + area.getFieldName().toUpperCase() + ")";
  }

  /**
   * Creates a new ProblemAreaForm.
   * @param layout the Layout for this screen.
   * @param area the ProblemArea that will be contained by this form.
   * @param tFactory a TableFactory.
   */
  public ProblemAreaForm(final ProblemArea area, final TableFactory tFactory, final Layout layout) {
    // Tab title and headline come from the area, and the record table is looked up by the area's
    // table name.
    super(
        area.getName(),
        null,
        internalGetHeadline(area),
        tFactory.getTable(area.getTableName()),
        layout);
    // The patient table holds the per-patient "entered" and "requested" markers that this form
    // updates.
    tPatienten = tFactory.getTable("patienten");
    myArea = area;

    // add printbutton
    addViewModeButton(myPrintButton);
    // The quick button switches the view between the full layout and the compact quick-edit panel.
    addServiceButton(myQuickEditButton);

    if (area == null) {
      throw new IllegalArgumentException("ProblemAreaForm.<init>(3) : "
          + "'area' must NOT be null!");
    }

    // All three menu items report to this form, and handleAction tells them apart by event source.
    printMenu.add(menuPrintRequest);
    printMenu.add(menuPrintImmediateEmpty);
    printMenu.add(menuPrintImmediateData);
    menuPrintRequest.addActionListener(this);
    menuPrintImmediateEmpty.addActionListener(this);
    menuPrintImmediateData.addActionListener(this);

    myQuickEditPanel = new JPanel(new GridBagLayout());
    // Labels go in column 0, inputs in column 1 (anchored west, not stretched), and separators
    // span both columns. All three constraints share one row index, which is always advanced
    // together so labels and inputs stay on the same row.
    GridBagConstraints fieldCon = new GridBagConstraints(0,
        0,
        1,
        1,
        1,
        0,
        GridBagConstraints.CENTER,
        GridBagConstraints.HORIZONTAL,
        new Insets(2, 4, 2, 4),
        0,
        0);
    GridBagConstraints fieldCon2 = new GridBagConstraints(0,
        0,
        2,
        1,
        1,
        0,
        GridBagConstraints.CENTER,
        GridBagConstraints.HORIZONTAL,
        new Insets(2, 4, 2, 4),
        0,
        0);
    GridBagConstraints elementCon = new GridBagConstraints(1,
        0,
        1,
        1,
        1,
        0,
        GridBagConstraints.WEST,
        GridBagConstraints.NONE,
        new Insets(2, 4, 2, 4),
        0,
        0);

    Iterator elements = getLayoutInstance().getInputElements().iterator();
    while (elements.hasNext()) {
      InputElement element = (InputElement) elements.next();
      JComponent comp = element.getQuickComponent();

      // A "Linie" element becomes a full-width separator coloured by its value. Any other value
      // adds no separator but still takes up a row.
      if ("Linie".equals(element.getFieldName())) {
        if ("".equals(element.getValue())) {
          myQuickEditPanel.add(new Separator(Color.darkGray), fieldCon2);
        }
        if ("gray".equals(element.getValue())) {
          myQuickEditPanel.add(new Separator(Color.gray), fieldCon2);
        }
        if ("black".equals(element.getValue())) {
          myQuickEditPanel.add(new Separator(Color.black), fieldCon2);
        }
        if ("lightgray".equals(element.getValue())) {
          myQuickEditPanel.add(new Separator(MGuiStyleFactory.COLOR_GREY_DARK), fieldCon2);
        }
        fieldCon.gridy++;
        fieldCon2.gridy++;
        elementCon.gridy++;

      } else if ((comp != null) && (element.isEditable())) {

        // Elements without a quick component, or that are not editable, are left out and take no
        // row.
        myQuickEditPanel.add(element.getQuickComponent(), elementCon);
        myQuickEditPanel.add(new BoldText(element.getFieldName() + ": ",
            4), fieldCon);
        fieldCon.gridy++;
        fieldCon2.gridy++;
        elementCon.gridy++;
      }
    }
  }

  /**
   * Returns a reference to the ProblemArea, so that others can use it when
   * accessing this form.
   */
  public ProblemArea getProblemArea() {
    return myArea;
  }

  /**
   * Overridden to mark the area as entered in the patient record.
   * @inheritDoc
   */
  @Override
  protected void afterSaveHook(final WriteError success) {

    // Only a successful save marks the area as entered in the patient record.
    if (success.getType() == WriteError.SUCCESS) {
      Patient patient = (Patient) getInitialData();
      Patient clone = (Patient) patient.getClone();

      patient.setEntered(myArea, true);
      // The marker is written with setSecureRecord, so a concurrent change to the patient makes
      // this write fail.
      WriteError updateResult = tPatienten.setSecureRecord(patient.getValues());

      // check success of saving again
      if (updateResult.getType() != 0) {
        // if it failed, we try to get the current DB record and retry

        patient.setValues(updateResult.getCurrentRecord());

        // The values just reloaded from the database may lack the marker, so it is set again
        // before the single retry.
        patient.setEntered(myArea, true);
        clone = (Patient) patient.getClone();
        WriteError retryUpdateResult = tPatienten.setSecureRecord(patient.getValues());

        // A second failure only informs the user. The form's own record has already been saved at
        // this point.
        if (retryUpdateResult.getType() != 0) {
          // retry update also failed -> give up
          Message m = new Message("Fehler beim Speichern",
              "Die Markierung, dass das Formular eingegeben wurde, konnte " +
              "nicht gespeichert werden.",
              "Speichern Sie das Formular zu einem späteren Zeitpunkt erneut " +
              "(die Daten bleiben unverändert).",
              1,
              "ProblemAreaForm.afterSaveHook(WriteError)",
              retryUpdateResult.getMessage());
          MDialog dialog = new MDialog(m, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
          dialog.setVisible(true);

        }

      }
    }
  }

  /**
   * @inheritDoc
   */
  @Override
  protected void initHook() {
    super.initHook();
    Patient pat = (Patient) getInitialData();
    // The checkbox shows the current request state. It is enabled only if this user may switch it
    // to the opposite state.
    boolean requested = pat.isRequested(myArea);
    menuPrintRequest.setEnabled(pat.allowSetRequested(myArea.getFieldName(),
        Configuration.getUserNumber(), !requested));
    menuPrintRequest.setSelected(requested);
  }

  /**
   * Creates and returns a filter for the RecordEditForm. It uses the
   * Patient number in order to find the correct records.
   * @inheritDoc
   */
  @Override
  protected Filter createFilter() {
    ValueSet data = getInitialData();
    RecordFilter newFilter = new RecordFilter();
    // Records are matched by the patient's instituts_nr and aufn_nr. Without initial data the
    // filter has no conditions.
    if (data != null) {
      newFilter.whereEquals("instituts_nr", data.getValue("instituts_nr"));
      newFilter.whereEquals("aufn_nr", data.getValue("aufn_nr"));
    }
    return newFilter;
  }

  /**
   * Saves the print request state of this area in the patient record and
   * updates the menu-checkbox accordingly.
   */
  private final void requestForPrint() {
    Patient pat = (Patient) getInitialData();
    Patient oldRecord = (Patient) pat.getClone();
    // The change is made on a copy, so the patient in memory stays unchanged if the write fails.
    Patient newRecord = (Patient) pat.getClone();
    boolean result =
        newRecord.setRequested(myArea.getFieldName(),
            Configuration.getUserNumber(),
            menuPrintRequest.isSelected());

    // If setRequested returns false, nothing is written and the checkbox keeps the state the click
    // gave it.
    if (result) {
      WriteError saveResult = tPatienten.setSecureRecord(newRecord.getValues());
      if (saveResult.getType() != 0) {
        // After a failed write, the current database values are adopted when supplied, so the next
        // attempt starts from them.
        if (saveResult.getCurrentRecord() != null) {
          pat.setValues(saveResult.getCurrentRecord());
        }
        Message message = new Message("Fehler beim Speichern des Patienten",
            "Wahrscheinlich hat ein anderer Benutzer den gleichen" +
            " Datensatz zwischenzeitlich geändert",
            1,
            "ProblemAreaForm.requestForPrint()",
            saveResult.getMessage());
        MDialog dialog = new MDialog(message, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
        dialog.setVisible(true);
      } else {
        // On success the patient takes the new values, and the menu state is recomputed from them.
        pat.setValues(newRecord);
        // fix request-menu
        boolean requested = newRecord.isRequested(myArea);
        menuPrintRequest.setEnabled(pat.allowSetRequested(myArea.getFieldName(),
            Configuration.getUserNumber(), !requested));
        menuPrintRequest.setSelected(requested);
      }
    }
  }

  /**
   * Supplies the data for the "filled" print option. A subclass may override it to print something
   * other than the edited record.
   */
  protected ValueSet getPrintRecord() {
    return getRecord();
  }

  /**
   * @inheritDoc
   */
  @Override
  protected void handleAction(final ActionEvent e) {
    super.handleAction(e);

    if (e.getSource() == myPrintButton) {
      // Opens the menu above the button, offset by the menu's height plus 2 pixels (the preferred
      // height: the menu has no size before it is first shown).
      printMenu.show(myPrintButton,
          -10,
          -(printMenu.getPreferredSize().height + 2));
    }

    if (e.getSource() == menuPrintRequest) {
      requestForPrint();
    }

    if (e.getSource() == menuPrintImmediateEmpty) {
      Patient p = new Patient(getInitialData());
      // The empty print passes no record, so only the blank form is printed for the patient.
      Printer.printProblemAreaForm(myArea, p, null, true);
    }
    if (e.getSource() == menuPrintImmediateData) {
      Patient p = new Patient(getInitialData());
      Printer.printProblemAreaForm(myArea, p, getPrintRecord(), true);
    }

    if (e.getSource() == myQuickEditButton) {
      // The icon name follows the new state: "quickEditOn" or "quickEditOff".
      showQuickLayout = !showQuickLayout;
      myQuickEditButton.setIcon(IconFactory.getIcon(showQuickLayout ? "quickEditOn" : "quickEditOff"));

      if (showQuickLayout) {
        setLayoutComponent(myQuickEditPanel);
      } else {
        setLayoutComponent(getLayoutPanel());
      }
    }
  }

  /**
   * displays a message to ask the user for saving purposes
   */
  @Override
  public boolean closeView() {
    if (super.getEditMode()) {

      // In edit mode the user is asked about saving. "Ja" saves first, and the view is closed
      // through the superclass either way.
      String areaName = getProblemArea().getName();

      Message m = new Message("Ungespeichertes Formular",
          "Sie sind im Begriff, das Formular " + areaName +
          " zu schliessen. Das Formular wird aber gerade bearbeitet.\n" +
          "Möchten Sie die bisher gemachten Ändernungen speichern oder nicht?",
          "Wenn Sie die Änderungen jetzt nicht speichern gehen sie verloren.",
          1);

      MDialog dialog = new MDialog(m, MDialog.BUTTONS_YES_NO, MDialog.ICONS_YES_NO);
      dialog.setVisible(true);

      if (dialog.getResult() == "Ja") {
        save();
      }
      return super.closeView();
    } else {
      return false;
    }
  }

  @Override
  protected void setEditMode(final boolean edit) {
    if (edit) {
      if (getProblemArea() != null) {
        // For areas with time 1, the admission form is checked first. Its field name is derived by
        // replacing every '2' with '1', e.g. "ab2" gives "ab1".
        if (getProblemArea().getTime() == 1) {
          Patient p = (Patient) getInitialData();
          String fieldName = getProblemArea().getFieldName();
          fieldName = fieldName.replace('2', '1');

          if (!p.isEntered(fieldName)) {
            Message m = new Message("Aufnahmeformular noch leer",
                "Sie wollen ein Entlassungsformular eingeben, ohne dass das " +
                "zugehörige Aufnahmeformular ausgefüllt wäre. Das Aufnahme" +
                "formular sollte immer zuerst eingegeben werden!" +
                "\nWollen Sie das Entlassungsformular trotzdem eingeben?",
                1);

            MDialog dialog = new MDialog(m, MDialog.BUTTONS_YES_NO, MDialog.ICONS_YES_NO);
            dialog.setVisible(true);

            // "Nein" leaves edit mode off, because the superclass is not called.
            if (dialog.getResult() == "Nein") {
              return;
            }
          }
        }
      }
    }
    super.setEditMode(edit);
  }

}
