/*
 * Stand-in for the ads consent library (com.google.ads.consent), part of an ad service that is not
 * served here. Nobody has consented to anything yet: the status is UNKNOWN, and so it is reported.
 */
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static final ConsentInformation INSTANCE = new ConsentInformation();

    private ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    public static ConsentInformation getInstance(Context context) {
        return INSTANCE;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // Answers at once and never fails; the library first asks a server.
        listener.onConsentInfoUpdated(consentStatus);
    }

    public ConsentStatus getConsentStatus() {
        return consentStatus;
    }
}
