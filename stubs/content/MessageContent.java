// Stand-in for Firebase In-App Messaging's campaign message (named content.MessageContent by MultiModeCallback): its payload and type.
package content;

public final class MessageContent {
    public enum Type { BANNER, MODAL, IMAGE_ONLY, CARD, UNSUPPORTED }

    public static final class Payload {
        private final Type type;

        public Payload(Type type) {
            this.type = type;
        }

        public Type typeCode() {
            return type;
        }
    }

    private final Payload payload;

    public MessageContent(Payload payload) {
        this.payload = payload;
    }

    public Payload payload() {
        return payload;
    }
}
