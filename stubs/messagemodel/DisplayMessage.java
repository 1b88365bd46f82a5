// Stand-in for Firebase In-App Messaging's InAppMessage (named messagemodel.DisplayMessage by DispatchCallback): its campaign id and metadata.
package messagemodel;

public final class DisplayMessage {
    public static final class Meta {
        public final String campaignId;
        /** Test messages are not logged. */
        public final boolean suppressLogging;

        public Meta(String campaignId, boolean suppressLogging) {
            this.campaignId = campaignId;
            this.suppressLogging = suppressLogging;
        }
    }

    public final Meta meta;

    public DisplayMessage(Meta meta) {
        this.meta = meta;
    }
}
