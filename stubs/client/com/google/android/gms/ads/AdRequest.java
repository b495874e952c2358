/* Stand-in for com.google.android.gms.ads.AdRequest: see MobileAds. */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public static class Builder {
        /** Takes the extras for the network that the adapter class names; with no ads served they change nothing. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
