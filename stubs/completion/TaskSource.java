// Stand-in for Play services' TaskCompletionSource (named completion.TaskSource by the rating callbacks): completes its task once.
package completion;

import tasks.ResultTask;

public final class TaskSource {
    public final ResultTask task = new ResultTask();

    public boolean trySetResult(Object result) {
        return task.complete(result, null);
    }
}
