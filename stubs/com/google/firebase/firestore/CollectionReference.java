package com.google.firebase.firestore;

/** Stand-in for Firestore's CollectionReference: a query over every document of the collection. */
public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(firestore, path + "/" + id);
    }
}
