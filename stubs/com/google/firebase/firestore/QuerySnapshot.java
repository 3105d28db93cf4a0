/*
 * Only the found documents, with no metadata or document changes.
 */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firestore's QuerySnapshot: the documents a query found, in its order. */
public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    public int size() {
        return documents.size();
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public <T> List<T> toObjects(Class<T> type) {
        List<T> objects = new ArrayList<>();
        for (DocumentSnapshot d : documents) objects.add(d.toObject(type));
        return objects;
    }
}
