/*
 * Wires the top bar. setupTopNavigationView turns off item animation and labels, and
 * enableNavigation makes a tap open the login screen for ic_login and the swipe screen for any
 * other item, unless that screen is the one already shown.
 */
package com.dranolio.divorcedSingles.Utils;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.dranolio.divorcedSingles.Login.Login;
import com.dranolio.divorcedSingles.Main.MainActivity;
import com.dranolio.divorcedSingles.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

/**
 * The top bar of the screens: item 0 opens the login screen, item 1 the swipe cards.
 */
public class TopNavigationViewHelper {

    public static void setupTopNavigationView(BottomNavigationViewEx tv) {
        tv.enableAnimation(false);
        tv.setTextVisibility(false);
    }

    public static void enableNavigation(final Context context, BottomNavigationViewEx view) {
        view.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Every item other than ic_login leads to MainActivity.
                Class<?> screen = item.getItemId() == R.id.ic_login ? Login.class : MainActivity.class;
                // the screen already shown is not opened again
                if (!screen.isInstance(context)) {
                    context.startActivity(new Intent(context, screen));
                }
                // Returning false means the tapped item is not shown as selected, so the highlight
                // stays where the screen set it.
                return false;
            }
        });
    }
}
