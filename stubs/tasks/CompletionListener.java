// Stand-in for Play services' OnCompleteListener (named tasks.CompletionListener by the rating callbacks).
package tasks;

public interface CompletionListener {
    void onComplete(ResultTask task);
}
