/*
 * Checks that SymbolsActivity builds one tab per group of symbols.txt, titled from the file, and
 * that a tapped symbol goes into the input at the caret or over the selection.
 */
package vn.ixvavex.fancytext

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SymbolsTest {

    private fun start(): SymbolsActivity = Robolectric.buildActivity(
        SymbolsActivity::class.java, Intent(RuntimeEnvironment.getApplication(), SymbolsActivity::class.java)
    ).setup().get()

    /** symbols.txt: a title line, then that group's space-separated symbols. */
    private fun lines(activity: SymbolsActivity) = activity.assets.open("symbols.txt").bufferedReader().readLines()

    @Test
    fun everyGroupOfTheFileGetsItsTab() {
        val activity = start()
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        idleUntil { tabs.tabCount > 0 }
        // Even lines are titles; the odd lines between them hold the symbols.
        val titles = lines(activity).filterIndexed { i, _ -> i % 2 == 0 }
        assertEquals(titles, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun tappedSymbolLandsAtTheCursorReplacingASelection() {
        val activity = start()
        val symbols = lines(activity)[1].split(' ')
        val input = activity.findViewById<EditText>(R.id.edtInputText)
        // The page fragment's root view is the grid itself, found by ViewPager2's "f" plus
        // position tag.
        fun grid() = activity.supportFragmentManager.findFragmentByTag("f0")?.view as RecyclerView?
        idleUntil { grid()?.findViewHolderForAdapterPosition(1) != null }
        input.setText("abc")
        input.setSelection(1)
        // With the caret after "a", the first symbol lands before "bc".
        grid()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("a${symbols[0]}bc", input.text.toString())
        // Offsets 2 to 3 cover "b" when the first symbol is one UTF-16 unit long, as the expected
        // text requires.
        input.setSelection(2, 3)
        grid()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("a${symbols[0]}${symbols[1]}c", input.text.toString())
    }
}
