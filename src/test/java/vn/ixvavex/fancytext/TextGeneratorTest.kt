/*
 * Drives TextGeneratorActivity under Robolectric. The tests cover typed input restyled per tab
 * after a typing delay, the symbols sheet inserting at the cursor, the result dialog's copy, share
 * and save actions, and the clear and back icons. Helpers find a pager page by its fragment tag,
 * scroll a row into existence and read every row, each waiting through idleUntil. Expected styles
 * are rebuilt from the app's asset files.
 */
package vn.ixvavex.fancytext

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Intent
import android.os.*
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.*
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppUtils
import app.ui.SymbolsDialogFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.*
import org.robolectric.shadows.*

/** As on a device: hiding answers true only if the keyboard was up (Robolectric's always does). */
@Implements(InputMethodManager::class)
class DeviceInputMethodManager : ShadowInputMethodManager() {
    // The visibility is read before super hides the keyboard. So the first hide after showKeyboard
    // answers true, and a second one answers false.
    @Implementation
    override fun hideSoftInputFromWindow(token: IBinder?, flags: Int, receiver: ResultReceiver?): Boolean =
        isSoftInputVisible.also { super.hideSoftInputFromWindow(token, flags, receiver) }
}

@RunWith(RobolectricTestRunner::class)
class TextGeneratorTest {
    private lateinit var controller: ActivityController<TextGeneratorActivity>
    private lateinit var a: TextGeneratorActivity
    private lateinit var input: EditText

