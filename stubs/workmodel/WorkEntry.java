// Stand-in for androidx.work's WorkSpec (named workmodel.WorkEntry by work/scheduler).
package workmodel;

/** One unit of scheduled work, known by its id. */
public class WorkEntry {
    public final String id;

    public WorkEntry(String id) {
        this.id = id;
    }
}
