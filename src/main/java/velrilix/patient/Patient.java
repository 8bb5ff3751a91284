package velrilix.patient;

import java.util.Iterator;
import java.util.Vector;

import velrilix.database.NameSet;
import velrilix.database.ValueSet;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemAreaState;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;

/**
* Verwaltung der Patientendaten.<br>
* Erzeugt <b>KEINE</b> Datenbankverbindung.
**/
public class Patient implements ValueSet
{
	/**
	 * Holds the codes of the domains ticked as a whole, concatenated. setDomainState writes the
	 * same field by its literal name.
	 */
	private static String FIELD_DOMAINCODES = "problembereiche";

	private NameSet			myNames;
	private ValueSet		myValues;
	/**
	 * Parallel to the NameSet indexes. Slot i holds the state of field i if that field is a
	 * problem area of a listed domain, otherwise null, so every access either checks for null or
	 * goes through getState.
	 */
	private ProblemAreaState[]	myAreas;
//-----------------------------------------------------------------------------------------------------
	
	/**
	*Erzeugt ein Patienten-Objekt.
	*@param values ValueSet mit den zu verwaltenden Daten des Patienten.
	**/
	public Patient ( ValueSet values)
	{
		myValues		= values;
		ProblemDomain domain;
		ProblemArea area;
		int index;
		Iterator domainIt,areaIt;
		myNames			= myValues.getNameSet();
		// States are built once here from ProblemDomainList. Areas that are not in that list now
		// get no state, and getState returns null for them.
		myAreas			= new ProblemAreaState[myNames.getNameNumber()];
		domainIt		= ProblemDomainList.getProblemDomains().iterator();
		while (domainIt.hasNext())
		{
			domain		= ((ProblemDomain)domainIt.next());
			areaIt		= domain.getProblemAreas().iterator();
			while (areaIt.hasNext())
			{
				area	= (ProblemArea)areaIt.next();
				// Every area field of every listed domain must exist in the name set, because the
				// index is used without a range check.
				index	= myNames.getIndex(area.getFieldName());
				myAreas[index]	= new ProblemAreaState(myValues.getValue(index));
			}
		}
	}

