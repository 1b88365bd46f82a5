// Stand-in for the Executor type Play services hands task callbacks to (named exec.CallbackExecutor by DispatchCallback).
package exec;

import java.util.concurrent.Executor;

public interface CallbackExecutor extends Executor {
}
