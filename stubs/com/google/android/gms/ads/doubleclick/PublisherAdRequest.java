// Stand-in for Google Play services ads: PublisherAdRequest and its Builder (setLocation, build).
package com.google.android.gms.ads.doubleclick;

import android.location.Location;

public class PublisherAdRequest {
    /** No-fill: the request worked but there is no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    PublisherAdRequest() {
    }

    public static class Builder {
        public Builder setLocation(Location location) {
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