	/**
	*Erzeugt ein Patienten-Objekt.
	*Das Patientenobjekt enthält keine externen Daten.
	*@param names Namenssicht, mit der Operationen durchgefuehrt werden sollen.
	**/
	public Patient ( NameSet names)
	{
		this ( names.createStringSet());
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Liefert den PatientenZustand zum gewünschten Feld **/
	public ProblemAreaState getState( String areaName)
	{
		int index = myNames.getIndex( areaName);
		// Unknown names and indexes outside the array give null. So do known fields that are not
		// problem areas, since their slot is null.
		if ((index < 0) || (index >= myAreas.length))
			return null;
		else
			return myAreas[index];
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Liefert den PatientenZustand zu diesem Problembereich **/
	private ProblemAreaState getState( ProblemArea area)
	{
		return area != null ? getState(area.getFieldName()) : null;
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Gibt an, ob das entsprechende Feld einen nicht-leeren, bejahenden Wert besitzt.
	*@param areaFieldName Name des Feldes, dessen Zustand gefragt ist.
	*@return true, wenn Ankreuztext enthalten, sonst false
	**/
	public boolean isExisting( String areaFieldName)
	{
		ProblemAreaState areaState = getState( areaFieldName);
		return areaState != null ? areaState.isExisting() : false;
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Gibt an, ob das entsprechende Feld einen nicht-leeren, bejahenden Wert besitzt.
	*@param area  Problembereich, dessen Zustand gefragt ist.
	*@return true, wenn Ankreuztext enthalten, sonst false
	**/
	public boolean isExisting( ProblemArea area)
	{
		return area != null ? isExisting(area.getFieldName()) : false;
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Gibt an, ob das entsprechende f_req-Feld einen nicht-leeren Inhalt aufweist.
	*@param areaFieldName Name des Feldes, dessen Zustand gefragt ist.
	*@return true, wenn ein Wert enthalten ist.
	**/
	public boolean isRequested( String areaFieldName)
	{
		ProblemAreaState areaState = getState( areaFieldName);
		return areaState != null ? areaState.isRequested() : false;
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Gibt an, ob das entsprechende f_req-Feld einen nicht-leeren Inhalt aufweist.
	*@param area  Problembereich, dessen Zustand gefragt ist.
	*@return true, wenn ein Wert enthalten ist.
	**/
	public boolean isRequested( ProblemArea area)
	{
		return area != null ? isRequested(area.getFieldName()) : false;
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Gibt an, ob der entsprechende Bereich bereits ausgedruckt worden ist.
	*@param areaFieldName Name des Feldes, dessen Zustand gefragt ist.
	*@return true, wenn das Feld "gedruckte" Ausgänge enthält, sonst false.
	**/
	public boolean isPrinted( String areaFieldName)
	{
		ProblemAreaState areaState = getState( areaFieldName);
		return areaState != null ? areaState.isPrinted() : false;
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Gibt an, ob der entsprechende Bereich bereits ausgedruckt worden ist.
	*@param area Problembereich, dessen Zustand gefragt ist.
	*@return true, wenn das Feld "gedruckte" Ausgänge enthält, sonst false.
	**/
	public boolean isPrinted( ProblemArea area)
	{
		return area != null ? isPrinted(area.getFieldName()) : false;
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Gibt an, ob der entsprechende Bereich bereits eingetragen worden ist.
	*@param areaFieldName Name des Feldes, dessen Zustand gefragt ist.
	*@return true, wenn das Feld "eingetragene" Ausgänge enthält, sonst false.
	**/
	public boolean isEntered( String areaFieldName)
	{
		ProblemAreaState areaState = getState( areaFieldName);
		return areaState != null ? areaState.isEntered() : false;
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Gibt an, ob der entsprechende Bereich bereits eingetragen worden ist.
	*@param area Problembereich, dessen Zustand gefragt ist.
	*@return true, wenn das Feld "eingetragene" Ausgänge enthält, sonst false.
	**/
	public boolean isEntered( ProblemArea area)
	{
		return area != null ? isEntered(area.getFieldName()) : false;
	}
//-----------------------------------------------------------------------------------------------------

	/** Bestimmt den Domainzustand nach den entsprechenden Feldern. **/
	private boolean getDomainStateByAreas(ProblemDomain domain)
	{
		boolean result = false;
		if (domain != null)
		{
			// Each area state is used without a null check, so the domain's areas must be among
			// those built in the constructor.
			Iterator areaIt = domain.getProblemAreas().iterator();
			while (areaIt.hasNext())
			{
				ProblemArea area = (ProblemArea)areaIt.next();
				ProblemAreaState areaState = getState(area);
				// One existing area is enough to count the domain as filled.
				if (areaState.isExisting())
				{
					result = true;
					break;
				}
			}
		}
		return result;
	}
//-----------------------------------------------------------------------------------------------------

	/** Bestimmt den Domainzustand nach dem Code in problembereiche, da Domains auch
	* einfach ankreuzbar sind. **/
	private boolean getDomainStateByCode(ProblemDomain domain)
	{
		String domainCodes = myValues.getValue(FIELD_DOMAINCODES);
		// Plain substring search in the code list. With the list "ABC", the domain code "B"
		// matches.
		return (domainCodes != null && domain != null) ? domainCodes.indexOf(domain.getCode()) >= 0 : false;
	}
//-----------------------------------------------------------------------------------------------------

	
	/** Liefert den Status des Bereiches.
	*@param domain Problem-Domain-Objekt
	*@return true, wenn der Problembereich gefüllt ist. Sonst false 
	**/ 
	public boolean getDomainState( ProblemDomain domain)
	{
		// The code check runs first, and the areas are scanned only when the domain is not ticked
		// directly.
		return getDomainStateByCode(domain) || getDomainStateByAreas(domain);
	}
//-----------------------------------------------------------------------------------------------------

	/** Liefert den Status des Bereiches.
	*@param domainName Problem-Domain-Name
	*@return true, wenn der Problembereich gefüllt ist. Sonst false 
	**/
	public boolean getDomainState( String domainName)
	{
		return getDomainState(ProblemDomainList.getProblemDomainByName(domainName));
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Berechnet, ob sich der Status des gewünschten Bereiches ändern lässt.
	@param domain Anzusprechender Problembereich
	@param userNumber Benutzernummer des Aufrufers
	@param state Neuer Status des Bereichs
	@return true, wenn der Status geändert werden kann, sonst false
	**/
	public boolean allowSetDomainState( ProblemDomain domain, int userNumber, boolean state)
	{
		if (domain == null)
			return false;

		// Asking for the state the domain already has is always allowed, without checking any
		// area.
		if (this.getDomainState(domain) == state)
			return true;
		else
		{
			boolean result = true;
			ProblemArea area;
			ProblemAreaState areaState;
			Iterator areaIt;

			// Activating needs a state for every area. Every time-0 area must also be requested
			// already or be requestable by this user.
			if (state)
			{
				boolean oldState;
				areaIt = domain.getProblemAreas().iterator();
				while (areaIt.hasNext())
				{
					area	= (ProblemArea)areaIt.next();
					areaState = getState(area);

					if (!allowSetExisting(area,true))
					{
						result	= false;
						break;
					}
					else if (area.getTime() == 0)
					{
						// allowSetRequested(true) demands an existing area, so existing is set
						// true just for the check and restored afterwards. The check leaves the
						// state unchanged.
						oldState = areaState.isExisting();
						areaState.setExisting(true);
						result = 	areaState.isRequested() ||
									allowSetRequested(area,userNumber,true);
						areaState.setExisting(oldState);
						if (!result)
							break;
					}
				}
			}
			else
			{
				// Aendern nur erlaubt, wenn kein Mitglied entered besitzt.
				areaIt = domain.getProblemAreas().iterator();
				while (areaIt.hasNext())
				{
					area	= (ProblemArea)areaIt.next();
					areaState	= getState(area);
					if (areaState.isEntered())
					{
						result = false;
						break;
					}
				}
			}

			return result;
		}
	}
//-----------------------------------------------------------------------------------------------------

	/** Berechnet, ob sich der Status des gewünschten Bereiches ändern lässt.
	@param domainName Name des anzusprechenden Problembereiches
	@param userNumber Benutzernummer des Aufrufers
	@param state Neuer Status des Bereichs
	@return true, wenn der Status geändert werden kann, sonst false
	**/
	public boolean allowSetDomainState( String domainName , int userNumber, boolean state)
	{
		return allowSetDomainState(ProblemDomainList.getProblemDomainByName(domainName),userNumber,state);
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Berechnet, ob sich der Status des gewünschten Bereiches ändern lässt.
	@param areaFieldName String das die Namen des auszuwählenden Feldes enthält. Es darf 
	nicht null sein. 
	@param state Zustand, in den das Feld geändert wird. Dies muss nicht notwendigerweise
	der Zustand des Feldes in der Datenbank sein.
	@return true, wenn der Status geändert werden kann, sonst false
	**/
	public boolean allowSetExisting( String areaFieldName,boolean state)
	{
		ProblemAreaState areaState;
		areaState = getState( areaFieldName);
		
		// Allowed exactly when the field has an area state.
		return areaState != null;
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Berechnet, ob sich der Status des gewünschten Bereiches ändern lässt.
	@param area Anzusprechender Problembereich, der nicht null sein darf. 
	@return true, wenn der Status geändert werden kann, sonst false
	**/
	public boolean allowSetExisting( ProblemArea area ,boolean state)
	{
		return area != null ? allowSetExisting(area.getFieldName(),state) : false;
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Berechnet ob es gestattet ist, die Wertigkeit aller Gruppenmitglieder einer 
	* bestimmten Zeit (vorher-nachher unabhängig)zum gewünschten Status zu erheben.
	*@param domain Problembereich, der nicht null sein darf.
	@param time Zeitpunkt, des angesprochenen Problembereichs
	@param state  Gewünschter Status des Problembereichs
	*@return true, wenn erlaubt. Sonst false.
	**/
	private boolean allowSetExistingByTime(ProblemDomain domain,int time,boolean state)
	{
		if (domain == null)
			return false;
		else
		{
			boolean result = true;
			ProblemArea area;
			ProblemAreaState areaState;
			Iterator areaIt = domain.getProblemAreas().iterator();
			while (areaIt.hasNext())
			{
				area	= (ProblemArea)areaIt.next();
				areaState = getState( area);

				// Raising time t needs every area with an earlier time to exist already. Lowering
				// it needs no area with a later time to exist. With times 0, 1 and 2, setting time
				// 2 true fails while a time-1 area is not existing. Areas with the same time are
				// not checked.
				if (state)
				{
					if ((area.getTime() < time) && (!areaState.isExisting()))
					{
							result = false;
							break;
					}
				}
				else
				{
					if ((area.getTime() > time) && (areaState.isExisting()))
					{
						result = false;
						break;
					}
				}
			}

			return result;
		}
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Berechnet ob es gestattet ist, die Wertigkeit aller Gruppenmitglieder einer 
	* bestimmten Zeit (vorher-nachher unabhängig)zum gewünschten Status zu erheben.
	*@param domainName Name des zu untersuchenden Problembereichs.
	@param time Zeitpunkt, des angesprochenen Problembereichs
	@param state  Gewünschter Status des Problembereichs
	*@return true, wenn erlaubt. Sonst false.
	**/
	private boolean allowSetExistingByTime(String domainName,int time,boolean state)
	{
		return allowSetExistingByTime(ProblemDomainList.getProblemDomainByName(domainName),time,state);
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Berechnet, ob sich der Status des gewünschten Bereiches ändern lässt.
	@param areaFieldName String das die Namen des auszuwählenden Feldes enthält. Es darf 
	nicht null sein. 
	@param userNumber Benutzer, der die Aenderung erzeugen will.
	@param state Zustand, in den das Feld geändert wird. Dies muss nicht notwendigerweise
	der Zustand des Feldes in der Datenbank sein.
	@return true, wenn der Status geändert werden kann, sonst false
	**/
	public boolean allowSetRequested(String areaFieldName,int userNumber,boolean state)
	{
		ProblemAreaState areaState;
		areaState = getState( areaFieldName);
		if (areaState == null)
			return false;
		else
		{ 
			// A request that would not change the flag is always allowed, whoever asks.
			if (areaState.isRequested() == state)
				return true;
			else
			{
				boolean result = true;

				// A request can only be placed on an existing area.
				if (state)
					result = result && areaState.isExisting();
				// Withdrawing is allowed to the user who placed the request, or to anyone when no
				// user is recorded (0).
				if (!state)
					result = 	result 	&&
								(
									(areaState.getUserNumber() == userNumber) ||
									(areaState.getUserNumber() == 0)
								);
				
				return result;
			}
		}
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Berechnet, ob sich der Status des gewünschten Bereiches ändern lässt.
	@param area Anzusprechender Problembereich. 
	@param userNumber Benutzer, der die Aenderung erzeugen will.
	@param state Zustand, in den das Feld geändert wird. Dies muss nicht notwendigerweise
	der Zustand des Feldes in der Datenbank sein.
	@return true, wenn der Status geändert werden kann, sonst false
	**/
	private boolean allowSetRequested(ProblemArea area,int userNumber,boolean state)
	{
		return area != null ? allowSetRequested(area.getFieldName(),userNumber,state) : false;
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Berechnet, ob sich der Status des gewünschten Bereiches ändern lässt.
	@param areaName String das die Namen des auszuwählenden Feldes enthält. Es darf
	nicht null sein. 
	@param state Zustand, in den das Feld geändert wird. Dies muss nicht notwendigerweise
	der Zustand des Feldes in der Datenbank sein.
	@return true, wenn der Status geändert werden kann, sonst false
	**/
	public boolean allowSetEntered( String areaName,boolean state)
	{
		// Allowed exactly when the field has an area state.
		return getState(areaName) != null;
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Ändert den Status der gesamten Problemgruppe.
	*@param domain Problem-Domain-Objekt
	*@return true, wenn geändert werden konnte.
	*Der Benutzer muss natuerlich dazu befugt sein.
	**/
	public boolean setDomainState( ProblemDomain domain, int userNumber,boolean state)
	{
		ProblemArea area;
		ProblemAreaState areaState;
		Iterator areaIt;

		// Also returns false for a null domain, so the code below can use domain.
		if (!allowSetDomainState(domain,userNumber,state))
			return false;
		else
		{
			// Areas are rewritten only when the overall state really changes. The code list below
			// is updated in either case.
			if (state != this.getDomainState(domain))
			{
				areaIt	= domain.getProblemAreas().iterator();
				while (areaIt.hasNext())
				{
					area	= (ProblemArea)areaIt.next();
					areaState = getState(area);
					// Existing must be set before setRequested, which refuses requests on areas
					// that do not exist. On activation only time-0 areas are requested. On
					// deactivation requests are withdrawn only where this user may do so, and the
					// return value is not checked.
					areaState.setExisting(state);
					setRequested(area,userNumber,area.getTime() == 0 && state);
				}
			}

			// Wert fuer die erkrankten Domains eintragen:
			String domainCodes = myValues.getValue(FIELD_DOMAINCODES);
			// A missing code list is treated as empty.
			if (domainCodes == null)
				domainCodes = "";
			
			if (state)
			{
				// Appended only once, so repeated activation leaves no duplicate code.
				if (domainCodes.indexOf(domain.getCode()) == -1)
					domainCodes += domain.getCode();
			}
			else
			{
				// Exactly one character is removed at the first match, so domain codes are one
				// character long. "ABC" without "B" becomes "AC".
				int index = domainCodes.indexOf(domain.getCode());
				if (index >= 0)
					domainCodes = domainCodes.substring(0,index)+domainCodes.substring(index+1,domainCodes.length());
			}
			myValues.setValue(FIELD_DOMAINCODES,domainCodes);

			return true;
		}
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Ändert den Status der gesamten Problemgruppe.
	*@param domainCode Code der Problemgruppe.
	*@param state Neuer Status der ganzen Problemgruppe.
	*@return true, wenn geändert werden konnte.
	**/
	public boolean setDomainState( String domainCode,int userNumber ,boolean state)
	{
		return setDomainState(ProblemDomainList.getProblemDomainByCode( domainCode),userNumber,state);
	}
//-----------------------------------------------------------------------------------------------------

	/** Erhebt die Wertigkeit aller Gruppenmitglieder einer 
	* bestimmten Zeit (vorher-nachher unabhängig) zum gewünschten Status.
	@param domain Zu untersuchender Problembereich.
	@param time Zeitpunkt des angesprochenen Problembereichs
	@param state Gewünschter Status des Problembereichs
	**/
	public boolean setExistingByTime(ProblemDomain domain,int time,boolean state)
	{
		ProblemArea area;
		ProblemAreaState areastate;
		Iterator areaIt;

		if (!allowSetExistingByTime(domain,time,state))
			return false;
		else
		{
			areaIt = domain.getProblemAreas().iterator();
			while (areaIt.hasNext())
			{
				area = (ProblemArea)areaIt.next();
				// Only areas with exactly this time change; the others were only checked.
				if (area.getTime() == time)
				{
					areastate = getState( area);
					areastate.setExisting(state);
				}
			}

			return true;
		}
	}
//-----------------------------------------------------------------------------------------------------
		
	/** Erhebt die Wertigkeit aller Gruppenmitglieder einer 
	* bestimmten Zeit (vorher-nachher unabhängig) zum gewünschten Status.
	@param domainName	Name des zu untersuchenden Problembereichs.
	@param time Zeitpunkt des angesprochenen Problembereichs
	@param state Gewünschter Status des Problembereichs
	**/
	public boolean setExistingByTime(String domainName,int time,boolean state)
	{
		return setExistingByTime(ProblemDomainList.getProblemDomainByName(domainName),time,state);
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Ändert den Status des gewünschten Bereiches (unter Einhaltung der Integrität).
	@param areaName String das die Namen des auszuwählenden Feldes enthält. Es darf 
	nicht null sein.
	@param userNumber User, der den Befehl ausuebt. 
	@param state Neuer Status.
	@return true, wenn geändert werden konnte.
	**/
	public boolean setRequested( String areaName,int userNumber,boolean state)
	{
		if (!allowSetRequested(areaName,userNumber,state))
			return false;
		else
		{
			ProblemAreaState areaState	= getState( areaName);
			// The user is recorded on request and reset to 0 on withdrawal, matching the ownership
			// check in allowSetRequested.
			areaState.setUserNumber(state? userNumber : 0);
			areaState.setRequested(state);
			return true;
		}
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Ändert den Status des gewünschten Bereiches (unter Einhaltung der Integrität).
	@param area Der anzusprechende Problembereich darf nicht null sein.
	@param userNumber User, der den Befehl ausuebt. 
	@param state Neuer Status.
	@return true, wenn geändert werden konnte.
	**/
	public boolean setRequested(ProblemArea area,int userNumber,boolean state)
	{
		return area != null ? setRequested(area.getFieldName(),userNumber,state) : false;
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Arbeitet den Status des entsprechend gewunschten Bereiches ab (entered).
	*@param areaFieldName String Das DB-Feld, das die Namen des gewuenschten Endfeldes darstellt. 
	*@param state Neuer Status.
	*@return true, wenn geändert werden konnte.	
	**/	
	public boolean setEntered( String areaFieldName,boolean state)
	{
		ProblemAreaState areaState;
		if (!allowSetEntered(areaFieldName,state))
			return false;

		areaState = getState( areaFieldName);
		areaState.setEntered( state);

		// Looked up in ProblemDomainList, not in this patient's states, so the field must belong
		// to a listed area.
		ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(areaFieldName);

		// For time-0 areas the dismissal field is found by replacing every '1' in the name with
		// '2', so "a1b1" becomes "a2b2". This runs whether entered was set or cleared.
		if (area.getTime() == 0)
		{
			// Entlassung anmelden
			String dismissionName = area.getFieldName().replace('1','2');
			ProblemAreaState dismissionState = getState( dismissionName);
			if (dismissionState != null)
			{
				// The counterpart is requested only if it is not yet requested, printed or
				// entered. allowSetRequested is bypassed and no user number is recorded.
				if (
						(!dismissionState.isRequested()) && 
						(!dismissionState.isPrinted()) && 
						(!dismissionState.isEntered())
					)
				{
					dismissionState.setRequested(true);
				}
			}
		}
		
		return true;
	}
//-----------------------------------------------------------------------------------------------------

	/** Arbeitet den Status des entsprechend gewunschten Bereiches ab (entered).
	*@param area ProbleArea-Objekt Das die Namen des gewuenschten Endfeldes darstellt. 
	*@param state Neuer Status.
	*@return true, wenn geändert werden konnte.	
	**/
	public boolean setEntered(ProblemArea area,boolean state)
	{
		return area != null ? setEntered(area.getFieldName(),state) : false;
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Schreibt den geöffneten Eintrag zurück. **/
	private void internalWritebackArea(int i)
	{
		// Slots without an area state keep their value in myValues as it is.
		if (myAreas[i] != null)
			myValues.setValue(i,myAreas[i].parseToString());
	}
	
	/** Liefert die Daten zurück.
	*@return aktuelles myValues-Objekt
	**/
	public ValueSet getValues()
	{
		// Area states are serialized into myValues first, so the returned set reflects all changes
		// made through them. The wrapped object itself is returned, and direct writes to its area
		// fields are overwritten by the next writeback.
		for (int i = 0;i < myValues.getValueNumber();i++)
			internalWritebackArea(i);

		return myValues;
	}
//-----------------------------------------------------------------------------------------------------

	/** Liefert die Namen der vollgefüllten Problembereiche als Liste von
	* ProblemDomain-Objekten.
	@return Alle erkrankten Problembereiche als Liste von ProblemDomain-Objekten.
	**/
	public Vector getUsedDomains()
	{
		Vector result = new Vector();
		Iterator domainIt = ProblemDomainList.getProblemDomains().iterator();
		ProblemDomain domain;
		while (domainIt.hasNext())
		{
			domain = (ProblemDomain)domainIt.next();
			// A domain counts as used if its code is ticked or any of its areas exists.
			if (this.getDomainState(domain))
				result.add(domain);
		}

		return result;
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Setzt einen Wert, ohne Bankverbindung.
	* @param index Stelle im ValueSet.
	* @param value neuer Wert.
	* @see ValueSet
	**/
	public void setValue( int index, String value)
	{
		// The raw value and the parsed area state are kept in step.
		myValues.setValue( index, value);
		if (myAreas[index] != null)
			myAreas[index].setState(value);
	}
//-----------------------------------------------------------------------------------------------------

	/** Setzt einen Wert, ohne Bankverbindung.
	* @param name Namen im NameSet.
	* @param value neuer Wert.
	* @see ValueSet, NameSet
	**/
	public void setValue( String name, String value)
	{
		setValue(myNames.getIndex(name),value);
	}
//-----------------------------------------------------------------------------------------------------

	/** Aktualisiert den Datensatz vollständig.
	* Die Länge der Daten entspricht der aktuellen Länge des eigenen Datensatzes. Die Namen müssen bekannt
	* sein.
	* @param values ValueSet, das die neuen Daten enthält.
	**/
	public synchronized void setValues( ValueSet values)
	{
		String value;

		// Values are looked up by this patient's names, so the source may order its fields
		// differently but must know every name.
		for ( int i=0; i<myNames.getNameNumber(); i++)
		{
			value = values.getValue(myNames.getName(i));
			myValues.setValue( i, value);
			if (myAreas[i] != null)
				myAreas[i].setState(value);
		}
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Liefert einen aktuellen Wert zum Feld.
	* @param index Stelle im ValueSet.
	* @return aktuelles Ergebnis, null, wenn nicht besetzt
	* @see ValueSet
	**/
	public String getValue( int index)
	{
		if ((index >= 0) && (index < getValueNumber()))
		{	
			// Written back first so that the text reflects changes made through the area state.
			internalWritebackArea(index);
			return myValues.getValue( index);
		}
		else
			return null;
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Holt den Wert anhand des Namens aus dem NameSet.
	* @param name Namen im NameSet.
	* @see NameSet
	**/
	public String getValue( String name)
	{
		return getValue(myNames.getIndex(name));
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Liefert die Anzahl der verwaltbaren Daten.
	* @return Anzahl der verwaltbaren Daten.
	**/
	public int getValueNumber()
	{
		return myValues.getValueNumber();
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Liefert den NameSet des ValueSet zurück.
	* @return NameSet-Objekt
	**/
	public NameSet getNameSet()
	{
		return myNames;
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Dupliziert das ganze ValueSet. Ohne Datenbankzugang.
	*@return Dupliziertes ValueSet
	* @see ValueSet
	**/
	public ValueSet getClone()
	{
		// getValues writes back first, so the clone starts from the current states. The clone
		// builds its own area states from the copied values.
		return new Patient(this.getValues().getClone());
	}
//-----------------------------------------------------------------------------------------------------
	
	/** Wandelt das Patienten-Objekt in einen String-Wert um.
	* Es wird das dem ValueSet-Objekt innewohnende Verfahren benutzt.
	* @return String-Wert, entsprechend des Rueckgabewertes von ValueSet.toString
	* @see ValueSet
	**/
	public String toString()
	{
		// Also flushes the area states into myValues before formatting.
		return this.getValues().toString();
	}

}
