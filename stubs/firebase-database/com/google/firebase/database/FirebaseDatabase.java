// Stand-in for Firebase Realtime Database's FirebaseDatabase (firebase-database is not served here).
// Holds the database's values in memory, loaded once from data.json (stubs/firebase-database/data.json,
// put on the class path next to this class by the build).
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    final JsonElement root;
    final String loadError;

    private FirebaseDatabase(JsonElement root, String loadError) {
        this.root = root;
        this.loadError = loadError;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            JsonElement root = null;
            String error = null;
            try (InputStream in = FirebaseDatabase.class.getResourceAsStream("data.json")) {
                if (in == null) {
                    error = "data.json not found on the class path";
                } else {
                    try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                        root = JsonParser.parseReader(reader);
                    }
                }
            } catch (Exception e) {
                error = "data.json could not be read: " + e.getMessage();
            }
            instance = new FirebaseDatabase(root, error);
        }
        return instance;
    }

    /**
     * No path check here; real Firebase throws DatabaseException on '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
