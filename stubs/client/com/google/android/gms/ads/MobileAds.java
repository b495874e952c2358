/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service whose package needs
 * an artifact that is not served here. It serves no ads: every load reports failure.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Completes at once with an empty status; the SDK completes later.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
