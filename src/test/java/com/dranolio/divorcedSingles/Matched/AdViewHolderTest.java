/*
 * Checks that AdViewHolder shows a row's banner only when the stored install source is "si", and
 * that a banner's open event hides that banner and no other. Every call builds a fresh row with
 * its own holder, so rows share nothing but the preference file the helper writes.
 */
package com.dranolio.divorcedSingles.Matched;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.dranolio.divorcedSingles.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdViewHolderTest {

    /**
     * The install source is stored before the holder is built, so the holder finds it already
     * there; commit rather than apply makes the write finish before inflation starts.
     */
    private static View rowInstalledFrom(String playStore) {
        // Wrapping the application in AppTheme lets the layout's theme attributes resolve when it
        // is inflated.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        context.getSharedPreferences("MySharedPrefAdmobAdsFacebook", Context.MODE_PRIVATE).edit()
                .putString("appInstaladoDesdePlayOAmazon", playStore).commit();
        View row = LayoutInflater.from(context).inflate(R.layout.activity_profile_checkin_matched, null);
        // The holder is kept only for what it does to the row's views; the banner is then looked
        // up through the row itself.
        new AdViewHolder(row);
        return row.findViewById(R.id.adView1);
    }

    @Test
    public void bannerLoadsOnlyWhenTheAppCameFromThePlayStore() {
        assertEquals(View.VISIBLE, rowInstalledFrom("si").getVisibility());
        assertEquals(View.GONE, rowInstalledFrom("no").getVisibility());
    }

    @Test
    public void openingABannerHidesThatRowsBannerOnly() {
        // Both rows are built the same way, so opening the first through the listener its holder
        // set must leave the second one visible.
        View first = rowInstalledFrom("si");
        View second = rowInstalledFrom("si");
        ((AdView) first).getAdListener().onAdOpened();
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
    }
}
