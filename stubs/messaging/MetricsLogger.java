// Stand-in for Firebase In-App Messaging's MetricsLoggerClient (named messaging.MetricsLogger by DispatchCallback): logs message events.
package messaging;

import android.util.Log;

import messagemodel.DisplayMessage;

public final class MetricsLogger {
    /** Stand-in for FirebaseInstallationsApi: the installation id. */
    public static final class Installations {
        private final String id;

        public Installations(String id) {
            this.id = id;
        }

        public IdTask getId() {
            return new IdTask(id);
        }
    }

    /** Stand-in for the Task holding the installation id: it is known at once. */
    public static final class IdTask {
        private final String id;

        IdTask(String id) {
            this.id = id;
        }

        /**
         * Calls the listener on the calling thread before returning, whereas a Play services Task
         * delivers success listeners on the main thread.
         */
        public IdTask addSuccessListener(SuccessListener listener) {
            listener.onSuccess(id);
            return this;
        }
    }

    public interface SuccessListener {
        void onSuccess(String installationId);
    }

    public final Installations installations;
    public final ListenerRegistry registry;

    public MetricsLogger(Installations installations, ListenerRegistry registry) {
        this.installations = installations;
        this.registry = registry;
    }

    public void logEvent(DisplayMessage message, String event, boolean interaction) {
        Log.d("FIAM.MetricsLogger", event + " " + message.meta.campaignId + (interaction ? " (interaction)" : ""));
    }
}
