/*
 * Lets an ItemTouchHelper reorder rows of the collections list by dragging. Each move swaps two
 * entries in the adapter's item list and notifies the adapter. The dragged row is dimmed while it
 * is held and restored when the gesture ends. Swipe directions can be passed in, but a swipe does
 * nothing.
 */
package app.ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class CollectionTouchCallback (dragDirs: Int, swipeDirs: Int) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // The cast throws if the RecyclerView's adapter is not a
        // CollectionsFragment.CollectionAdapter.
        val adapter = recyclerView.adapter as CollectionsFragment.CollectionAdapter
        val fromPos = viewHolder.adapterPosition
        val toPos = target.adapterPosition

        // Đảo vị trí các item
        val movedItem = adapter.items[fromPos]
        val targetItem = adapter.items[toPos]
        // Only these two entries trade places; the entries between them are not shifted.
        adapter.items[fromPos] = targetItem
        adapter.items[toPos] = movedItem

        // Thông báo cho adapter cập nhật danh sách
        adapter.notifyItemMoved(fromPos, toPos)

        // Returning true tells ItemTouchHelper that the move was applied.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder?.itemView?.alpha = 0.5f
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Undoes the 0.5 alpha set in onSelectedChanged once the drag is released.
        viewHolder.itemView.alpha = 1.0f
    }
}
