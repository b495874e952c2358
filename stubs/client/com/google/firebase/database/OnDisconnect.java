/*
 * Stand-in for com.google.firebase.database.OnDisconnect: see FirebaseDatabase. The in-memory
 * tree never loses its connection, so what is asked for on disconnect never runs.
 */
package com.google.firebase.database;

public class OnDisconnect {

    public void removeValue() {
    }
}
