/*
 * Base Swing panel for layout-driven forms: a headline on top, the layout panel in the centre
 * (optionally inside a scroll pane), and a footer with edit/save/reset/cancel, custom and service
 * buttons. Subclasses supply init, save, load and handleAction. The host calls setData, which
 * stores the initial data, runs init and marks the form for loading. openView then runs load once,
 * or refills from the initial data, before applying the default edit mode. setEditMode is the one
 * place that switches input editability and button visibility, so the has*Button and isEditDefault
 * setters must run before it. Every action event reaches handleAction after the built-in handling.
 */
package velrilix.form;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

import velrilix.database.NameSet;
import velrilix.database.ValueSet;
import velrilix.form.input.InputElement;
import velrilix.form.layout.Layout;
import velrilix.form.layout.LayoutInstance;
import velrilix.gui.MGuiStyleFactory;
import velrilix.view.pluginview.PluginView;

/**
 * Base components of a plugin form which needs a layout. It looks like:
 *
 *        ___________________________________________
 * head__| headline                                  |
 * box	 | _________________________________________ |
 * 		 | |                                       | |
 * 		 |-|                                       |-|
 * 		 |-|                                       |-|
 * 		 |-|                                       |-|
 * 		 |-|            layout panel               |-|
 * 		 |-|                                       |-|
 * 		 |-|                                       |-|
 * 		 |-|                                       |-|
 * 		 |-|                                       |-|
 * 		 |-|                                       |-|
 * 		 |-|                                       |-|
 * 		 |-|                                       |-|
 * 		 |-|                                       |-|
 *       |_|_______________________________________|_|
 * foot__| [edit] [save] [reset] [cancel] [ ... ] [ServiceButton]|
 *      /___________________________________________/
 */
public abstract class PluginForm extends JPanel implements PluginView, ActionListener, FocusListener {
	protected JButton myEditButton;
	private JButton mySaveButton;
	private JButton myCancelButton;
	private JButton myResetButton;
	/**
	 * Custom buttons that setEditMode shows only in edit mode (first vector) or only in view mode
	 * (second).
	 */
	private Vector customEditButtons = new Vector();
	private Vector customViewButtons = new Vector();
	/**
	 * These flags take effect only at the next setEditMode call that actually changes the mode.
	 */
	private boolean hasEditButton = true;
	private boolean hasSaveButton = true;
	private boolean hasCancelButton = true;
	private boolean hasResetButton = true;

	private JPanel myButtonPanel = MGuiStyleFactory.createButtonPanel();
	/**
	 * Placed east in the footer; setEditMode never hides it.
	 */
	private JPanel myServiceButtonPanel = MGuiStyleFactory.createButtonPanel();

	private String myTabName;
	private Icon myTabIcon;
	private JScrollPane myScrollPane;
	private JPanel myLayoutPanel;
	private Layout myLayout;
	/**
	 * Null when no layout is given; most methods check for that.
	 */
	private LayoutInstance myLayoutInstance = null;
	/**
	 * Mode that openView applies. It also forces edit mode in setEditMode when there is no edit
	 * button.
	 */
	private boolean isEditDefault = false;
	/**
	 * Edit mode itself. <code>true</code> means, input is enabled.<BR>
	 * Note: Save, reset and cancel buttons are only visible in edit mode
	 */
	private boolean isEditMode = false;

	/**
	 * Initial data to set.
	 */
	private ValueSet myInitialData = null;
	/** Form needs to be loaded */
	private boolean needLoad;

