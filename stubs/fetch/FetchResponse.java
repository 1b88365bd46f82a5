// Stand-in for Firebase In-App Messaging's FetchEligibleCampaignsResponse (named fetch.FetchResponse by MultiModeCallback).
package fetch;

import java.util.List;

import content.MessageContent;

public final class FetchResponse {
    private final List<MessageContent> messages;

    public FetchResponse(List<MessageContent> messages) {
        this.messages = messages;
    }

    public List<MessageContent> messages() {
        return messages;
    }
}
