// Replacement for a Firestore write batch: collects writes and applies them all at once on commit().
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;

public final class WriteBatch {
    private final FirebaseFirestore firestore;
    private final List<FirebaseFirestore.Write> writes = new ArrayList<>();
    private boolean committed;

    WriteBatch(FirebaseFirestore firestore) { this.firestore = firestore; }

    public WriteBatch set(DocumentReference doc, Object data) {
        checkNotCommitted();
        // The document is not checked to belong to this store, unlike Firestore, which throws for
        // another instance's reference.
        writes.add(FirebaseFirestore.Write.set(doc, data));
        return this;
    }

    public WriteBatch delete(DocumentReference doc) {
        checkNotCommitted();
        writes.add(FirebaseFirestore.Write.delete(doc));
        return this;
    }

    public Task<Void> commit() {
        checkNotCommitted();
        committed = true;
        return firestore.commit(writes);
    }

    private void checkNotCommitted() {
        if (committed) throw new IllegalStateException("A write batch can no longer be used after commit()");
    }
}
