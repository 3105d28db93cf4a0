package com.google.firebase.firestore;

/** Stand-in for Firestore's Source: every source reads the same in-memory documents. */
public enum Source {
    DEFAULT, SERVER, CACHE
}
