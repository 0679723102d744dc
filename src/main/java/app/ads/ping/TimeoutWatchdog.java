/*
 * Arms a one-shot timeout for an AdClient. The constructor starts the thread, which waits on a
 * single-count latch for timeoutMs; if the latch is not released in time or the wait is
 * interrupted, it calls the owner's onWatchdogTimeout. The owner is held weakly, so the watchdog
 * does not keep it alive.
 */
package app.ads.ping;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutWatchdog extends Thread {

    public final WeakReference ownerRef;
    public final long timeoutMs;
    public final CountDownLatch doneSignal;
    /**
     * Set only after the owner was actually notified, and stays false if the owner had already
     * been collected.
     */
    public boolean timedOut;


    public TimeoutWatchdog(AdClient owner, long timeoutMs) {
        this.ownerRef = new WeakReference(owner);
        this.timeoutMs = timeoutMs;
        this.doneSignal = new CountDownLatch(1);
        this.timedOut = false;
        // The countdown begins at construction; one countDown on doneSignal before the deadline
        // lets run finish without calling onTimeout.
        this.start();
    }

    @Override
    public final void run() {
        try {
            boolean completed = this.doneSignal.await(this.timeoutMs, TimeUnit.MILLISECONDS);
            if (!completed) {
                this.onTimeout();
            }
        } catch (InterruptedException e) {
            this.onTimeout();
        }
    }


    public final void onTimeout() {
        AdClient owner = (AdClient) this.ownerRef.get();
        if (owner != null) {
            owner.onWatchdogTimeout();
            this.timedOut = true;
        }
    }

}
