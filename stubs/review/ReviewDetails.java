// Stand-in for Play review's ReviewInfo (named review.ReviewDetails by DispatchCallback): the confirmation intent the review screen starts from.
package review;

import android.app.PendingIntent;

public final class ReviewDetails {
    private final PendingIntent confirmationIntent;

    public ReviewDetails(PendingIntent confirmationIntent) {
        this.confirmationIntent = confirmationIntent;
    }

    public PendingIntent confirmationIntent() {
        return confirmationIntent;
    }
}
