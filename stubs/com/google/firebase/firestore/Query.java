/*
 * Each builder call returns a new Query; a read filters, sorts, skips up to the cursor and then
 * applies the limit.
 */
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for Firestore's Query: filters, order, cursors and limit, run over the stored documents
 * of one collection each time it is read.
 */
public class Query {
    final FirebaseFirestore firestore;
    final String path;
    private final List<Predicate<Map<String, Object>>> filters;
    private final List<String> order;
    private final long limit;
    private final DocumentSnapshot startAfter;

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, Collections.emptyList(), Collections.emptyList(), -1, null);
    }

    private Query(FirebaseFirestore firestore, String path, List<Predicate<Map<String, Object>>> filters,
                  List<String> order, long limit, DocumentSnapshot startAfter) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.order = order;
        this.limit = limit;
        this.startAfter = startAfter;
    }

    private Query where(Predicate<Map<String, Object>> filter) {
        List<Predicate<Map<String, Object>>> all = new ArrayList<>(filters);
        all.add(filter);
        return new Query(firestore, path, all, order, limit, startAfter);
    }

    @NonNull
    public Query whereEqualTo(String field, Object value) {
        return where(data -> same(data.get(field), value));
    }

    @NonNull
    public Query whereArrayContains(String field, Object value) {
        return where(data -> data.get(field) instanceof List
                && ((List<?>) data.get(field)).stream().anyMatch(item -> same(item, value)));
    }

    @NonNull
    public Query whereArrayContainsAny(String field, List<?> values) {
        // Accepts any list size, even an empty one, which Firestore rejects.
        return where(data -> data.get(field) instanceof List
                && ((List<?>) data.get(field)).stream().anyMatch(item -> values.stream().anyMatch(v -> same(item, v))));
    }

    /** As in Firestore, documents without the field are left out of an ordered query. */
    @NonNull
    public Query orderBy(String field) {
        List<String> fields = new ArrayList<>(order);
        fields.add(field);
        return new Query(firestore, path, filters, fields, limit, startAfter).where(data -> data.containsKey(field));
    }

    @NonNull
    public Query limit(long limit) {
        // Any limit is kept, and zero gives no documents, where Firestore rejects a limit below
        // one.
        return new Query(firestore, path, filters, order, limit, startAfter);
    }

    @NonNull
    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(firestore, path, filters, order, limit, snapshot);
    }

    public Task<QuerySnapshot> get() {
        return firestore.later(run());
    }

    /** Calls the listener now and after every write to this query's collection, on the main thread. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Watch watch = new Watch(this, listener);
        firestore.watches.add(watch);
        firestore.main.post(watch);
        return () -> firestore.watches.remove(watch);
    }

    QuerySnapshot run() {
        List<DocumentSnapshot> docs = new ArrayList<>();
        synchronized (firestore) {
            for (Map.Entry<String, Map<String, Object>> e : firestore.documents.subMap(path + "/", path + "0").entrySet()) {
                if (e.getKey().indexOf('/', path.length() + 1) >= 0) continue;
                if (filters.stream().allMatch(f -> f.test(e.getValue()))) {
                    docs.add(new DocumentSnapshot(e.getKey(), e.getValue()));
                }
            }
        }
        Comparator<DocumentSnapshot> comparator = comparator();
        docs.sort(comparator);
        if (startAfter != null) docs.removeIf(d -> comparator.compare(d, startAfter) <= 0);
        if (limit >= 0 && docs.size() > limit) docs = new ArrayList<>(docs.subList(0, (int) limit));
        return new QuerySnapshot(docs);
    }

    private Comparator<DocumentSnapshot> comparator() {
        Comparator<DocumentSnapshot> c = (a, b) -> 0;
        for (String field : order) c = c.thenComparing((a, b) -> compare(a.get(field), b.get(field)));
        return c.thenComparing(DocumentSnapshot::getId);
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Comparable && a.getClass() == b.getClass()) return ((Comparable<Object>) a).compareTo(b);
        // Mixed types fall back to comparing their text, unlike Firestore's fixed order across
        // value types.
        return a.toString().compareTo(b.toString());
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        return Objects.equals(a, b);
    }

    static final class Watch implements Runnable {
        final Query query;
        private final EventListener<QuerySnapshot> listener;

        Watch(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        @Override
        public void run() {
            // Fires after every write to the collection, even when this query's results are
            // unchanged, unlike Firestore.
            if (query.firestore.watches.contains(this)) listener.onEvent(query.run(), null);
        }
    }
}
