// Stand-in for Firebase Realtime Database's DatabaseError (firebase-database is not served here).
// Handed to onCancelled when the data could not be loaded.
package com.google.firebase.database;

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
