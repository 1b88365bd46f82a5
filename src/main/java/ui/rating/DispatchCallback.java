/*
 * Holds two untyped references and reads them differently depending on which interface method is
 * called: onComplete treats them as a review manager and rating prompt, execute as a batch
 * uploader and transport target, and run as a click dispatch and message action. Each method casts
 * first and second without checking, so the caller must build each instance with the pair that
 * matches the method it will invoke. onComplete starts the review wrapper activity from a finished
 * review request, execute loads pending events for a target, and run logs a message click and
 * notifies registered listeners.
 */
package ui.rating;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import completion.TaskSource;

import exec.CallbackExecutor;

import functions.VoidAction;

import guard.SyncGuard;

import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import logging.DebugLog;

import messagemodel.DisplayMessage;
import messagemodel.MessageAction;

import messaging.ClickDispatch;
import messaging.ClickLogListener;
import messaging.ClickNotifier;
import messaging.ListenerRegistry;
import messaging.MetricsLogger;

import review.ReviewDetails;
import review.ReviewManagerImpl;
import review.ReviewResultReceiver;

import kotlin.jvm.internal.Intrinsics;

import tasks.CompletionListener;
import tasks.ExecutorHolder;
import tasks.ListenerEntry;
import tasks.ResultTask;

import transport.TransportTarget;

import upload.BatchUploader;

public final class DispatchCallback
                           implements CompletionListener,
                          SyncGuard.Section,
                       VoidAction {

    /**
     * The meaning of first and second depends on the method called, so a mismatched pair fails
     * with ClassCastException at the cast.
     */
    public final Object first;
    public final Object second;

    @Override
    public final void onComplete(ResultTask task) {
        ReviewManagerImpl manager = (ReviewManagerImpl)this.first;
        RatingPrompt this_ = (RatingPrompt)this.second;
        Intrinsics.checkNotNullParameter(manager, "$manager");
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // A failed request only logs the error, so no wrapper activity is started and no listener
        // is attached.
        if (task.isSuccessful()) {
            Object result = task.getResult();
            Intrinsics.checkNotNullExpressionValue(result, "task.result");
            ReviewDetails info = (ReviewDetails)result;
            DebugLog.forest.log("Show Rating view " + info);
            Activity activity = this_.activity;
            // The wrapper activity receives the confirmation intent from the review details, plus
            // a result receiver bound to the manager's handler and a fresh TaskSource.
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", info.confirmationIntent());
            TaskSource source = new TaskSource();
            intent.putExtra("result_receiver", new ReviewResultReceiver(manager.handler, source));
            activity.startActivity(intent);
            // The launch task comes from the same TaskSource that was handed to the result
            // receiver above.
            ResultTask launch = (ResultTask)source.task;
            Intrinsics.checkNotNullExpressionValue(launch, "manager.launchReviewFlow(activity, reviewInfo)");
            MultiModeCallback callback = MultiModeCallback.MESSAGE_FILTER;
            CallbackExecutor executor = ExecutorHolder.main;
            // MESSAGE_FILTER's onComplete only logs the result; it is queued on the main executor
            // before dispatch is called on the task.
            launch.listeners.add(new ListenerEntry<>(executor, callback));
            launch.dispatch();
        } else {
            DebugLog.forest.log(new StringBuilder("Error during Rating launch ").append(task.getError()).toString());
        }
    }

    @Override
    public final Object execute() {
        BatchUploader receiver = (BatchUploader)this.first;
        TransportTarget response = (TransportTarget)this.second;
        // Returns whatever the uploader's event store loads for this target, with no filtering
        // here.
        return receiver.eventStore.loadPending(response);
    }

    @Override
    public final void run() {
        ClickDispatch dispatch = (ClickDispatch)this.first;
        MessageAction action = (MessageAction)this.second;
        MetricsLogger manager = dispatch.metrics;
        DisplayMessage inAppMessage = dispatch.message;
        Objects.requireNonNull(manager);
        // Messages flagged to suppress logging skip both the installation-id click log and the
        // fiam_action event, but the listeners below are still notified.
        if (!inAppMessage.meta.suppressLogging) {
            manager.installations.getId().addSuccessListener(new ClickLogListener(manager, inAppMessage));
            manager.logEvent(inAppMessage, "fiam_action", true);
        }
        // Each registered entry gets its own ClickNotifier task, which is handed to the shared
        // ListenerRegistry pool rather than run inline.
        for (ListenerRegistry.Entry entry : (Collection<ListenerRegistry.Entry>) manager.registry.entries.values()) {
            ThreadPoolExecutor executor = ListenerRegistry.EXECUTOR;
            Objects.requireNonNull(entry);
            executor.execute(new ClickNotifier(entry, inAppMessage, action));
        }
    }

    public DispatchCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
