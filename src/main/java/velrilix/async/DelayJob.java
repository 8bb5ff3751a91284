package velrilix.async;

/**
 * an instance of this class can be used to delay an asynchronous execution for 
 * a specified amount of time given an asynchronous execution queue
 **/
public class DelayJob extends AsynchronousJob
{	
	/**
	 * doJob is empty, so queuing this job only blocks the executor for delay ms and then notifies
	 * the requester.
	 */
	public DelayJob(AsynchronousRequester requester, int delay)
	{
		super(requester,delay);
	}
	protected void doJob()
	{
		// does actually nothing
	}
}