    @Before
    fun start() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TextGeneratorActivity::class.java)
        controller = Robolectric.buildActivity(TextGeneratorActivity::class.java, intent).setup()
        a = controller.get()
        input = a.findViewById(R.id.edtInputText)
    }

    private fun page(fm: FragmentManager, tab: Int): View {
        // Pages are fragments tagged f plus their position, created or restored asynchronously, so
        // this waits for the page's view.
        idleUntil { fm.findFragmentByTag("f$tab")?.view != null }
        return fm.findFragmentByTag("f$tab")!!.requireView()
    }

    private fun list(tab: Int) = page(a.supportFragmentManager, tab).findViewById<RecyclerView>(R.id.revListText)

    private fun shown(list: RecyclerView, i: Int): TextView {
        // Rows exist only once they are laid out, so this scrolls there and waits for the holder.
        list.scrollToPosition(i)
        idleUntil { list.findViewHolderForAdapterPosition(i) != null }
        return list.findViewHolderForAdapterPosition(i)!!.itemView as TextView
    }

    private fun texts(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { shown(list, it).text.toString() }

    @Test
    fun eachTabRestylesTheInputByItsSliceAfterTheDelay() {
        // A character's index in this 62-character string picks the entry from a style line. Any
        // other character, such as a space or ?, passes through unchanged; for example, A is index
        // 26 and 9 is index 61.
        val alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val styles = a.assets.open("text_generator.txt").bufferedReader().readLines().map { it.split(' ') }
        // Applies styles from up to to, giving one result per style. For example, tab 0 is
        // expected to show styles 0 to 13, and tab 7 styles 39 to 41.
        fun styled(text: String, from: Int, to: Int) = styles.subList(from, to).map { style ->
            text.map { c -> alphabet.indexOf(c).let { if (it < 0) "$c" else style[it] } }.joinToString("")
        }
        val first = list(0)
        input.setText("Ab 9?")
        // There are no rows at 700 ms but there are rows at 760 ms, so the typing delay ends
        // between the two.
        idleFor(700)
        assertEquals(0, first.adapter!!.itemCount)
        idleFor(60)
        assertEquals(styled("Ab 9?", 0, 14), texts(first))

        a.findViewById<TabLayout>(R.id.tab_layout).getTabAt(7)!!.select()
        // The expected input is reversed, so tab 7 is expected to reverse the text before styling
        // it.
        assertEquals(styled("?9 bA", 39, 42), texts(list(7)))

        // After a rotation the pager restores its pages without createFragment
        a = controller.recreate().get()
        // The field input still points at the destroyed activity's view, so the new activity's
        // view is looked up.
        a.findViewById<EditText>(R.id.edtInputText).setText("b")
        idleFor(750)
        assertEquals(styled("b", 39, 42), texts(list(7)))
    }

    @Test
    fun symbolsSheetInsertsTheTappedSymbolAtTheCursor() {
        // Page 0 of the sheet is expected to list the second line's symbols, in order.
        val symbols = a.assets.open("symbols.txt").bufferedReader().readLines()[1].split(' ')
        input.setText("abc")
        input.setSelection(1)
        a.findViewById<View>(R.id.imvSymbols).performClick()
        a.supportFragmentManager.executePendingTransactions()
        val sheet = a.supportFragmentManager.findFragmentByTag("symbolsDialog") as SymbolsDialogFragment
        val grid = page(sheet.childFragmentManager, 0) as RecyclerView
        shown(grid, 0).performClick()
        assertEquals("a${symbols[0]}bc", input.text.toString())
        // With a one-char first symbol this selects b; the expected text shows that the tap
        // replaces the selection.
        input.setSelection(2, 3)
        shown(grid, 1).performClick()
        assertEquals("a${symbols[0]}${symbols[1]}c", input.text.toString())

        // Closed at once, before its file is read: the gone sheet's pager is left as it was
        sheet.dismiss()
        a.findViewById<View>(R.id.imvSymbols).performClick()
        a.supportFragmentManager.executePendingTransactions()
        val closed = a.supportFragmentManager.findFragmentByTag("symbolsDialog") as SymbolsDialogFragment
        val pager = closed.binding.viewPager
        val height = pager.layoutParams.height
        closed.dismiss()
        a.supportFragmentManager.executePendingTransactions()
        // Real time lets the sheet's background read finish, and the idle then runs whatever that
        // read posted to the main thread.
        Thread.sleep(500)
        idleFor(100)
        assertEquals(height, pager.layoutParams.height)
        assertNull(pager.adapter)
    }

    @Test
    fun tappedResultIsCopiedSharedOrSavedClosingTheDialog() {
        // Reset before anything is saved, so the single expected item is the one saved below.
        val db = freshDatabase(a)
        val list = list(0)
        input.setText("ab")
        idleFor(750)
        val text = shown(list, 0).text.toString()
        // Each action is reached by tapping row 0, which opens the result dialog, and the dialog
        // must be closed afterwards.
        fun act(id: Int) = shown(list, 0).performClick().also {
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<View>(id).performClick()
            assertFalse(dialog.isShowing)
        }
        act(R.id.menuCopy)
        assertEquals(text, a.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)

        act(R.id.menuShare)
        val chooser = shadowOf(a).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_SEND, text),
            listOf(chooser.action, send.action, send.getStringExtra(Intent.EXTRA_TEXT)))

        act(R.id.menuSave)
        assertEquals(listOf(text), db.loadItemsBefore(Long.MAX_VALUE).map { it.text }) // the Collections tab's query
    }

    @Test
    @Config(shadows = [DeviceInputMethodManager::class])
    fun clearIconEmptiesTheInputBackIconHidesKeyboardElseLeaves() {
        val clear = a.findViewById<View>(R.id.imvClearText)
        input.setText("ab")
        assertEquals(View.VISIBLE, clear.visibility)
        clear.performClick()
        assertEquals("", input.text.toString())
        assertEquals(View.GONE, clear.visibility)

        val back = a.findViewById<View>(R.id.menuBack)
        AppUtils.showKeyboard(input)
        back.performClick()
        // The first back only hides the keyboard that showKeyboard raised; with the keyboard
        // hidden, the second back finishes the activity.
        assertFalse(a.isFinishing)
        back.performClick()
        assertTrue(a.isFinishing)
    }
}
