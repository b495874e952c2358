/* Stand-in for com.google.ads.consent.ConsentInfoUpdateListener: see ConsentInformation. */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {

    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
