// Replacement for a Firestore query: equality filters over one collection of the in-process store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseFirestore firestore;
    final String path;
    private final List<Map.Entry<String, Object>> filters;

    Query(FirebaseFirestore firestore, String path, List<Map.Entry<String, Object>> filters) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Map.Entry<String, Object>> more = new ArrayList<>(filters);
        more.add(new AbstractMap.SimpleImmutableEntry<>(field, BeanMapper.encode(value)));
        return new Query(firestore, path, more);
    }

    public Task<QuerySnapshot> get() { return get(Source.DEFAULT); }

    /** All sources read the same in-process store. */
    public Task<QuerySnapshot> get(Source source) {
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> doc : firestore.documents(path).entrySet()) {
            if (matches(doc.getValue())) {
                found.add(new QueryDocumentSnapshot(new DocumentReference(firestore, path, doc.getKey()), doc.getValue()));
            }
        }
        return Tasks.forResult(new QuerySnapshot(found));
    }

    private boolean matches(Map<String, Object> data) {
        for (Map.Entry<String, Object> filter : filters) {
            // Field names are matched as literal keys, unlike Firestore, which reads a dotted name
            // as a path to a nested field.
            if (!data.containsKey(filter.getKey()) || !BeanMapper.sameValue(data.get(filter.getKey()), filter.getValue())) {
                return false;
            }
        }
        return true;
    }
}
