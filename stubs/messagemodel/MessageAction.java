// Stand-in for Firebase In-App Messaging's Action (named messagemodel.MessageAction by DispatchCallback): the clicked action's URL.
package messagemodel;

public final class MessageAction {
    public final String actionUrl;

    public MessageAction(String actionUrl) {
        this.actionUrl = actionUrl;
    }
}
