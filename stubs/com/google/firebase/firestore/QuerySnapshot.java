// Replacement for a Firestore query result: the matching documents, ordered by document id.
package com.google.firebase.firestore;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final List<QueryDocumentSnapshot> documents;

    QuerySnapshot(List<QueryDocumentSnapshot> documents) { this.documents = Collections.unmodifiableList(documents); }

    /**
     * Typed as a list of QueryDocumentSnapshot here, while Firestore's own returns a list of
     * DocumentSnapshot.
     */
    public List<QueryDocumentSnapshot> getDocuments() { return documents; }

    public int size() { return documents.size(); }

    public boolean isEmpty() { return documents.isEmpty(); }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() { return documents.iterator(); }
}
