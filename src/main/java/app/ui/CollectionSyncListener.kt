/*
 * Receives the result of a Firestore query for collection items. On success each document becomes
 * a CollectionItem, and the list goes with the sync key to MergeDataCoroutine on an IO-dispatched
 * coroutine. On failure, status 2 is posted on the event bus and committed under key_sync_status.
 */
package app.ui

import android.content.Context
import androidx.core.content.edit
import app.events.EventBus
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import vn.ixvavex.fancytext.SyncService
import vn.ixvavex.model.CollectionData

class CollectionSyncListener(
    val service: SyncService,
    val syncKey: String?
) : OnCompleteListener<QuerySnapshot> {

    override fun onComplete(task: Task<QuerySnapshot>) {
        if (task.isSuccessful) {
            val localData = task.result.map {
                it.toObject(CollectionData.CollectionItem::class.java)
            }
            // syncKey must be non-null by this point; the !! throws otherwise.
            CoroutineScope(Dispatchers.IO).launch { MergeDataCoroutine(service, syncKey!!, localData)() }
        } else {
            EventBus.post("event_collections_synchronized", 2)
            service.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit(commit = true) {
                putInt("key_sync_status", 2)
            }
        }
    }
}
