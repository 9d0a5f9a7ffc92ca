/*
 * Checks how a tapped line from lines.txt reaches the input of LinesActivity. With the input
 * empty, a tap inserts the line at once. With text already there, the tap opens a dialog whose
 * choices either replace the text or insert the line at the cursor.
 */
package vn.ixvavex.fancytext

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LinesTest {

    private lateinit var activity: LinesActivity
    private val input get() = activity.findViewById<EditText>(R.id.edtInputText)

    private fun start() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LinesActivity::class.java)
        activity = Robolectric.buildActivity(LinesActivity::class.java, intent).setup().get()
    }

    /** Taps a line of the list; returns the line it holds. */
    private fun tap(position: Int): String {
        val list = activity.findViewById<RecyclerView>(R.id.rev)
        idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The returned line comes from the adapter's own list, not the view, so it is the exact
        // item that was tapped.
        return (list.adapter as LinesActivity.LinesAdapter).items[position]
    }

    private fun chooseMethod(method: Int): String {
        val line = tap(2)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The method id is a view in the dialog, R.id.menuReplace or R.id.menuAppend; choosing one
        // must close the dialog.
        dialog.findViewById<View>(method).performClick()
        assertFalse(dialog.isShowing)
        return line
    }

    @Test
    fun tapIntoEmptyInputInsertsTheLine() {
        start()
        val line = tap(1)
        // Blank lines are dropped, so position 1 is the second non-empty line of the file.
        val lines = activity.assets.open("lines.txt").bufferedReader().readLines().filter { it.isNotEmpty() }
        assertEquals(lines[1], line)
        assertEquals(line, input.text.toString())
        // The caret lands after the inserted line.
        assertEquals(line.length, input.selectionStart)
    }

    @Test
    fun replaceSetsTheLineInPlaceOfTheText() {
        start()
        input.setText("abc")
        val line = chooseMethod(R.id.menuReplace)
        assertEquals(line, input.text.toString())
        assertEquals(line.length, input.selectionEnd)
    }

    @Test
    fun appendPutsTheLineAtTheCursorOverTheSelection() {
        start()
        input.setText("abc")
        // The reversed selection, 2 to 1, still covers "b", which the appended line replaces.
        input.setSelection(2, 1)
        val line = chooseMethod(R.id.menuAppend)
        assertEquals("a" + line + "c", input.text.toString())
    }
}
