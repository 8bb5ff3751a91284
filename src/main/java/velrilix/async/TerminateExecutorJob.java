package velrilix.async;

/**
 * an instance of this class is used as an asynchronous Job which terminates an 
 * AsynchronousExecutor
 **/
public class TerminateExecutorJob extends AsynchronousJob
{
	private AsynchronousExecutor myExecutor;
	
	public TerminateExecutorJob(AsynchronousExecutor terminate, AsynchronousRequester requester)
	{
		super(requester);
		myExecutor = terminate;
	}
	public TerminateExecutorJob(AsynchronousExecutor terminate)
	{
		this(terminate,null);
	}
	
	/**
	 * The executor stops after this job returns; jobs queued behind it stay in the queue and are
	 * not run.
	 */
	protected void doJob()
	{
		myExecutor.stopExecution();
	}
}
