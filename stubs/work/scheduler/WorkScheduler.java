// Stand-in for androidx.work's Scheduler (named work.scheduler.WorkScheduler by DelayedWorkTracker).
package work.scheduler;

import workmodel.WorkEntry;

/** Takes work entries to run. */
public interface WorkScheduler {
    void schedule(WorkEntry... work);
}
