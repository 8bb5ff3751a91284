/*
 * Loads a single record from a SecureRecordSource in the background. queue hands the job to one
 * executor shared by all instances, doJob fills in the record and result code, and cancel
 * withdraws the job. Until doJob or cancel runs, getResult reports NONE.
 */
package velrilix.database;

import velrilix.async.AsynchronousExecutor;
import velrilix.async.AsynchronousJob;
import velrilix.async.AsynchronousRequester;
import velrilix.database.filter.Filter;

public class AsynchronousLoadJob extends AsynchronousJob {
    public static final int NONE=1;
    public static final int OK=0;
    public static final int ERROR=-2;
    public static final int CANCELED=-3;
    
    private static final AsynchronousExecutor myLoader = new AsynchronousExecutor();
    
    private SecureRecordSource mySource;
    private Filter myFilter;
    private int myResult = NONE;
    private ValueSet myRecord = null;
    
    public AsynchronousLoadJob(SecureRecordSource source, Filter filter,
                               AsynchronousRequester requester, int delay)
    {
        super(requester,delay);
        mySource = source;
        myFilter = filter;
    }
    public AsynchronousLoadJob(SecureRecordSource source, Filter filter,
                               AsynchronousRequester requester)
    {
        this(source,filter,requester,0);
    }
    
    public int getResult() { return myResult; }
    public ValueSet getRecord() { return myRecord; }
    
    public synchronized void doJob() {
        try {
            myRecord = mySource.getSecureRecord(myFilter);
            // A null record counts as ERROR just as a thrown RecordNumberException does, so OK
            // always means getRecord is non-null.
            myResult = myRecord != null ? OK : ERROR;
        } catch (RecordNumberException e) {
            myResult = ERROR;
        }
    }

    /**
     * CANCELED is set after the job is dequeued, overwriting any code doJob already stored.
     */
    public void cancel() {
        super.setRequester(null);
        myLoader.removeJob(this);
        myResult = CANCELED;
    }

    public void queue() {
        myLoader.queueJob(this);
    }
}
