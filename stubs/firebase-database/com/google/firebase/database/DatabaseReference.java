// Stand-in for Firebase Realtime Database's DatabaseReference (firebase-database is not served here).
// Points at a slash-separated path in the in-memory data and answers value listeners on the main
// thread, as the real client does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (database.loadError != null) {
                    listener.onCancelled(new DatabaseError(database.loadError));
                } else {
                    listener.onDataChange(new DataSnapshot(find()));
                }
            }
        });
        return listener;
    }

    private JsonElement find() {
        JsonElement node = database.root;
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (node == null || !node.isJsonObject()) return null;
            node = node.getAsJsonObject().get(part);
        }
        return node;
    }
}
