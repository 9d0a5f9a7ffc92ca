/*
 * Checks WavesActivity under Robolectric. Tab titles come from waves.txt, and a tapped wave goes
 * into the input, where its tab character marks the place for text. Into empty input a wave goes
 * straight in with the hint selected. With text present, a dialog offers replacing, which puts the
 * input in the placeholder, or appending at the cursor.
 */
package vn.ixvavex.fancytext

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.ui.WavesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WavesTest {

    private fun start(): WavesActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WavesActivity::class.java)
        val activity = Robolectric.buildActivity(WavesActivity::class.java, intent).setup().get()
        // Tabs appear asynchronously, so this waits until there is at least one.
        idleUntil { activity.binding.tabs.tabCount > 0 }
        return activity
    }

    /** The shown tab's list, once its first row is laid out. */
    private fun list(activity: WavesActivity): RecyclerView {
        // Set inside the polling lambda, so the last lookup is what gets returned once row 0
        // exists.
        var list: RecyclerView? = null
        idleUntil {
            // FragmentStateAdapter tags each page's fragment "f" + its position
            val page = activity.supportFragmentManager.findFragmentByTag("f${activity.binding.viewPager.currentItem}")
            list = page?.view?.findViewById(R.id.rev)
            list?.findViewHolderForAdapterPosition(0) != null
        }
        return list!!
    }

    /** Taps a row of the current tab; returns the wave it holds. */
    private fun tap(activity: WavesActivity, position: Int): String {
        val list = list(activity)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return (list.adapter as WavesFragment.WaveAdapter).items[position]
    }

    private fun input(activity: WavesActivity) = activity.findViewById<EditText>(R.id.edtInputText)

    @Test
    fun tabsComeFromWavesTxtAndTapIntoEmptyInputInserts() {
        val activity = start()
        // Tab titles are the lines starting with "# ", without that prefix, in file order.
        val titles = activity.assets.open("waves.txt").bufferedReader().readLines()
            .filter { it.startsWith("# ") }.map { it.substring(2) }
        val tabs = activity.binding.tabs
        assertEquals(titles, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val wave = tap(activity, 1)
        val hint = activity.getString(R.string.your_text_here)
        // With empty input, the tab character is replaced by the hint, and the hint is then
        // selected. For a wave x\ty, the text becomes x, hint, y, and the selection runs from 1 to
        // 1 plus the hint's length.
        val start = wave.indexOf('\t')
        assertEquals(wave.replace("\t", hint), input(activity).text.toString())
        assertEquals(start, input(activity).selectionStart)
        assertEquals(start + hint.length, input(activity).selectionEnd)
    }

    private fun chooseMethod(activity: WavesActivity, method: Int): String {
        val wave = tap(activity, 0)
        // Tapping while the input already holds text opens a dialog for choosing how to apply the
        // wave.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<View>(method).performClick()
        assertFalse(dialog.isShowing)
        return wave
    }

    @Test
    fun replacePutsTheInputInsideTheWaveOfTheShownTab() {
        val activity = start()
        // Row taps go to the shown page, so this makes tab 1's fragment f1 the one tapped.
        activity.binding.viewPager.currentItem = 1
        input(activity).setText("abc")
        val wave = chooseMethod(activity, R.id.menuReplace)
        // data[1] holds tab 1's waves in row order, so this confirms that row 0 of the shown tab
        // was tapped.
        assertEquals(activity.data[1]!![0], wave)
        assertEquals(wave.replace("\t", "abc"), input(activity).text.toString())
    }

    @Test
    fun appendPutsTheWaveAtTheCursorAndSelectsThePlaceholder() {
        val activity = start()
        input(activity).setText("abc")
        // A reversed selection from 2 to 1. The result shows that the selected b is replaced by
        // the wave, placed from the smaller end.
        input(activity).setSelection(2, 1)
        val wave = chooseMethod(activity, R.id.menuAppend)
        val hint = activity.getString(R.string.your_text_here)
        assertEquals("a" + wave.replace("\t", hint) + "c", input(activity).text.toString())
        // The selection starts after the kept a.
        val start = 1 + wave.indexOf('\t')
        assertEquals(start, input(activity).selectionStart)
        assertEquals(start + hint.length, input(activity).selectionEnd)
    }
}
