/*
 * A Callable whose call method declares no checked exception, unlike Callable.call.
 */
package util.queue;

import java.util.concurrent.Callable;

public interface ResultCallable<T> extends Callable<T> {
    @Override
    T call();
}
