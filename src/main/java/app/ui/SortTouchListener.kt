/*
 * Starts an ItemTouchHelper drag of the row as soon as the view is pressed down, so reordering
 * needs no long press. Returning true consumes every touch event.
 */
package app.ui

import android.view.MotionEvent
import android.view.View

class SortTouchListener(
    private val adapter: CollectionsFragment.CollectionAdapter,
    private val viewHolder: CollectionsFragment.CollectionAdapter.ItemViewHolder
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN)
            adapter.fragment.touchHelper.startDrag(viewHolder)
        return true
    }
}
