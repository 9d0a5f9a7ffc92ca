/*
 * Checks the nickname tool. Its patterns sheet is filled from nick_patterns_v11.txt with the "<>"
 * marker removed, and a picked pattern wraps the styled form of the typed name. An empty input
 * empties the list.
 */
package vn.ixvavex.fancytext

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.PatternsDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NickGeneratorTest {

    private fun start(): NickGeneratorActivity = Robolectric.buildActivity(
        NickGeneratorActivity::class.java, Intent(RuntimeEnvironment.getApplication(), NickGeneratorActivity::class.java)
    ).setup().get()

    private fun input(activity: NickGeneratorActivity) = activity.findViewById<EditText>(R.id.edtInputText)

    private fun text(list: RecyclerView, i: Int): String {
        // Waits until the position is bound, because findViewHolderForAdapterPosition returns null
        // before that.
        idleUntil { list.findViewHolderForAdapterPosition(i) != null }
        return (list.findViewHolderForAdapterPosition(i)!!.itemView as TextView).text.toString()
    }

    /** Opens the patterns sheet from its icon; returns the sheet and its grid once filled. */
    private fun openPatterns(activity: NickGeneratorActivity): Pair<PatternsDialogFragment, RecyclerView> {
        activity.findViewById<View>(R.id.imvAction).performClick()
        // The sheet is shown under the tag "patternsDialog"; its view exists only after the
        // fragment transaction runs.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("patternsDialog")?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("patternsDialog") as PatternsDialogFragment
        val grid = sheet.requireView().findViewById<RecyclerView>(R.id.rev)
        idleUntil { grid.findViewHolderForAdapterPosition(0) != null }
        return sheet to grid
    }

    @Test
    fun patternsComeFromTheApiLevelsFileWithoutTheirMarker() {
        val activity = start()
        // There is no blank-line filter here: every line of the file is one pattern.
        val patterns = activity.assets.open("nick_patterns_v11.txt").bufferedReader().readLines()
        val (sheet, grid) = openPatterns(activity)
        assertEquals(patterns.size, grid.adapter!!.itemCount)
        assertEquals(patterns[0].replace("<>", ""), text(grid, 0))
        // The last row is scrolled into view first, as its holder is not bound before that.
        assertEquals(patterns.last().replace("<>", ""), text(grid.also { it.scrollToPosition(patterns.size - 1) }, patterns.size - 1))
        // The last pattern can be reached: it lies within the sheet's window
        val last = grid.findViewHolderForAdapterPosition(patterns.size - 1)!!.itemView
        // Index 1 of the location pair is the row's top in window coordinates.
        val top = IntArray(2).also { last.getLocationInWindow(it) }[1]
        // The row must lie fully inside the sheet's window, with its top at or below 0 and its
        // bottom within the decor height.
        assertTrue(top >= 0 && top + last.height <= sheet.dialog!!.window!!.decorView.height)
    }

    @Test
    fun chosenPatternWrapsTheTappedStyledName() {
        val activity = start()
        val (sheet, grid) = openPatterns(activity)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // ꧁<>꧂
        idleFor(100)
        // Picking a pattern closes the sheet.
        assertFalse(sheet.isAdded)

        input(activity).setText("ab")
        val list = activity.findViewById<RecyclerView>(R.id.rev)
        // The first row shows the styled "ab" with the chosen pattern around it, in place of "<>".
        assertEquals("꧁𝐚𝐛꧂", text(list, 0))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Tapping the row opens a dialog that shows the same text.
        assertEquals("꧁𝐚𝐛꧂", dialog.findViewById<TextView>(R.id.text).text.toString())
    }

    @Test
    fun emptyInputListsNothing() {
        val activity = start()
        val list = activity.findViewById<RecyclerView>(R.id.rev)
        input(activity).setText("ab")
        assertEquals("𝐚𝐛", text(list, 0))
        input(activity).setText("")
        idleFor(100)
        // After the input is cleared, the adapter holds nothing and no rows stay attached.
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(0, list.childCount)
    }
}
