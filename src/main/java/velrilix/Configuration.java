package velrilix;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import velrilix.database.RecordNumberException;
import velrilix.database.SecureRecordSource;
import velrilix.database.ValueSet;
import velrilix.database.event.RecordChangeEvent;
import velrilix.database.event.RecordChangeListener;
import velrilix.database.filter.InstituteFilter;

/**
 * Holds the session settings in static fields: institute, user and debug flag. Every method is
 * static, and instances exist only as event sources.
 */
public class Configuration
{
	public static final String PATTERN_DATE_DATABASE = "yyyy-MM-dd";
	public static final DateFormat FORMAT_DATE_DATABASE = new SimpleDateFormat(PATTERN_DATE_DATABASE);
	public static final DateFormat FORMAT_DATE_DISPLAY = DateFormat.getDateInstance(DateFormat.SHORT);

	public static final int ADMIN_USER_NUMBER = 1000;
	public static final int NO_USER_NUMBER = 0;
	public static final int USER_NUMBER_LIMIT = 0x007FFFFF;
	public static final int NO_INSTITUTE_NUMBER = 9999;

	public static final String DEFAULT_INSTITUTE_NAME = "Configuration.<init> : default name";

	private static Vector myChangeListeners = new Vector();

	private static String myInstituteName = Configuration.DEFAULT_INSTITUTE_NAME;
	private static int myInstituteNumber = NO_INSTITUTE_NUMBER;
	private static String myUserName = null;
	private static int myUserNumber = Configuration.NO_USER_NUMBER;
	private static boolean myIsAdmin = false;
	private static SecureRecordSource myInstituteSource = null;
	private static InstituteFilter myInstituteFilter = new InstituteFilter("instituts_nr");
	private static ValueSet myInstituteData = null;

	private static boolean myDebugMode = false;

	private static final RecordChangeListener myReloader = new RecordChangeListener()
	{
		public void recordChanged(RecordChangeEvent event)
		{
			/*** Ist der neue Datensatz null oder passt er nicht zur
			 * aktuellen Institutsnummer, dann bleibt alles beim Alten. ***/

			ValueSet data = event.getNewRecord();
			// A record is taken only if its instituts_nr text equals the current institute number,
			// for example "9999" for 9999. A null record, meaning a deletion, or another
			// institute's record leaves the cached data and name as they are.
			if (data != null && Integer.toString(myInstituteNumber).equalsIgnoreCase(data.getValue("instituts_nr")))
			{
				myInstituteData = data;
				setInstituteName(data.getValue("institut_name1"));
				fireChangeEvent();
			}
		}

		public void allRecordsChanged(RecordChangeEvent e)
		{
			update();
		}
	};

	public static void loadFrom(SecureRecordSource source)
	{
		// The listener is detached from the previous source first, otherwise that source would
		// keep overwriting data after being replaced. A null source only detaches, and update()
		// then falls back to the default name.
		if (myInstituteSource != null) myInstituteSource.removeRecordChangeListener(myReloader);
		myInstituteSource = source;
		if (myInstituteSource != null) myInstituteSource.addRecordChangeListener(myReloader);
		update();
	}

	public static void addChangeListener(ChangeListener l)
	{
		myChangeListeners.add(l);
	}

	public static void removeChangeListener(ChangeListener l)
	{
		myChangeListeners.remove(l);
	}

	public static void fireChangeEvent()
	{
		// Each event carries a new instance, so listeners cannot tell callers apart by comparing
		// sources.
		ChangeEvent event = new ChangeEvent(new Configuration());

		// The Vector iterator is fail-fast, so a listener that adds or removes listeners inside
		// stateChanged causes a ConcurrentModificationException.
		Iterator listeners = myChangeListeners.iterator();
		while (listeners.hasNext())
		{
			((ChangeListener) listeners.next()).stateChanged(event);
		}
	}

