/*
 * Loads the next page of saved collection items once the list is scrolled to its last row, using
 * the order of the last loaded item as the cursor. It appends the new rows to the fragment's
 * adapter. It sets the fragment's syncPending flag when no further page can be expected.
 */
package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import vn.ixvavex.model.CollectionData

class CollectionScrollListener(
    private val fragment: CollectionsFragment,
    private val layoutManager: LinearLayoutManager?
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Once syncPending is set, this listener does nothing more until a sync reload clears it.
        if (!fragment.syncPending) {
            if (layoutManager != null) {
                val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
                // This only reacts when the final adapter row is fully on screen; for example,
                // with 25 rows it waits for position 24.
                if (lastVisiblePosition == fragment.adapter.itemCount - 1) {
                    val loadedItems = fragment.adapter.items
                    val cursor: CollectionData.CollectionItem? =
                        if (loadedItems.isNullOrEmpty()) null
                        else loadedItems.last() as CollectionData.CollectionItem
                    if (cursor != null) {
                        val context = fragment.context
                        if (context != null) {
                            val items = DatabaseHelper.getInstance(context)
                                .loadItemsBefore(cursor.order)
                            if (items.isNotEmpty()) {
                                // The inserted rows start at the old size, so only the new range
                                // is announced to the adapter.
                                val curSize = fragment.adapter.items.size
                                fragment.adapter.items.addAll(items)
                                fragment.adapter.notifyItemRangeInserted(curSize, items.size)
                            }
                            // A short page means there is nothing more to load
                            if (items.size < 25) {
                                fragment.syncPending = true
                            }
                        }
                    } else {
                        // An empty list has no cursor to page from, so paging stops here as well.
                        fragment.syncPending = true
                    }
                }
            }
        }
    }
}
