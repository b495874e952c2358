/*
 * Holds one banner AdView for a RecyclerView ad row. The banner is shown and given a request only
 * when a stored install-source flag reads "si". Once the ad is opened, clicked or closed, the
 * listener hides the banner.
 */
package com.dranolio.divorcedSingles.Matched;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.dranolio.divorcedSingles.R;

class AdViewHolder extends RecyclerView.ViewHolder {

    /**
     * This holder's own banner.
     */
    public AdView mAdView;

    /**
     * Read once at construction from the "MySharedPrefAdmobAdsFacebook" preferences, with an empty
     * string when the key is missing.
     */
    private String appInstaladoDesdePlayOAmazon;
    private SharedPreferences mPrefs2;

    public AdViewHolder(View itemView) {
        super(itemView);

        mAdView = itemView.findViewById(R.id.adView1);

        mPrefs2  = itemView.getContext().getSharedPreferences("MySharedPrefAdmobAdsFacebook", Context.MODE_PRIVATE);
        appInstaladoDesdePlayOAmazon = mPrefs2.getString("appInstaladoDesdePlayOAmazon", "");
        // Any other value, empty included, sends no request and leaves the banner at its layout
        // visibility.
        if ("si".equals(appInstaladoDesdePlayOAmazon)) {
            if(mAdView!=null) {
                mAdView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
        }

        // Attached even when no ad was requested; then none of its callbacks fire.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }

            // Opening, clicking and closing each commit an editor with no changes and set the
            // banner GONE for the rest of this holder's life.
            @Override
            public void onAdOpened() {
                mPrefs2.edit().commit();
                if(mAdView!=null)
                    mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked() {
                mPrefs2.edit().commit();
                if(mAdView!=null)
                    mAdView.setVisibility(View.GONE);

            }

            @Override
            public void onAdClosed() {
                mPrefs2.edit().commit();
                if(mAdView!=null)
                    mAdView.setVisibility(View.GONE);
            }
        });

    }



}
