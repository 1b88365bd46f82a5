// Stand-in for Firebase In-App Messaging's DeveloperListenerManager (named messaging.ListenerRegistry by DispatchCallback): click listeners and their executor.
package messaging;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import messagemodel.DisplayMessage;
import messagemodel.MessageAction;

public final class ListenerRegistry {
    public static final ThreadPoolExecutor EXECUTOR =
            new ThreadPoolExecutor(1, 1, 15, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    /** A registered click listener. */
    public interface ClickListener {
        void messageClicked(DisplayMessage message, MessageAction action);
    }

    public static final class Entry {
        public final ClickListener listener;

        public Entry(ClickListener listener) {
            this.listener = listener;
        }
    }

    public final Map<ClickListener, Entry> entries = new HashMap<>();
}
