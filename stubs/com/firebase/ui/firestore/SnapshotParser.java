package com.firebase.ui.firestore;

import com.google.firebase.firestore.DocumentSnapshot;

/** Stand-in for FirebaseUI's SnapshotParser (see FirestorePagingAdapter for why it stands in). */
public interface SnapshotParser<T> {
    T parseSnapshot(DocumentSnapshot snapshot);
}
