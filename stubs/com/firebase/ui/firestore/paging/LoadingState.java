package com.firebase.ui.firestore.paging;

/** Stand-in for FirebaseUI's LoadingState (see FirestorePagingAdapter for why it stands in). */
public enum LoadingState {
    LOADING_INITIAL, LOADING_MORE, LOADED, FINISHED, ERROR
}
