// Stand-in for Firebase In-App Messaging's click handling state (named messaging.ClickDispatch by DispatchCallback): the logger and the shown message.
package messaging;

import messagemodel.DisplayMessage;

public final class ClickDispatch {
    public final MetricsLogger metrics;
    public final DisplayMessage message;

    public ClickDispatch(MetricsLogger metrics, DisplayMessage message) {
        this.metrics = metrics;
        this.message = message;
    }
}
