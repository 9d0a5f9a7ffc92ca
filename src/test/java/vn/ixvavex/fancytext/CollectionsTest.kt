/*
 * Drives the Collections page of MainActivity under Robolectric. Every test starts from an empty
 * database, seeds rows with saveItems, opens the pager's second page, and works the page through
 * clicks on rows, menu sheets and dialogs. Each result is checked twice, in the fragment's adapter
 * and by a raw row count in SQLite, so a change that is shown but not stored fails.
 */
package vn.ixvavex.fancytext

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.events.EventBus
import app.ui.AppUtils
import app.ui.CollectionDragCallback
import app.ui.CollectionSync
import app.ui.CollectionsFragment
import app.ui.DatabaseHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.firestore.Source
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import vn.ixvavex.model.CollectionData.CollectionItem

@RunWith(RobolectricTestRunner::class)
class CollectionsTest {

    private lateinit var db: DatabaseHelper

    @Before
    fun setUp() {
        // A fresh database for each test keeps row counts from leaking between tests.
        db = freshDatabase(RuntimeEnvironment.getApplication())
    }

    /**
     * items(3) gives ids and orders 1, 2, 3 in collection 1; the page lists the highest order
     * first, so "text 3" leads.
     */
    private fun items(count: Int) = (1..count).map { CollectionItem(it.toLong(), 1, "text $it", it.toLong()) }

