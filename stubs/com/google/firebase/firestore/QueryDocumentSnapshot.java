// Replacement for a Firestore document snapshot: the fields one document had when it was read.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public final class QueryDocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;

    QueryDocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public String getId() { return reference.getId(); }

    public DocumentReference getReference() { return reference; }

    public Map<String, Object> getData() { return new HashMap<>(data); }

    /** A new object of the class (which needs a no-arg constructor) with the fields set through its setters. */
    public <T> T toObject(Class<T> clazz) { return BeanMapper.toObject(data, clazz); }
}
