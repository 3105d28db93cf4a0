package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Firebase Firestore: the documents live in memory, keyed by their path
 * ("radios/r1", "usuarios/u1/favoritos/r1"), and every query runs over them.
 */
public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();

    final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    final List<Query.Watch> watches = new CopyOnWriteArrayList<>();
    final Handler main = new Handler(Looper.getMainLooper());

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    @NonNull
    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    /**
     * Replaces every document with those of a JSON object whose keys are collection paths and
     * whose values map document ids to their fields: {"radios": {"r1": {"nome": "..."}}}. The
     * snapshot listeners of the data replaced are dropped.
     */
    public synchronized void load(String json) throws JSONException {
        documents.clear();
        JSONObject collections = new JSONObject(json);
        for (Iterator<String> c = collections.keys(); c.hasNext(); ) {
            String collection = c.next();
            JSONObject docs = collections.getJSONObject(collection);
            for (Iterator<String> d = docs.keys(); d.hasNext(); ) {
                String id = d.next();
                documents.put(collection + "/" + id, (Map<String, Object>) fromJson(docs.get(id)));
            }
        }
        watches.clear();
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            Map<String, Object> map = new TreeMap<>();
            for (Iterator<String> k = ((JSONObject) value).keys(); k.hasNext(); ) {
                String key = k.next();
                map.put(key, fromJson(((JSONObject) value).get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new java.util.ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) list.add(fromJson(((JSONArray) value).get(i)));
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    /** A task that completes on the main thread after this call returns, as Firestore's results arrive. */
    <T> Task<T> later(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        main.post(() -> source.setResult(result));
        return source.getTask();
    }

    /** Writes (or with null data deletes) one document and tells the queries over its collection. */
    synchronized void write(String path, Map<String, Object> data) {
        if (data == null) documents.remove(path);
        else documents.put(path, data);
        String collection = path.substring(0, path.lastIndexOf('/'));
        for (Query.Watch watch : watches) {
            if (watch.query.path.equals(collection)) main.post(watch);
        }
    }
}
