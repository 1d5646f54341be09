// Stand-in for Firebase Realtime Database's DataSnapshot (firebase-database is not served here).
// The value found at a reference's path, converted to the asked type (null when nothing is there).
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null || value.isJsonNull()) return null;
        return new Gson().fromJson(value, valueType);
    }
}
