/*
 * Stand-in for Firebase's DataSnapshot: one node of the local JSON tree, mapped to the app's classes
 * by Gson. A missing node gives null.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;

public class DataSnapshot {
    private static final Gson GSON = new Gson();
    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    public <T> T getValue(Class<T> valueType) {
        // Gson maps fields directly, unlike Firebase's getter and setter mapper, and ignores
        // @PropertyName.
        return GSON.fromJson(node, valueType);
    }

    /**
     * The indicator is an anonymous subclass, so its superclass keeps the full type to map to.
     */
    public <T> T getValue(GenericTypeIndicator<T> typeIndicator) {
        ParameterizedType indicatorType = (ParameterizedType) typeIndicator.getClass().getGenericSuperclass();
        return GSON.fromJson(node, indicatorType.getActualTypeArguments()[0]);
    }
}
