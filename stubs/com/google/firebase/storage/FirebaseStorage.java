package com.google.firebase.storage;

import java.io.File;

/** Stand-in for Firebase Storage: the files are kept in a folder, java.io.tmpdir/firebase-storage. */
public class FirebaseStorage {
    private static final FirebaseStorage instance =
            new FirebaseStorage(new File(System.getProperty("java.io.tmpdir"), "firebase-storage"));

    final File folder;

    private FirebaseStorage(File folder) {
        this.folder = folder;
    }

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
