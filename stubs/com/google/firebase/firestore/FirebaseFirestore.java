// Replacement for Cloud Firestore's entry point: a small in-process document store (nothing leaves the process).
// Documents are kept as field maps per collection, ordered by document id; writes are applied atomically.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** collection path -> document id -> fields; a published collection map is never changed, only replaced. */
    private Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();

    private FirebaseFirestore() { }

    /**
     * Always returns the one store with no app setup, unlike Firestore, which throws when the
     * default FirebaseApp is not initialized.
     */
    public static FirebaseFirestore getInstance() { return INSTANCE; }

    public CollectionReference collection(String path) { return new CollectionReference(this, path); }

    public WriteBatch batch() { return new WriteBatch(this); }

    synchronized Map<String, Map<String, Object>> documents(String path) {
        Map<String, Map<String, Object>> docs = collections.get(path);
        return docs == null ? Collections.emptyMap() : docs;
    }

    /** Applies all writes or, when one of them fails, none. */
    synchronized Task<Void> commit(List<Write> writes) {
        Map<String, Map<String, Map<String, Object>>> next = new HashMap<>(collections);
        Set<String> copied = new HashSet<>();
        for (Write w : writes) {
            String path = w.doc.collectionPath;
            if (copied.add(path)) {
                Map<String, Map<String, Object>> old = next.get(path);
                next.put(path, old == null ? new TreeMap<>() : new TreeMap<>(old));
            }
            Map<String, Map<String, Object>> docs = next.get(path);
            String id = w.doc.getId();
            if (w.field != null) {
                Map<String, Object> old = docs.get(id);
                if (old == null) {
                    return Tasks.forException(new Exception("NOT_FOUND: no document to update: " + path + "/" + id));
                }
                Map<String, Object> updated = new HashMap<>(old);
                // The field name is used as one literal key, unlike Firestore, where a dotted name
                // such as a.b updates a nested field.
                updated.put(w.field, w.value);
                docs.put(id, updated);
            } else if (w.data == null) {
                docs.remove(id);
            } else {
                docs.put(id, w.data);
            }
        }
        collections = next;
        return Tasks.forResult(null);
    }

    /** One write: set (data), update (field, value) or delete (neither). Values are already encoded. */
    static final class Write {
        final DocumentReference doc;
        final Map<String, Object> data;
        final String field;
        final Object value;

        private Write(DocumentReference doc, Map<String, Object> data, String field, Object value) {
            this.doc = doc;
            this.data = data;
            this.field = field;
            this.value = value;
        }

        static Write set(DocumentReference doc, Object data) { return new Write(doc, BeanMapper.toMap(data), null, null); }

        static Write update(DocumentReference doc, String field, Object value) {
            return new Write(doc, null, field, BeanMapper.encode(value));
        }

        static Write delete(DocumentReference doc) { return new Write(doc, null, null, null); }
    }
}