	/**
	 * Bestimmt die Benutzernummer. Angenommen werden nur
	 * <i>NO_USER_NUMBER</i> oder Nummern ab <i>ADMIN_USER_NUMBER</i>
	 * unterhalb von <i>USER_NUMBER_LIMIT</i>; andere Werte werden
	 * ignoriert.
	 *
	 * @see #setUserName
	 */
	public static void setUserNumber(int num)
	{
		// Accepted values are 0 or 1000 through 0x7FFFFE (8388606). For example, 500, -1 or
		// 0x7FFFFF are ignored and the previous number stays.
		if ((num == Configuration.NO_USER_NUMBER || num >= ADMIN_USER_NUMBER) && num < USER_NUMBER_LIMIT)
		{
			myUserNumber = num;
		}
	}

	/**
	 * Bestimmt den Namen des aktuellen Benutzers. Dieser wird in einem separaten
	 * Feld gespeichert, und nicht verifiziert. Es ist damit rein informeller
	 * Natur.
	 *
	 * @param name
	 *            der Name des Benutzers
	 *
	 * @see #getUserName
	 *
	 * @see #setUserNumber
	 */
	public static void setUserName(String name)
	{
		myUserName = name;
	}

	/**
	 * Setzt ein Flag, ob der eingeloggte Benutzer ein Administrator ist.
	 *
	 * @param admin
	 *            <i>true</i> wenn ja, <i>false</i> sonst
	 *
	 * @see #isAdmin
	 */
	public static void setAdmin(boolean admin)
	{
		myIsAdmin = admin;
	}

	public static boolean isAdmin()
	{
		return myIsAdmin;
	}

	public static int getUserNumber()
	{
		return myUserNumber;
	}

	public static String getUserName()
	{
		return myUserName;
	}

	/**
	 * Bestimmt das Institut, welches von Velrilix genutzt wird. Hier wird
	 * die Instituts-Nummer als Identifikation genutzt. Anschlie&szlig;end
	 * werden die Institutsdaten neu geladen.
	 *
	 * @param num
	 *            Nummer des Institutes
	 *
	 * @see #getInstituteName
	 *
	 * @see #getInstituteNumber
	 */
	public static void setInstituteNumber(int num)
	{
		myInstituteNumber = num;
		// Reloads and notifies listeners even when the number is unchanged.
		update();
	}

	/**
	 * Der aktuelle Institutsname. Dieser wird bei Datenbank&auml;nderungen
	 * im Institutseintrag aktualisiert.
	 *
	 * @param name
	 *            Institutsname
	 *
	 * @see #getInstituteName
	 */
	public static void setInstituteName(String name)
	{
		// Does not notify listeners by itself; callers here call fireChangeEvent afterwards.
		myInstituteName = name;
	}

	public static int getInstituteNumber()
	{
		return myInstituteNumber;
	}

	public static String getInstituteName()
	{
		return myInstituteName;
	}

	public static ValueSet getInstituteData()
	{
		return myInstituteData;
	}

	public static boolean isDebugMode()
	{
		return myDebugMode;
	}

	public static void setDebugMode(boolean debug)
	{
		myDebugMode = debug;
	}

	/**
	 * Listeners are notified on every path. On RecordNumberException myInstituteData is cleared
	 * and the name resets to the default.
	 */
	private static void update()
	{
		try
		{
			myInstituteData = myInstituteSource != null ? myInstituteSource.getSecureRecord(myInstituteFilter) : null;
			String name = myInstituteData != null ? myInstituteData.getValue("institut_name1") : null;
			setInstituteName(name != null ? name : Configuration.DEFAULT_INSTITUTE_NAME);

			fireChangeEvent();
		}
		catch (RecordNumberException e)
		{
			myInstituteData = null;
			setInstituteName(Configuration.DEFAULT_INSTITUTE_NAME);
			fireChangeEvent();

			System.out.println(
				"Configuration.update() : MultipleRecordsException exception !!!");
			e.printStackTrace();
		}
	}
}
