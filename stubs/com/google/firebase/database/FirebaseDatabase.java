/*
 * Stand-in for Firebase's Realtime Database (firebase-database is not served in a version for the
 * support library). The tree is read from a local JSON file: stubs/database.json, or the file that
 * the system property "expoagenda.database" names.
 */
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /**
     * The data already lives in a local file, so there is nothing to persist.
     */
    public void setPersistenceEnabled(boolean isEnabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
