package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Map;

/** Stand-in for Firestore's DocumentReference: reads, writes and deletes one stored document. */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(firestore, path + "/" + name);
    }

    public Task<DocumentSnapshot> get() {
        synchronized (firestore) {
            return firestore.later(new DocumentSnapshot(path, firestore.documents.get(path)));
        }
    }

    /** Stores the object as a map of its getters' values (the @DocumentId property left out). */
    public Task<Void> set(Object data) {
        firestore.write(path, (Map<String, Object>) Mapper.toValue(data));
        return firestore.later(null);
    }

    public Task<Void> delete() {
        firestore.write(path, null);
        return firestore.later(null);
    }
}
