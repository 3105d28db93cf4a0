/*
 * Logs events only into one shared in-memory list and ignores the context; unlike Firebase
 * Analytics, nothing is sent.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for Firebase Analytics: the logged events are kept in loggedEvents, in order. */
public class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public final List<Pair<String, Bundle>> loggedEvents = new CopyOnWriteArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        loggedEvents.add(Pair.create(name, params));
    }

    public static class Event {
        public static final String SEARCH = "search";
        public static final String SELECT_ITEM = "select_item";
    }

    public static class Param {
        public static final String CONTENT_TYPE = "content_type";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String SEARCH_TERM = "search_term";
    }
}
