// Stand-in for RxJava's Action (named functions.VoidAction by the rating callbacks).
package functions;

public interface VoidAction {
    void run();
}
