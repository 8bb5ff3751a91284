/*
 * Background job that, when run, asks the stored ProblemArea for its form; the requester and a
 * delay of 300 go to the AsynchronousJob base.
 */
package velrilix.form;

import velrilix.async.AsynchronousJob;
import velrilix.async.AsynchronousRequester;
import velrilix.domain.ProblemArea;

public class AsynchronousCreateFormJob extends AsynchronousJob {
    private static final int DEFAULT_DELAY = 300;
    
    private ProblemArea myArea;
    
    public AsynchronousCreateFormJob(ProblemArea area, AsynchronousRequester requester) {
        super(requester, DEFAULT_DELAY);
        myArea = area;
    }

    protected void doJob() {
        myArea.getForm();
    }
}
