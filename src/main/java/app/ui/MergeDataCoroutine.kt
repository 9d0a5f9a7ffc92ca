/*
 * Reconciles local collection items when a user syncs. If the stored previous uid is set and
 * differs from uid, the local table is wiped. Otherwise, unsynced items are stamped with uid and
 * written to Firestore in one batch, each keyed by its id. After that, uid is stored as the
 * previous one, the given items are saved locally, and on the main thread a sync event is posted
 * and a sync status is stored.
 */
package app.ui

import android.content.Context
import androidx.core.content.edit
import app.events.EventBus
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vn.ixvavex.fancytext.SyncService
import vn.ixvavex.model.CollectionData

/**
 * Uploads unsynced collection items for the given user and saves the given items locally
 */
internal class MergeDataCoroutine(
    private val service: SyncService, private val uid: String?, private val items: List<CollectionData.CollectionItem>
) {
    suspend operator fun invoke() {
        try {
            val pre = service.getSharedPreferences("PREF", Context.MODE_PRIVATE)
            val previousUid = pre.getString("key_previous_uid", null)
            // A missing stored uid, as on first run, counts as the same account, so pending items
            // get merged; a null uid after a non-null one counts as a change.
            val accountChanged = previousUid != null && previousUid != uid
            if (accountChanged) {
                //clear before save to database;
                DatabaseHelper.getInstance(service).writableDatabase.delete("collection_items", null, null)
            } else {
                //merge unsynced items
                val pendingItems = DatabaseHelper.getInstance(service).loadUnsyncedItems()
                val batch = FirebaseFirestore.getInstance().batch()
                for (item in pendingItems) {
                    item.uid = uid
                    batch.set(CollectionSync.itemsCollection.document(item.id.toString()), item)
                }
                // The returned task is not awaited, so the local save below goes ahead without
                // waiting for the upload.
                batch.commit()
            }
            // commit = true writes synchronously, so the new uid is stored before the items are
            // saved.
            pre.edit(commit = true) {
                putString("key_previous_uid", uid)
            }

            //save to database
            DatabaseHelper.getInstance(service).saveItems(items)
            withContext(Dispatchers.Main) {
                try {
                    // Runs after the local save; an error here is caught separately and does not
                    // undo that save.
                    EventBus.post("event_collections_synchronized", 1)
                    pre.edit(commit = true) {
                        putInt("key_sync_status", 1)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
