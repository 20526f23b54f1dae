/*
 * Stand-in for Firebase Storage (firebase-storage is not served in a version for the support
 * library). Its files are those of a local folder: stubs/storage, or the folder that the system
 * property "expoagenda.storage" names.
 */
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(new File(System.getProperty("expoagenda.storage", "stubs/storage")));
    }
}
