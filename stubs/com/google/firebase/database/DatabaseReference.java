/*
 * Stand-in for Firebase's DatabaseReference: a path into the JSON tree that FirebaseDatabase names.
 * Each listener gets the node under its path once, on the main thread, as the first load of the
 * real database delivers it; the file is read when that callback runs.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        // No path check here; Firebase throws on '.', '#', '$', '[' or ']'.
        return new DatabaseReference(path + "/" + pathString);
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        // Delivers only once; Firebase keeps the listener and calls it again on every later
        // change.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JsonElement node;
                String file = System.getProperty("expoagenda.database", "stubs/database.json");
                try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                    node = JsonParser.parseReader(reader);
                } catch (IOException | JsonParseException exception) {
                    listener.onCancelled(new DatabaseError(exception.toString()));
                    return;
                }
                for (String key : path.split("/")) {
                    if (!key.isEmpty()) {
                        node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
                    }
                }
                listener.onDataChange(new DataSnapshot(node));
            }
        });
        return listener;
    }
}
