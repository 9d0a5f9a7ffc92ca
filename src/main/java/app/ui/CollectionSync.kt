/*
 * Removes the signed-in user's documents from the collection_items Firestore collection. A query
 * on the uid field feeds one write batch of deletes, and with no signed-in user nothing is
 * queried.
 */
package app.ui

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Source

object CollectionSync {

    val itemsCollection = FirebaseFirestore.getInstance().collection("collection_items")

    // Deletes all items of the signed-in user in a single batch.
    fun syncUserItems() {
        val uid = FirebaseAuth.getInstance().uid ?: return
        val firestore = FirebaseFirestore.getInstance()
        firestore.collection("collection_items")
            .whereEqualTo("uid", uid)
            .get(Source.DEFAULT)
            .addOnCompleteListener(OnCompleteListener<QuerySnapshot> { task ->
                if (!task.isSuccessful) return@OnCompleteListener
                // Reached only after a successful query, and one batch holds every matching
                // document, so the deletes commit together or not at all.
                val batch = firestore.batch()
                for (doc in task.result!!) {
                    batch.delete(doc.reference)
                }
                batch.commit()
            })
    }
}