	/**
	 * Create new editForm
	 * @param tabName Name of form
	 * @param tabIcon Icon of form
	 * @param headline string to show in headline
	 * @param layout Layout to use
	 * @param scrollable if true, layout is scrollable
	 */
	public PluginForm(
		String tabName,
		Icon tabIcon,
		String headline,
		Layout layout,
		boolean scrollable) {
		myTabName = tabName;
		myTabIcon = tabIcon;
		myLayout = layout;
		myEditButton = MGuiStyleFactory.createEditButton();
		myEditButton.addActionListener(this);
		mySaveButton = MGuiStyleFactory.createSaveButton();
		mySaveButton.addActionListener(this);
		myCancelButton = MGuiStyleFactory.createCancelButton();
		myCancelButton.addActionListener(this);
		myResetButton = MGuiStyleFactory.createResetButton();
		myResetButton.addActionListener(this);
		myButtonPanel.add(myEditButton);
		myButtonPanel.add(mySaveButton);
		myButtonPanel.add(myResetButton);
		myButtonPanel.add(myCancelButton);

		JComponent myHeadline = MGuiStyleFactory.createHeadlineLabel(headline);
		myLayoutPanel = new JPanel();
		myLayoutPanel.setOpaque(false);
		// The layout builds its components into myLayoutPanel. The returned instance holds the
		// input elements the form fills and switches.
		myLayoutInstance = myLayout != null ? myLayout.doLayout(myLayoutPanel) : null;

		setLayout(new BorderLayout());
		add(myHeadline, BorderLayout.NORTH);
		if (scrollable) {
			// create scroll stuff
			myScrollPane = new JScrollPane();
			// Each scroll step moves 32 pixels.
			myScrollPane.getVerticalScrollBar().setUnitIncrement(32);
			myScrollPane.setOpaque(false);
			myScrollPane.setDoubleBuffered(true);
			// myScrollPane is already set, so the panel becomes the viewport view rather than a
			// direct child.
			setLayoutComponent(myLayoutPanel);
			add(myScrollPane, BorderLayout.CENTER);
			// Only scrollable forms register focus listeners, so that focusGained can scroll a
			// focused input into view. The quick component is registered only when it differs from
			// the main one.
			if (myLayoutInstance != null) {
				Iterator inputs = myLayoutInstance.getInputElements().iterator();
				InputElement input;
				while (inputs.hasNext()) {
					input = (InputElement) inputs.next();
					JComponent comp = input.getComponent();
					if (comp != null) {
						comp.addFocusListener(this);
					}
					JComponent quick = input.getQuickComponent();
					if (quick != null && quick != comp) {
						quick.addFocusListener(this);
					}
				}
			}
		} else {
			// no scroll stuff
			myLayoutPanel.setBorder(
				new CompoundBorder(
					BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
					BorderFactory.createEmptyBorder(10, 10, 10, 10)));
			add(myLayoutPanel, BorderLayout.CENTER);
		}
		JPanel footer = new JPanel(new BorderLayout(0, 0));
		footer.add(myButtonPanel, BorderLayout.CENTER);
		footer.add(myServiceButtonPanel, BorderLayout.EAST);
		add(footer, BorderLayout.SOUTH);

		setDoubleBuffered(true);
		myLayoutPanel.setDoubleBuffered(true);
		myButtonPanel.setDoubleBuffered(true);
		myHeadline.setDoubleBuffered(true);

		// Setting the flag to true before requesting false gets past setEditMode's unchanged
		// check. With the default flags the mode becomes false, and buttons and inputs start in
		// view mode.
		isEditMode = true;
		setEditMode(!isEditMode);
	}

	public PluginForm(String tabName, Icon tabIcon, String headline, Layout layout) {
		this(tabName, tabIcon, headline, layout, true);
	}

	/**
	 * The button is registered with this listener so its clicks reach handleAction. Its visibility
	 * is set only at the next mode change.
	 */
	protected void addEditModeButton(JButton button) {
		button.addActionListener(this);
		customEditButtons.add(button);
		myButtonPanel.add(button);
	}

	protected void addViewModeButton(JButton button) {
		button.addActionListener(this);
		customViewButtons.add(button);
		myButtonPanel.add(button);
	}

	protected void addServiceButton(JButton button) {
		button.addActionListener(this);
		myServiceButtonPanel.add(button);
	}

	protected void addServiceComponent(JComponent comp) {
		myServiceButtonPanel.add(comp);
	}

	protected JPanel getLayoutPanel() {
		return myLayoutPanel;
	}

	/**
	 * With a scroll pane this replaces the viewport view; otherwise the component is added at the
	 * centre. The panel is revalidated in both cases.
	 */
	protected void setLayoutComponent(JComponent comp) {
		if (myScrollPane != null) {
			myScrollPane.setViewportView(comp);
		} else {
			add(comp, BorderLayout.CENTER);
		}
		revalidate();
	}

	/**
	 * Get initial data <b>not</b> current content!!
	 * @return initial data
	 */
	public ValueSet getInitialData() {
		return myInitialData;
	}

	protected LayoutInstance getLayoutInstance() {
		return myLayoutInstance;
	}

	/**
	 * Returns current edit mode.
	 * @return current edit mode
	 */
	public boolean getEditMode() {
		return isEditMode;
	}

	public Layout getFormLayout() {
		return myLayout;
	}

	public void setEditButton(boolean edit) {
		hasEditButton = edit;
	}

	protected void setSaveButton(boolean save) {
		hasSaveButton = save;
	}

	protected void setCancelButton(boolean cancel) {
		hasCancelButton = cancel;
	}

	protected void setResetButton(boolean reset) {
		hasResetButton = reset;
	}

	protected void setEditDefault(boolean edit) {
		isEditDefault = edit;
	}

	protected void setEditModeHook(boolean edit) {
		// does nothing
	}

	protected void setEditMode(boolean edit) {
		// The target mode is forced true when edit is the default and there is no edit button.
		// Example: isEditDefault true, hasEditButton false, edit false gives true. If the mode is
		// unchanged, nothing is updated.
		boolean newEditMode = edit || (isEditDefault && !hasEditButton);

		if (newEditMode == isEditMode) {
			return;
		}

		isEditMode = newEditMode;
		// The hook runs before the inputs and buttons are switched.
		setEditModeHook(isEditMode);
		if (myLayoutInstance != null) {
			Iterator i = myLayoutInstance.getInputElements().iterator();
			while (i.hasNext()) {
				((InputElement) i.next()).setEditMode(isEditMode);
			}
		}

		// Save, reset and cancel show only in edit mode and only if enabled; edit shows only in
		// view mode.
		mySaveButton.setVisible(isEditMode && hasSaveButton);
		myResetButton.setVisible(isEditMode && hasResetButton);
		myCancelButton.setVisible(isEditMode && hasCancelButton);
		myEditButton.setVisible(!isEditMode && hasEditButton);

		Iterator buttons = customEditButtons.iterator();
		JButton button;
		while (buttons.hasNext()) {
			button = (JButton) buttons.next();
			button.setVisible(isEditMode);
		}
		buttons = customViewButtons.iterator();
		while (buttons.hasNext()) {
			button = (JButton) buttons.next();
			button.setVisible(!isEditMode);
		}

		myLayoutPanel.repaint();
	}

