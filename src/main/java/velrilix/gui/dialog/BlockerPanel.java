package velrilix.gui.dialog;

import javax.swing.JPanel;

/**
 * BlockerPanel blocks the calling thread in <code>lock</code>
 * until <code>unlock</code> is called.
 */
public class BlockerPanel extends JPanel
{

    /** Sleeps until interrupted */
    private class BlockerThread extends Thread
    {
        public void run()
        {
            try {
                // The loop ends only through an interrupt.
                while(true)
                    sleep(2000);
            }
            catch(InterruptedException e) {
            }
        }
    }
    /** Blocker thread object */
    private BlockerThread myBlocker=null;
    /** End blocking. */
    public void unlock()
    {
        if(myBlocker!=null) {
            myBlocker.interrupt();
        }
    }
    /** Block until unlocked. */
    public void lock()
    {
        myBlocker=new BlockerThread();
        myBlocker.start();
        try {
            // The caller waits here until unlock interrupts the blocker thread; calling unlock
            // before lock has no effect.
            myBlocker.join();
        }
        catch(InterruptedException e) {
        }
        // Cleared so a later unlock does nothing.
        myBlocker=null;
    }
}
