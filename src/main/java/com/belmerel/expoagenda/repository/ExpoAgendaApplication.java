/*
 * Initializes Firebase once per process, as the application starts and before any activity runs.
 */
package com.belmerel.expoagenda.repository;

import android.app.Application;

import com.google.firebase.FirebaseApp;

public class ExpoAgendaApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }
}
