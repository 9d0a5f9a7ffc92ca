/*
 * Reads nickname patterns in the calling coroutine, then on the main thread posts a runnable to
 * the fragment's view. The runnable installs the pattern adapter and a vertical grid whose column
 * count and gap size are derived from the view's width. If the fragment has no view, the post is
 * skipped. Errors in either stage are printed and swallowed.
 */
package app.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vn.ixvavex.fancytext.R

class NicknamePatternsLoader(
    private val fragment: PatternsDialogFragment
) {
    private class NicknamePatternsGridRunnable(
        private val fragment: PatternsDialogFragment,
        private val list: List<String>
    ) : Runnable {
        override fun run() {
            fragment.adapter = fragment.PatternAdapter(list)
            fragment.binding.rev.adapter = fragment.adapter
            // Set GridLayoutManager and spacing decoration
            val view = fragment.requireView()
            // The width is read when the posted runnable runs, not when loading finishes.
            val width = view.width
            val emoticonSize = fragment.resources.getDimensionPixelSize(R.dimen.emoticon_width)
            val space = fragment.resources.getDimensionPixelSize(R.dimen.emoticon_item_space)
            // Counts how many items of emoticon width plus one gap fit after a leading gap. For
            // example, width 1080, item 200 and gap 20 give 1060 / 220 = 4 columns.
            val spanCount = (width - space) / (space + emoticonSize)
            // Spreads the leftover width over spanCount + 1 gaps. In the same example, (1080 -
            // 800) / 5 = 56 per gap.
            val spaceSize = (width - spanCount * emoticonSize) / (spanCount + 1)
            val layoutManager = GridLayoutManager(fragment.context, spanCount, RecyclerView.VERTICAL, false)
            fragment.binding.rev.addItemDecoration(GridSpacingDecoration(spanCount, spaceSize))
            fragment.binding.rev.layoutManager = layoutManager
        }
    }

    suspend fun loadPatternsAsync() {
        try {
            val list = fragment.readPatternsFromAssets(fragment)
            withContext(Dispatchers.Main) {
                try {
                    fragment.view?.post(NicknamePatternsGridRunnable(fragment, list))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
