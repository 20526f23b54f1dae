/*
 * Stand-in for Firebase's DatabaseError: why the local JSON tree could not be read.
 */
package com.google.firebase.database;

/**
 * Holds no error code, unlike Firebase's.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
