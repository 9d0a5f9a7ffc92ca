// Replacement for a Firestore collection reference: a query over all documents of the collection.
package com.google.firebase.firestore;

import java.util.Collections;

public final class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, Collections.emptyList());
    }

    public DocumentReference document(String id) { return new DocumentReference(firestore, path, id); }
}
