// Stand-in for Firebase In-App Messaging's click notification task (named messaging.ClickNotifier by DispatchCallback).
package messaging;

import messagemodel.DisplayMessage;
import messagemodel.MessageAction;

public final class ClickNotifier implements Runnable {
    private final ListenerRegistry.Entry entry;
    private final DisplayMessage message;
    private final MessageAction action;

    public ClickNotifier(ListenerRegistry.Entry entry, DisplayMessage message, MessageAction action) {
        this.entry = entry;
        this.message = message;
        this.action = action;
    }

    @Override
    public void run() {
        entry.listener.messageClicked(message, action);
    }
}
