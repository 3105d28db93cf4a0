package com.google.firebase.firestore;

import java.util.Map;
import java.util.Objects;

/** Stand-in for Firestore's DocumentSnapshot: one document's id and fields as they were read. */
public class DocumentSnapshot {
    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public Map<String, Object> getData() {
        return data;
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    /** Null for a missing document; else a new T filled through its setters, its @DocumentId with the id. */
    public <T> T toObject(Class<T> type) {
        return data == null ? null : Mapper.toObject(data, getId(), type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentSnapshot && path.equals(((DocumentSnapshot) o).path)
                && Objects.equals(data, ((DocumentSnapshot) o).data);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
