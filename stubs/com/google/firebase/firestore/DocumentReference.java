// Replacement for a Firestore document reference: reads and writes one document of the in-process store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.Collections;

public final class DocumentReference {
    private final FirebaseFirestore firestore;
    final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() { return id; }

    /** Replaces the whole document with the fields of data (a Map or a bean). */
    public Task<Void> set(Object data) {
        // The task is already complete when this returns, unlike Firestore, whose write tasks
        // complete later.
        return firestore.commit(Collections.singletonList(FirebaseFirestore.Write.set(this, data)));
    }

    /** Sets one field; the task fails when the document does not exist. */
    public Task<Void> update(String field, Object value) {
        return firestore.commit(Collections.singletonList(FirebaseFirestore.Write.update(this, field, value)));
    }

    public Task<Void> delete() {
        return firestore.commit(Collections.singletonList(FirebaseFirestore.Write.delete(this)));
    }
}
