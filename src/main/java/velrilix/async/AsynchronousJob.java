package velrilix.async;

/**
 * Eine asynchrone Jobschnittstelle. Jeder ausgeführte Job wird nach Vollendung
 * dem <code>requester</code>-Objekt über <code>jobDone(...)</code> gemeldet. Falls
 * kein <code>requester</code>-Objekt gesetzt wurde, erfolgt keine Meldung.<p>
 * Um einen Job zu erstellen, so erbe von <code>AsynchronousJob</code> und definiere
 * die Methode <code>doJob()</code>.<p>
 * Statusdefinitionen:
 * <h4>STATE_INITIALIZED</h4>
 * Job nicht gestartet oder eingereiht.<p>
 * <h4>STATE_QUEUED</h4>
 * Job eingereiht.<p>
 * <h4>STATE_DELAY</h4>
 * Job, welcher noch einen Delay erfüllen muss, um ausgeführt zu werden<p>
 * <h4>STATE_EXECUTING</h4>
 * Job wird gerade ausgeführt.<p>
 * <h4>STATE_CALLBACK</h4>
 * Beim Requester wird <code>jobDone(...)</code> aufgerufen.<p>
 * <h4>STATE_DONE</h4>
 * Job abgeschlossen.
 **/
public abstract class AsynchronousJob
{
    // Status eines Asynchronen Objektes
	public static final int STATE_INITIALIZED = 0;
	/**
	 * Keep these values ascending: internalDoJob treats any state below STATE_EXECUTING as "doJob
	 * not yet run".
	 */
	public static final int STATE_QUEUED = 1;	
	public static final int STATE_DELAY = 2;
	public static final int STATE_EXECUTING = 3;
	public static final int STATE_CALLBACK = 4;
	public static final int STATE_DONE = 5;
    /**
     * Der Requester, welcher den Job zurückerhält.
     */
    private AsynchronousRequester myRequester = null;
    /**
     * Nach dem Start des Jobs wird dieser n Millisekunden gewartet, bis er 
     * wirklich ausgeführt wird.
     */
	private int myDelay = 0;
    /**
     * Aktuelle Zustandsvariable.
     */
	int myState = STATE_INITIALIZED;

    /**
     * Konstruktor, welcher einen Requester definiert, welchem der Job bei vollendeter
     * Arbeit über <code>jobDone(...)</code> zurückgegeben wird.
     * @param requester Der Requester, welchem der Job zurückgegeben wird.
     * @param delay Wartezeit in Millisekunden vor der Ausführung.
     */
    public AsynchronousJob(AsynchronousRequester requester, int delay)
    {
        super();
        myRequester = requester;
		myDelay = delay;
		myState = STATE_INITIALIZED;
    }
	/**
	 * Konstruktor ohne delay
	 **/
	public AsynchronousJob(AsynchronousRequester requester)
	{
		this(requester,0);
	}
    /**
     * Empfänger der Ergebnisse des Jobs definieren.
     * @param requester Empfänger zur Rückgabe des Jobs.
     */
    public void setRequester(AsynchronousRequester requester)
    {
        myRequester = requester;
    }
    /**
     * Zustandsvariable abfragen.
     * @return Zustand des Jobs.
     * @see velrilix.async.AsynchronousJob#STATE_INITIALIZED
     * @see velrilix.async.AsynchronousJob#STATE_QUEUED
     * @see velrilix.async.AsynchronousJob#STATE_EXECUTING
     * @see velrilix.async.AsynchronousJob#STATE_CALLBACK
     * @see velrilix.async.AsynchronousJob#STATE_DELAY
     */
    public int getState()
    {
        return myState;
    }
    /**
     * Delay setzen (0-X Millisekunden)
     * @param delay Delay
     */
    public void setDelay(int delay)
    {
        myDelay = delay;
    }
    /**
     * Delay zurückgeben (0- X Millisekunden)
     * @return Delay
     */
    public int getDelay()
    {
        return myDelay;
    }
    /**
     * Führt doJob() aus, sofern noch nicht geschehen, und benachrichtigt danach den Requester.
     **/
	private synchronized void internalDoJob()
	{
		// doJob runs at most once per job. A later call, such as the executor running a job that
		// was already forced, skips doJob but still calls jobDone again. Because this method is
		// synchronized, two calls on one job never overlap.
		if (myState < STATE_EXECUTING)
		{
			myState = STATE_EXECUTING;
			doJob();
		}
		myState = STATE_CALLBACK;
		if (myRequester != null)
			myRequester.jobDone(this);
		myState = STATE_DONE;
	}
    /**
	 * internal method to execute job
     */
    void executeJob()
    {
        // The delay sleeps the executing thread, so on an executor it holds up every job queued
        // behind it. An interrupt cuts the delay short, and the job then runs anyway.
        if (myDelay > 0)
        {
			synchronized (this) { if (myState < STATE_EXECUTING) myState = STATE_DELAY; }
            // Warte definitive Millisekunden bevor der Job vollzogen wird.
            try {Thread.currentThread().sleep(myDelay);}
            catch (InterruptedException ie) {}
        }
		internalDoJob();
    }
    /**
     * Einen Job manuell im aufrufenden Thread ausführen.
     */
	public final void forceExecution()
    {
        // Skips the delay and runs in the caller's thread.
        internalDoJob();
    }
	/**
	 * internal method: do subclass
	 **/
	protected abstract void doJob();	
}
