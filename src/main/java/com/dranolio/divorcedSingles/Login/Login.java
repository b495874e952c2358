/*
 * Only inflates activity_login; this class holds no sign-in logic and keeps no state.
 */
package com.dranolio.divorcedSingles.Login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dranolio.divorcedSingles.R;

/**
 * Opened when nobody is signed in. Signing in belongs to the sign-in service.
 */
public class Login extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }
}
