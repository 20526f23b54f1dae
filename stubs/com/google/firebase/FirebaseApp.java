/*
 * Stand-in for Firebase's FirebaseApp (firebase-common is not served in a version for the support
 * library). It only remembers that the default app was initialised, so that FirebaseDatabase and
 * FirebaseStorage refuse to start without it, as the real ones do.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private FirebaseApp() {
    }

    /**
     * Always creates the app here; Firebase returns null when no default options resource exists.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }
}
