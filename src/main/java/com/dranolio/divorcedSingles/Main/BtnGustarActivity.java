/*
 * Shows a word and the liked card's photo; subclasses change only the word through getWord, which
 * onCreate reads before it loads the image with Glide.
 */
package com.dranolio.divorcedSingles.Main;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.dranolio.divorcedSingles.R;

/**
 * Opened by the like button with the photo ("imageUrl") and sex ("sexe") of the card just liked;
 * back returns to the cards.
 */
public class BtnGustarActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_btn_gustar);

        ((TextView) findViewById(R.id.name)).setText(getWord());

        ImageView image = findViewById(R.id.image);
        String imageUrl = getIntent().getStringExtra("imageUrl");
        // Only the exact value "F" picks the woman placeholder; any other sex, or a missing one,
        // falls to the man placeholder.
        int resId = "F".equals(getIntent().getStringExtra("sexe")) ? R.drawable.default_woman : R.drawable.default_man;
        // An empty string counts as no photo, the same as a missing extra.
        if (imageUrl != null && imageUrl.length() > 0) {
            // A URL that fails to load is replaced by the same placeholder that is used when no
            // URL was given.
            Glide.with(this).load(imageUrl).error(Glide.with(this).load(resId)).into(image);
        } else {
            Glide.with(this).load(resId).into(image);
        }
    }

    /** The word of what was done to the card. */
    protected int getWord() {
        return R.string.like;
    }
}
