/* Stand-in for the AdMob network adapter class, which keys an ad request's extras: see MobileAds. */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