	public String getTabName() {
		return myTabName;
	}

	public Icon getTabIcon() {
		return myTabIcon;
	}

	public JComponent getComponent() {
		return this;
	}

	public void openView() {
		// The first open after setData calls load and clears the flag. Later opens refill from the
		// initial data, discarding unsaved edits.
		if (needLoad) {
			load();
			needLoad = false;
		} else {
			fillIntoForm();
		}
		// Every open returns the form to its default mode.
		setEditMode(isEditDefault);
	}

	public boolean closeView() {
		// Reverts the inputs to the initial data; always returns false.
		fillIntoForm();
		return false;
	}

	public void setData(ValueSet data) {
		myInitialData = data;
		// init runs at once, while load is deferred to the next openView.
		init();
		needLoad = true;
	}

	public boolean isOnlyForAdmin() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == myEditButton) {
			setEditMode(true);
		} else if (e.getSource() == myResetButton) {
			// Reset refills without leaving edit mode; cancel refills and then leaves it. After
			// save, the mode is up to the subclass.
			fillIntoForm();
		} else if (e.getSource() == myCancelButton) {
			fillIntoForm();
			setEditMode(false);
		} else if (e.getSource() == mySaveButton) {
			save();
		}
		// Called for every event, including the four standard buttons, after their handling.
		handleAction(e);
	}

	/**
	 * Copy data into the input elements of the given layout instance.
	 * Elements without general data are cleared.
	 *
	 * @param layoutInstance Layout to fill in
	 * @param generalData Data content to fill in
	 * @param additionalData Additional data (override values from generalData)
	 */
	public synchronized void fillIntoForm(
		LayoutInstance layoutInstance,
		ValueSet generalData,
		ValueSet additionalData) {
		// A null layout instance makes this a no-op.
		if (layoutInstance != null) {
			ValueSet localData = generalData != null ? generalData.getClone() : null;
			// The element vector is cloned for iteration, and the general data is cloned before
			// values are read.
			Vector localElements = (Vector) layoutInstance.getInputElements().clone();
			Iterator elements = localElements.iterator();
			// With no general data, every input is cleared. Otherwise each input gets the value
			// stored under its field name.
			if (generalData == null) {
				while (elements.hasNext()) {
					((InputElement) elements.next()).setValue(null);
				}
			} else {
				InputElement element;
				String value;
				while (elements.hasNext()) {
					element = (InputElement) elements.next();
					value = localData.getValue(element.getFieldName());
					element.setValue(value);
				}
			}
			if (additionalData != null) {
				// Runs second, so an additional value replaces the general one wherever the field
				// name is found (index >= 0); other inputs keep their value.
				elements = layoutInstance.getInputElements().iterator();
				NameSet names = additionalData.getNameSet();
				InputElement element;
				int index;
				while (elements.hasNext()) {
					element = (InputElement) elements.next();
					index = names.getIndex(element.getFieldName());
					if (index >= 0) {
						element.setValue(additionalData.getValue(index));
					}
				}
			}
		}
	}

	protected synchronized void fillIntoForm() {
		// Refills from the initial data only, with no overrides.
		fillIntoForm(myLayoutInstance, myInitialData, null);
		myLayoutPanel.revalidate();
	}

	protected abstract void init();

	protected abstract void save();

	protected abstract void load();

	protected abstract void handleAction(ActionEvent e);

	/**(non-Javadoc)
	 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
	 */
	public void focusGained(FocusEvent e) {
		// Acts only for permanent focus changes on a showing component, and only in scrollable
		// forms.
		if (myScrollPane != null
			&& !e.isTemporary()
			&& e.getComponent().isShowing()) {
			Component comp = e.getComponent();
			Rectangle showRect = new Rectangle(comp.getLocationOnScreen(), comp.getSize());
			Point viewportPosition = myScrollPane.getViewport().getLocationOnScreen();
			// Converts screen coordinates to viewport coordinates. Example: a component at screen
			// (300, 900) with the viewport at (250, 200) gives a rectangle at (50, 700).
			showRect.x -= viewportPosition.x;
			showRect.y -= viewportPosition.y;
			myScrollPane.getViewport().scrollRectToVisible(showRect);
		}
	}

	/**(non-Javadoc)
	 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	public void focusLost(FocusEvent e) {
		// does nothing 
	}

}
