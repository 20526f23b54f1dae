/*
 * Stand-in for Firebase's GenericTypeIndicator: subclassed anonymously to keep a generic type past
 * erasure for DataSnapshot.getValue.
 */
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
