/* Stand-in for com.google.android.gms.ads.LoadAdError: see MobileAds. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /**
     * NO_FILL exists only here; the SDK reports each failure with its own code.
     */
    public static final LoadAdError NO_FILL = new LoadAdError("No ads in this build");

    public LoadAdError(String message) {
        super(message);
    }
}
