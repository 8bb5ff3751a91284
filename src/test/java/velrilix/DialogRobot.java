package velrilix;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import velrilix.database.LoginDialog;
import velrilix.gui.dialog.MDialog;

/**
 * Test helper: answers the program's modal dialogs from a background thread, as a user would.
 * A login dialog gets the user set here; any other dialog is written to {@link #seen} and closed
 * with the button named by {@link #answer} (the first button when that is not offered).
 */
public final class DialogRobot {
	public static volatile String loginName = "admin";
	public static volatile String loginPin = "secret";
	/** The entry of the user type box: "Administrator", "Normaler Benutzer" or "Neuer Benutzer". */
	public static volatile String loginType = "Administrator";
	public static volatile String answer = MDialog.BUTTON_OK;
	public static final List<String> seen = Collections.synchronizedList(new ArrayList<String>());

	private static Thread robot;

	private DialogRobot() {
	}

	public static synchronized void start() {
		if (robot != null) return;
		robot = new Thread(() -> {
			while (true) {
				try {
					Thread.sleep(100);
					SwingUtilities.invokeAndWait(DialogRobot::answerShowingDialogs);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, "DialogRobot");
		robot.setDaemon(true);
		robot.start();
	}

	/** The texts of every dialog answered since the last call, which empties the list. */
	public static String takeSeen() {
		synchronized (seen) {
			String all = String.join("\n", seen);
			seen.clear();
			return all;
		}
	}

	private static void answerShowingDialogs() {
		for (Window w : Window.getWindows()) {
			if (!(w instanceof MDialog) || !w.isShowing()) continue;
			List<Component> all = TestProgram.all(w, Component.class);
			String press = answer;
			if (w instanceof LoginDialog) {
				press = "Login";
				for (Component c : all) {
					if (c instanceof JPasswordField) ((JPasswordField) c).setText(loginPin);
					else if (c instanceof JTextField) ((JTextField) c).setText(loginName);
					else if (c instanceof JComboBox) select((JComboBox<?>) c, loginType);
				}
			} else {
				StringBuilder text = new StringBuilder(((MDialog) w).getTitle());
				for (Component c : all) {
					if (c instanceof JLabel && ((JLabel) c).getText() != null) text.append('\n').append(((JLabel) c).getText());
					if (c instanceof JTextComponent) text.append('\n').append(((JTextComponent) c).getText());
				}
				seen.add(text.toString());
			}
			AbstractButton first = null;
			for (Component c : all) {
				if (!(c instanceof AbstractButton) || c instanceof javax.swing.JToggleButton) continue;
				AbstractButton b = (AbstractButton) c;
				if (first == null && !"Details".equals(b.getText())) first = b;
				if (press.equals(b.getText())) {
					first = b;
					break;
				}
			}
			if (first != null) first.doClick();
		}
	}

	private static void select(JComboBox<?> box, String entry) {
		for (int i = 0; i < box.getItemCount(); i++)
			if (String.valueOf(box.getItemAt(i)).contains(entry)) box.setSelectedIndex(i);
	}
}
