package app.ui

import android.view.MotionEvent
import android.view.View
import vn.ixvavex.fancytext.CollectionsSortActivity

class SortTouchListener(
    private val adapter: CollectionsSortActivity.CollectionSortAdapter,
    private val viewHolder: CollectionsSortActivity.CollectionSortAdapter.ItemViewHolder
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // Only ACTION_DOWN hands the holder to the touch helper. Returning true consumes every
        // event on this view.
        if (event.actionMasked == MotionEvent.ACTION_DOWN)
            adapter.activity.itemTouchHelper.value.t(viewHolder)
        return true
    }
}
