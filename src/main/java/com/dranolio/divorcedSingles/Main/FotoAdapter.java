/*
 * Binds each Cartas item to the inflated item layout. The label joins name, age, city and country,
 * and city and country are each trimmed to 20 characters. Glide loads the photo, and a default
 * drawable chosen by sex is shown when there is no URL or the load fails. The button stores a
 * preference value and then opens PerfilCheckinMatched with the item attached. The constructor's
 * context is kept for resource lookups, Glide and starting that activity.
 */
package com.dranolio.divorcedSingles.Main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranolio.divorcedSingles.Matched.PerfilCheckinMatched;
import com.dranolio.divorcedSingles.R;
import com.dranolio.divorcedSingles.Utils.Cartas;

import java.util.List;

public class FotoAdapter extends ArrayAdapter<Cartas> {
    private SharedPreferences mPrefs2;

    Context mContext;
    public FotoAdapter(Context context, int resourceId, List<Cartas> items) {
        super(context, resourceId, items);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the click listener below can capture it; each click acts on the item bound at
        // this position.
        final Cartas card_item = getItem(position);

        // Recycled views are reused as they are, so every field and the listener are set again on
        // each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item, parent, false);
        }
        TextView name = convertView.findViewById(R.id.name);
        ImageView image = convertView.findViewById(R.id.image);
        ImageButton checkInfoBeforeMatched = convertView.findViewById(R.id.checkInfoBeforeMatched);



        checkInfoBeforeMatched.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                coinCount(card_item);

            }
        });

        String img = card_item.getpIU();

        // Only a sex of exactly "F" keeps the woman drawable; any other value, null included,
        // switches to the man drawable.
        int resId = R.drawable.default_woman;
        if (!"F".equals(card_item.getSex())) {
            resId = R.drawable.default_man;
        }

        String ciudad = "";
        // Each part carries its own leading comma. A 25-character result is cut to its first 20
        // characters plus "...", 23 in all.
        if (card_item.getVille().length() > 0) {
            ciudad = "," + card_item.getVille();
            if (ciudad.length() > 20) {
                ciudad = ciudad.substring(0, 20) + "...";
            }
        }
        String pais = "";
        if (card_item.getPaysCode().length() > 0) {
            // Country name is looked up from a string resource named after the upper-case country code
            pais = "," + mContext.getString(mContext.getResources().getIdentifier(card_item.getPaysCode().toUpperCase(), "string", mContext.getPackageName()));
            if (pais.length() > 20) {
                pais = pais.substring(0, 20) + "...";
            }

        }

        // Joined as name, comma and space, age, then city and country with no space after their
        // commas, e.g. "Ana, 30,Lyon".
        name.setText(card_item.getName() + ", " + card_item.getAge() + ciudad + pais);

        // The error request swaps in the default drawable when loading the URL fails.
        if (img != null && img.length() > 0) {
            Glide.with(mContext).load(img).error(Glide.with(mContext).load(resId)).into(image);
        } else {
            Glide.with(mContext).load(resId).into(image);
        }
        return convertView;

    }


    /**
     * Commits the value 9 under "coinCount" synchronously before the activity starts, then passes
     * the item as the "classUser" extra.
     */
    private void coinCount(Cartas cartas) {

        mPrefs2 = mContext.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPrefs2.edit();
        mEditor.putInt("coinCount", 9).commit();

        Intent matchedInfoBeforeMatch = new Intent(mContext, PerfilCheckinMatched.class);

        matchedInfoBeforeMatch.putExtra("classUser", cartas);
        mContext.startActivity(matchedInfoBeforeMatch);

    }


}
