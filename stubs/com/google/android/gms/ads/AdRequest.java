package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's request, which is not served here. It carries nothing, since the
 * AdView stand-in loads no ad.
 */
public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
