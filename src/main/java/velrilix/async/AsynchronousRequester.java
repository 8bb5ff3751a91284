package velrilix.async;

/**
 * Receives the jobs it queued back, once they are done.
 */
public interface AsynchronousRequester
{
	public void jobDone(AsynchronousJob job);
}
