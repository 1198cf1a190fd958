/*
 * Finishes a constraint tracking worker: holding the worker's lock, it asks for a retry when
 * constraints are unmet, otherwise it links the worker's result future to the given future.
 */
package app.work;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import concurrent.ListenableFuture;

public class ConstraintWorkerCompleter implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final ListenableFuture future;
 
    public ConstraintWorkerCompleter(ConstraintTrackingWorker worker, ListenableFuture future) {
        this.worker = worker;
        this.future = future;
    }

    
    @Override public void run() {
        synchronized (this.worker.mLock) {
            if (this.worker.mAreConstraintsUnmet) {
                this.worker.setFutureRetry();
            } else {
                this.worker.mFuture.setFuture(this.future);
            }
        }
    }
}
