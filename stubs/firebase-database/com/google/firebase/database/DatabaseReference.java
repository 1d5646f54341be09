// Stand-in for Firebase Realtime Database's DatabaseReference (firebase-database is not served here).
// Points at a slash-separated path in the in-memory data and answers value listeners on the main
// thread, as the real client does, unless the listener was removed first.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;

import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;
    private final Set<ValueEventListener> listeners = new HashSet<>();

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * Answers once from fixed in-memory data; the real client calls again after each later change.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                if (database.loadError != null) {
                    listener.onCancelled(new DatabaseError(database.loadError));
                } else {
                    listener.onDataChange(new DataSnapshot(find()));
                }
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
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
