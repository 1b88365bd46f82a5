/*
 * Runnable that logs the work id and then passes that work entry to the tracker's scheduler. The
 * scheduling happens on whichever thread runs the task.
 */
package work.scheduler;

import workmodel.WorkEntry;

import worklog.WorkLogger;

public final class WorkSchedulingTask implements Runnable {

    public final WorkEntry work;
    public final DelayedWorkTracker tracker;

    @Override
    public final void run() {
        WorkLogger.get()
           .debug(DelayedWorkTracker.TAG, String.format("Scheduling work %s", this.work.id));
        this.tracker.store.schedule(this.work);
    }

    public WorkSchedulingTask(DelayedWorkTracker tracker, WorkEntry work) {
        this.tracker = tracker;
        this.work = work;
    }
}
