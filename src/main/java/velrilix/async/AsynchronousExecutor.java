package velrilix.async;

import java.util.Vector;

/**
 * Ein Executor für asynchrone Jobs. Dieser Executor besitzt eine Queue für
 * ausführbare Jobs, welche nacheinander ausgeführt werden, bis keine Jobs
 * mehr vorhanden sind. Wenn alle Jobs abgearbeitet wurden, so überprüft der Executor
 * zyklisch, ob neue Jobs eingereiht wurden.
 **/
public class AsynchronousExecutor extends Thread
{
    /**
     * Anzahl der bisher erzeugten Executoren.
     */
    private static int objects = 0;
    /**
     * Pool mit allen auszuführenden Jobs.
     */
    private Vector jobs = new Vector();
    /**
     * Flag, ob der Executor terminieren soll.
     */
    private volatile boolean exit = false;
	/**
	 * Flag, ob der Executor gerade auf neue Jobs wartet.
	 */
	private boolean myIsIdle = false;

    /**
     * Konstruktor. Setzt die Priority des Threads auf 3. Dieser Executor
     * wird sofort gestartet, wenn der Parameter <code>runImmediately</code> auf
     * <i>true</i> gesetzt wird.
     * @param runImmediately Flag, ob die Execution des Executors gleich gestartet wird.
     */
    public AsynchronousExecutor(boolean runImmediately)
    {
        super();
        // Threads are named AsynchronousExecutor#0, #1, ... in construction order.
        super.setName("AsynchronousExecutor#"+objects);
        objects++;
        // MIN_PRIORITY + 2 is priority 3.
        setPriority(MIN_PRIORITY+2);
        if (runImmediately) start();
    }
	/**
	 * Constructor. Start immediately execution
	 **/
	public AsynchronousExecutor()
	{
		this(true);
	}
    /**
     * Einen neuen Job einreihen.
     * @param job Der asynchrone Job, welcher einzureihen ist. Wenn <code>job</code>
     *  <code>null</code> ist, so wird ein Fehler geworfen.
     */
    public synchronized void queueJob(AsynchronousJob job)
    {
        if (job != null)
        {
            jobs.add(job);
            job.myState = AsynchronousJob.STATE_QUEUED;
			// An idle executor sleeps up to 20 s; interrupting it lets the new job start at once.
			if (myIsIdle)
				// execution is waiting for new job - interrupt sleepin'
				interrupt();
        }
        else
            throw new IllegalArgumentException("asynchronous job must be != null");
    }
    /*
    * Einen Job aus der Queue entfernen
    */
    public void removeJob(AsynchronousJob job)
    {
        jobs.remove(job);
    }
	/**
	 * internal function to retrieve a new Job from queue
	 * @return nextJob or null (idle state)
	 **/
	public synchronized AsynchronousJob internalGetJob()
	{
		// Takes the first element, so jobs run in the order they were queued.
		if (jobs.isEmpty())
			return null;
		else
		{
			AsynchronousJob job = (AsynchronousJob)jobs.firstElement();
			jobs.remove(job);
			return job;
		}
	}
	/**
	 * stop executor after the currently running job has finished
	 **/
	public void stopExecution()
	{
		exit = true;
		// exit is checked only after the current job returns; when idle, the interrupt ends the
		// sleep so the loop stops promptly.
		if (myIsIdle) interrupt();		
	}
    /**
     * Führe alle Jobs solange aus bis keine mehr ausführbar sind. Sobald die Jobliste
     * keinen Job mehr enthält, so wird zyklisch nach neuen Jobs gesucht. Kehrt die
     * Funktion zurück, so ist die <code>exit</code>-Flag <code>true</code> gesetzt.
     */
    public void run()
    {		
		// do-while polls at least once, even if stopExecution ran before start.
		do
        {
			AsynchronousJob job;
			synchronized (this)
			{
				job = internalGetJob();
				if (job == null) myIsIdle = true;
			}
            if (job != null) job.executeJob();
            else
            {
                // Without an interrupt from queueJob or stopExecution, a newly queued job waits up
                // to 20 s.
                try {AsynchronousExecutor.sleep(20000);} // 20 Sekunden warten
                catch (InterruptedException ie) {/* not important */}
				synchronized (this)
				{
					myIsIdle = false;
					Thread.interrupted();
				}
            }
        }
		while (!exit);		
    }
}
