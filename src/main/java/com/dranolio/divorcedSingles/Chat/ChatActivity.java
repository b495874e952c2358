/*
 * Shows the chat header for one card: it reads the Cartas passed as "classUser" and puts its name
 * into the chat_with string on the name view.
 */
package com.dranolio.divorcedSingles.Chat;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dranolio.divorcedSingles.R;
import com.dranolio.divorcedSingles.Utils.Cartas;

/**
 * The chat screen for the card given as "classUser": it shows whom the chat is with. Messaging
 * itself is not part of this program.
 */
public class ChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // The extra must be present and must have been put as a Cartas, or the cast or the getName
        // call below fails.
        Cartas cartas = (Cartas) getIntent().getSerializableExtra("classUser");
        ((TextView) findViewById(R.id.name)).setText(getString(R.string.chat_with, cartas.getName()));
    }
}
