/* Stand-in for com.google.ads.consent.ConsentStatus: see ConsentInformation. */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
