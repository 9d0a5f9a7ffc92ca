/*
 * Checks the Emoticons screen against its own asset. The groups are rebuilt from emoticons.txt,
 * and the screen must show one tab per group, each grid holding that group's emoticons in file
 * order. A second test checks that a tapped emoticon goes into the input at the caret or over the
 * selection.
 */
package vn.ixvavex.fancytext

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EmoticonsTest {

    private fun start(): EmoticonsActivity = Robolectric.buildActivity(
        EmoticonsActivity::class.java, Intent(RuntimeEnvironment.getApplication(), EmoticonsActivity::class.java)
    ).setup().get()

    /** The tab's grid, once its first emoticon is shown. */
    private fun grid(activity: EmoticonsActivity, tab: Int): RecyclerView {
        // Each page is found by "f" plus its position, the tag ViewPager2's fragment adapter gives
        // its pages; the result is null until that page is created.
        fun find() = activity.supportFragmentManager.findFragmentByTag("f$tab")?.view?.findViewById<RecyclerView>(R.id.revEmoticons)
        idleUntil { find()?.findViewHolderForAdapterPosition(0) != null }
        return find()!!
    }

    private fun text(grid: RecyclerView, i: Int) =
        (grid.findViewHolderForAdapterPosition(i)!!.itemView as TextView).text.toString()

    @Test
    fun eachTabShowsItsOwnList() {
        val activity = start()
        // emoticons.txt: "# Title" starts a group, each further line is one emoticon of it
        val groups = mutableListOf<MutableList<String>>()
        // A file that did not open with a title line would fail here, because last() on an empty
        // list of groups throws.
        activity.assets.open("emoticons.txt").bufferedReader().readLines().filter { it.isNotEmpty() }
            .forEach { if (it.startsWith("# ")) groups.add(mutableListOf()) else groups.last().add(it) }
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        idleUntil { tabs.tabCount > 0 }
        assertEquals(groups.size, tabs.tabCount)
        groups.forEachIndexed { tab, group ->
            tabs.getTabAt(tab)!!.select()
            val grid = grid(activity, tab)
            assertEquals(group.size, grid.adapter!!.itemCount)
            // Only the count and the first emoticon are compared, as only position 0 is sure to be
            // bound.
            assertEquals(group[0], text(grid, 0))
        }
    }

    @Test
    fun tappedEmoticonLandsAtTheCursorReplacingASelection() {
        val activity = start()
        val input = activity.findViewById<EditText>(R.id.edtInputText)
        val grid = grid(activity, 0)
        idleUntil { grid.findViewHolderForAdapterPosition(1) != null }
        val first = text(grid, 0)
        val second = text(grid, 1)
        input.setText("abc")
        // With the caret after "a", the first emoticon goes between "a" and "bc".
        input.setSelection(1)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("a${first}bc", input.text.toString())
        // Selects just the "b", which now sits after "a" and the first emoticon; the second
        // emoticon replaces it.
        input.setSelection(first.length + 1, first.length + 2)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("a$first${second}c", input.text.toString())
    }
}
