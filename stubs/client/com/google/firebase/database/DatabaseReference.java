/* Stand-in for com.google.firebase.database.DatabaseReference: see FirebaseDatabase. */
package com.google.firebase.database;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    /**
     * Stores the object as is and tells no listener; Firebase returns a Task.
     */
    public void setValue(Object value) {
        synchronized (database.values) {
            database.values.put(path, value);
        }
    }

    /** The value at this path, as a listener would be handed it. */
    public Object getValue() {
        synchronized (database.values) {
            return database.values.get(path);
        }
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect();
    }
}
