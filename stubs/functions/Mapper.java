// Stand-in for RxJava's Function (named functions.Mapper by MultiModeCallback).
package functions;

public interface Mapper {
    Object apply(Object value);
}
