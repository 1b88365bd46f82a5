/*
 * Holds the work scheduler, a clock and an initially empty map for delayed work.
 * WorkSchedulingTask reaches the scheduler through the store field.
 */
package work.scheduler;

import java.util.HashMap;

import timing.Clock;

import worklog.WorkLogger;

public final class DelayedWorkTracker {

    public static final String TAG = WorkLogger.tag("DelayedWorkTracker");
    public final Clock clock;
    public final HashMap trackedWork;
    public final WorkScheduler store;

    public DelayedWorkTracker(WorkScheduler store, Clock clock) {
        this.store = store;
        this.clock = clock;
        this.trackedWork = new HashMap();
    }
}
