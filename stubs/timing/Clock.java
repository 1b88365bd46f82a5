// Stand-in for androidx.work's Clock (named timing.Clock by work/scheduler).
package timing;

/** Current time in milliseconds. */
public interface Clock {
    long currentTimeMillis();
}
