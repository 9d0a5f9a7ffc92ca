/*
 * Splits a fixed gap across the columns of a grid so that the outer edges and the inner gaps all
 * equal spacing. Only the first row also gets a top gap.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Item decoration to add spacing between items in a GridLayoutManager.
 */
class GridSpacingDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        val position = holder?.adapterPosition ?: RecyclerView.NO_POSITION
        val column = position % spanCount // column index

        // With spanCount 3 and spacing 30, columns get left/right offsets of 30/10, 20/20 and
        // 10/30, so every inner gap is 10 + 20 = 30.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        if (position < spanCount) {
            outRect.top = spacing
        }
        outRect.bottom = spacing
    }
}
