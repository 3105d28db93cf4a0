package com.google.firebase.firestore;

/** Stand-in for Firestore's FirebaseFirestoreException. */
public class FirebaseFirestoreException extends Exception {
}
