// Stand-in for RxJava's internal HasUpstream marker (named flow.Upstream by util/queue).
package flow;

/** The upstream side of a stream, as seen by its consumer. */
public interface Upstream {
}
