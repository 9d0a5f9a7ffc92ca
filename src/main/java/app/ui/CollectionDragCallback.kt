/*
 * An ItemTouchHelper callback that lets collection rows be reordered by dragging. A dragged row is
 * dimmed to half opacity. onMove swaps it with the row it passes over in the adapter's list, and
 * clearView restores full opacity when the drag ends.
 */
package app.ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import vn.ixvavex.model.CollectionData

class CollectionDragCallback(dragDirs: Int, swipeDirs: Int) :
    ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {
    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.alpha = 1f
    }

    override fun onMove(
        recyclerView: RecyclerView, viewHolder: ViewHolder,
        target: ViewHolder
    ): Boolean {
        val collectionAdapter: CollectionsFragment.CollectionAdapter =
            recyclerView.adapter as CollectionsFragment.CollectionAdapter
        val sourcePos = viewHolder.adapterPosition
        val targetPos = target.adapterPosition
        val source: CollectionData = collectionAdapter.items[sourcePos]
        val destination: CollectionData = collectionAdapter.items[targetPos]
        collectionAdapter.items[sourcePos] = destination
        collectionAdapter.items[targetPos] = source
        collectionAdapter.notifyItemMoved(sourcePos, targetPos)
        // After the list swap, the reorder values of the entries at the two positions are
        // exchanged, so each position keeps its former value. For example, moving an item with
        // reorder 10 onto one with 20 leaves the moved item holding 20.
        val tmp: Long = collectionAdapter.getItem(sourcePos).reorder
        collectionAdapter.getItem(sourcePos).reorder = collectionAdapter.getItem(targetPos).reorder
        collectionAdapter.getItem(targetPos).reorder = tmp
        return true
    }

    override fun onSelectedChanged(
        viewHolder: ViewHolder?,
        actionState: Int
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder?.itemView?.alpha = 0.5f
        }
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {

    }
}
