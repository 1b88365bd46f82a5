// Stand-in for Firebase In-App Messaging's click-logging success listener (named messaging.ClickLogListener by DispatchCallback).
package messaging;

import messagemodel.DisplayMessage;

public final class ClickLogListener implements MetricsLogger.SuccessListener {
    private final MetricsLogger logger;
    private final DisplayMessage message;

    public ClickLogListener(MetricsLogger logger, DisplayMessage message) {
        this.logger = logger;
        this.message = message;
    }

    @Override
    public void onSuccess(String installationId) {
        logger.logEvent(message, "click " + installationId, true);
    }
}