    private fun openCollections(): CollectionsFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.pager.setCurrentItem(1, false)
        // The fragment is looked up only once its view exists; the extra 100 ms gives its first
        // load time to finish.
        idleUntil { activity.supportFragmentManager.fragments.any { it is CollectionsFragment && it.view != null } }
        idleFor(100)
        // single() fails if the pager ever holds two CollectionsFragment instances.
        return activity.supportFragmentManager.fragments.filterIsInstance<CollectionsFragment>().single()
    }

    /**
     * Assumes every row is a saved text; a header row would throw a ClassCastException here.
     */
    private fun CollectionsFragment.texts() = adapter.items.map { (it as CollectionItem).text }

    private fun CollectionsFragment.row(position: Int): View {
        // Off-screen positions have no view holder, so the list scrolls first and then waits for
        // the bind.
        binding!!.rev.scrollToPosition(position)
        idleFor(100)
        idleUntil { binding!!.rev.findViewHolderForAdapterPosition(position) != null }
        return binding!!.rev.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Counts rows straight from SQLite, independent of what the adapter shows.
     */
    private fun count() = db.readableDatabase.rawQuery("SELECT COUNT(*) FROM collection_items", null)
        .use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun savedTextShowsAtTheTop() {
        db.saveItems(items(2))
        val fragment = openCollections()
        // A save made while the page is open must appear at once, at the top, and hide the empty
        // message.
        AppUtils.saveText(fragment.requireContext(), "saved now")
        idleFor(100)
        assertEquals(listOf("saved now", "text 2", "text 1"), fragment.texts())
        assertEquals(View.GONE, fragment.binding!!.tvMessage.visibility)
        assertEquals(3, count())

        // Delete on an older row, bound before the save moved it down
        fragment.row(1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.menuDelete).performClick()
        assertEquals(listOf("saved now", "text 1"), fragment.texts())
        assertEquals(2, count())
    }

    @Test
    fun emptyCollectionAndPaging() {
        assertEquals(View.VISIBLE, openCollections().binding!!.tvMessage.visibility)

        db.saveItems(items(30))
        val fragment = openCollections()
        // Only the first 25 rows load; showing row 24, the last one loaded, pulls in the remaining
        // 5.
        assertEquals(25, fragment.adapter.itemCount)
        fragment.row(24)
        idleUntil { fragment.adapter.itemCount == 30 }
        assertEquals((30 downTo 1).map { "text $it" }, fragment.texts())
        assertEquals("text 1", (fragment.row(29) as ViewGroup).findViewById<TextView>(R.id.tvText).text)
    }

    @Test
    fun deleteOneThenTheLast() {
        db.saveItems(items(2))
        val fragment = openCollections()
        // Each pass deletes the top row: two rows become one, then none, and the table count
        // follows.
        for (expected in listOf(listOf("text 1"), emptyList())) {
            fragment.row(0).performClick()
            (ShadowDialog.getLatestDialog()).findViewById<View>(R.id.menuDelete).performClick()
            assertEquals(expected, fragment.texts())
            assertEquals(expected.size, count())
        }
        assertEquals(View.VISIBLE, fragment.binding!!.tvMessage.visibility)
    }

    private fun menuEntry(fragment: CollectionsFragment, id: Int) {
        fragment.binding!!.menu.performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(id)!!.performClick()
    }

    @Test
    fun deleteAll() {
        val empty = openCollections()
        // With nothing saved, Delete all only shows the no-items toast.
        menuEntry(empty, R.id.menuDeleteAll)
        assertEquals(empty.getString(R.string.no_saved_items), ShadowToast.getTextOfLatestToast())

        db.saveItems(items(3))
        val fragment = openCollections()
        menuEntry(fragment, R.id.menuDeleteAll)
        // The confirm button empties the adapter at once; the table count is waited for rather
        // than asserted directly.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive).performClick()
        assertEquals(0, fragment.adapter.itemCount)
        assertEquals(View.VISIBLE, fragment.binding!!.tvMessage.visibility)
        idleUntil { count() == 0 }
    }

    @Test
    fun sortIsWrittenAndKept() {
        db.saveItems(items(3))
        val store = CollectionSync.itemsCollection
        // The cloud store gets the same three items, tagged with uid "sorter" so that the query
        // below finds only them.
        items(3).forEach { store.document("${it.id}").set(it.apply { uid = "sorter" }) }
        val fragment = openCollections()
        // A second sort drags the row back to where it was when the list was loaded
        for (expected in listOf(listOf("text 2", "text 3", "text 1"), listOf("text 3", "text 2", "text 1"))) {
            menuEntry(fragment, R.id.menuSort)
            // Sort mode shows the apply button and a move handle on each row.
            assertEquals(View.VISIBLE, fragment.binding!!.applySort.visibility)
            assertEquals(View.VISIBLE, fragment.row(0).findViewById<View>(R.id.imvMove).visibility)

            // The drag of the first row onto the second, as the touch helper reports it
            val rev = fragment.binding!!.rev
            // The callback is built only to call onMove on positions 0 and 1. The first pass turns
            // text 3, 2, 1 into 2, 3, 1; the second, working on that list, restores 3, 2, 1.
            CollectionDragCallback(0, 0).onMove(rev, rev.findViewHolderForAdapterPosition(0)!!, rev.findViewHolderForAdapterPosition(1)!!)
            fragment.binding!!.applySort.performClick()
            assertEquals(View.GONE, fragment.binding!!.applySort.visibility)
            // Applying the sort leaves sort mode: the apply button hides and the menu returns.
            assertEquals(View.VISIBLE, fragment.binding!!.menu.visibility)

            // A new activity reads from the database, so this proves the order was written and not
            // only shown.
            assertEquals(expected, openCollections().texts())
            // The store gets the same new order
            val remote = store.whereEqualTo("uid", "sorter").get(Source.DEFAULT)
            idleUntil { remote.isComplete }
            // Read back and sorted by order, highest first, the store's copies must list the same
            // texts.
            assertEquals(expected, remote.result.map { it.toObject(CollectionItem::class.java) }.sortedByDescending { it.order }.map { it.text })
        }
    }

    @Test
    fun syncBannerStates() {
        db.saveItems(items(1))
        val fragment = openCollections()
        val b = fragment.binding!!
        // Status 0 shows the banner with the syncing text, and the banner takes no clicks.
        EventBus.post("event_collections_synchronized", 0)
        idleFor(100)
        assertEquals(View.VISIBLE, b.layoutSigninWarning.visibility)
        assertEquals(View.VISIBLE, b.tvSyncing.visibility)
        assertFalse(b.layoutSigninWarning.hasOnClickListeners())

        EventBus.post("event_collections_synchronized", 2)
        idleFor(100)
        assertEquals(View.VISIBLE, b.tvSignInToSync.visibility)
        assertEquals(fragment.getString(R.string.sync_failed_text), b.tvSignInToSync.text)
        // After status 2 the banner shows the failure text, and a click starts SyncService with
        // the collections action.
        b.layoutSigninWarning.performClick()
        val sync = shadowOf(fragment.requireActivity()).nextStartedService
        assertEquals(SyncService::class.java.name, sync.component!!.className)
        assertEquals("action_sync_collections", sync.action)

        // The whole short list was shown, so paging had stopped; the reload lets it run again
        db.saveItems(items(31))
        EventBus.post("event_collections_synchronized", 1)
        idleFor(100)
        assertEquals(View.GONE, b.layoutSigninWarning.visibility)
        // Status 1 hides the banner and reloads the first page: of 31 rows, 25 are shown, text 31
        // down to text 7.
        assertEquals((31 downTo 7).map { "text $it" }, fragment.texts())
        fragment.row(24)
        idleUntil { fragment.adapter.itemCount == 31 }
        assertEquals("text 1", fragment.texts().last())

        // commit() writes the status at once, so the next page opened reads 2 and shows the
        // sign-in text.
        prefs(fragment.requireContext()).edit().putInt("key_sync_status", 2).commit()
        assertTrue(openCollections().binding!!.tvSignInToSync.isShown)
    }
}
