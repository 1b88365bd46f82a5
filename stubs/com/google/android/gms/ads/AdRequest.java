// Stand-in for Google Mobile Ads' AdRequest and its Builder.
package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads request: carries nothing, since no request is ever sent. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
