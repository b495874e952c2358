/*
 * Reuses the whole like screen and only swaps the word shown, from like to nope.
 */
package com.dranolio.divorcedSingles.Main;

import com.dranolio.divorcedSingles.R;

/**
 * Opened by the dislike button: the like screen with the word nope.
 */
public class BtnDegustarActivity extends BtnGustarActivity {

    @Override
    protected int getWord() {
        return R.string.nope;
    }
}
