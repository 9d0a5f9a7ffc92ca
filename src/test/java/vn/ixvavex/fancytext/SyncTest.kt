/*
 * Runs collection sync end to end under Robolectric. signIn drives AuthenticationActivity through
 * a picked account and returns the service intent it started. sync runs SyncService with that
 * intent until two statuses have come over the EventBus. Each test then checks the local items,
 * the store's documents for the uid, and the prefs the sync leaves. FirebaseAuth and the database
 * helper are process-wide, so each test starts from a fresh database and signs out afterwards.
 */
package vn.ixvavex.fancytext

import android.app.Activity
import android.content.Intent
import app.events.EventBus
import app.ui.AppUtils
import app.ui.DatabaseHelper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vn.ixvavex.model.CollectionData.CollectionItem

@RunWith(RobolectricTestRunner::class)
class SyncTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var db: DatabaseHelper
    /**
     * Collects the second element of each collections-synchronized event. JUnit builds a new
     * instance for every test, so each test subscribes afresh, before setUp runs.
     */
    private val statuses = mutableListOf<Any>()
    private val subscription = EventBus.observeEvent("event_collections_synchronized").subscribe { statuses += it.second }
    private val store = FirebaseFirestore.getInstance().collection("collection_items")

    @Before
    fun setUp() {
        db = freshDatabase(context)
    }

    @After
    fun tearDown() {
        // Without this, subscriptions from finished tests would keep appending to their own lists
        // on every later sync.
        subscription.dispose()
        FirebaseAuth.getInstance().signOut()
    }

    /** Signs in as the user picking the account in the sign-in result; returns the started sync. */
    private fun signIn(email: String): Intent {
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.btnSignIn).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The extras use the keys that GoogleSignIn reads the picked account from; a result
        // without an email fails sign-in.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("email", email).putExtra("displayName", "Ann"))
        // Waits for the activity to finish, which the test takes as sign-in being done.
        idleUntil { activity.isFinishing }
        // The sync service is only recorded as started, not run, so callers pass this intent to
        // sync.
        return shadowOf(activity).nextStartedService
    }

    private fun sync(intent: Intent) {
        statuses.clear()
        // startCommand calls onStartCommand with flags 0 and start id 1. Exactly two statuses are
        // expected per sync: fewer makes idleUntil fail after five seconds, and a third one
        // arriving later is not awaited.
        Robolectric.buildService(SyncService::class.java, intent).create().startCommand(0, 1)
        idleUntil { statuses.size == 2 }
    }

    /**
     * Long.MAX_VALUE is the widest bound, and the set ignores order and duplicates.
     */
    private fun localTexts() = db.loadItemsBefore(Long.MAX_VALUE).map { it.text }.toSet()

    private fun remote(uid: String): List<CollectionItem> {
        val task = store.whereEqualTo("uid", uid).get(Source.DEFAULT)
        idleUntil { task.isComplete }
        return task.result.map { it.toObject(CollectionItem::class.java) }
    }

    @Test
    fun signInThenSyncMergesLocalAndRemote() {
        AppUtils.saveText(context, "local")
        val intent = signIn("merge@example.com")
        assertEquals("action_sync_collections", intent.action)
        val uid = FirebaseAuth.getInstance().uid!!
        // Written after sign-in so that the document carries the uid that remote filters on.
        store.document("7").set(CollectionItem(7, 1, "remote", 7).apply { this.uid = uid })

        sync(intent)
        assertEquals(listOf<Any>(0, 1), statuses)
        assertEquals(setOf("local", "remote"), localTexts())
        assertEquals(setOf("local", "remote"), remote(uid).map { it.text }.toSet())
        assertEquals(uid, prefs(context).getString("key_previous_uid", null))
        assertEquals(1, prefs(context).getInt("key_sync_status", 0))
    }

    @Test
    fun signedOutSyncFails() {
        sync(Intent(context, SyncService::class.java).setAction("action_sync_collections"))
        assertEquals(listOf<Any>(0, 2), statuses)
        assertEquals(2, prefs(context).getInt("key_sync_status", 0))
    }

    @Test
    fun anotherAccountClearsLocalItems() {
        // A different previous uid makes the sync treat the local item as another account's data.
        prefs(context).edit().putString("key_previous_uid", "someone else").commit()
        AppUtils.saveText(context, "theirs")
        sync(signIn("change@example.com"))
        assertEquals(emptySet<String>(), localTexts())
        assertTrue(remote(FirebaseAuth.getInstance().uid!!).isEmpty())
    }

    @Test
    fun deleteAllReachesTheStore() {
        val intent = signIn("delete@example.com")
        val uid = FirebaseAuth.getInstance().uid!!
        store.document("8").set(CollectionItem(8, 1, "remote", 8).apply { this.uid = uid })
        sync(intent)
        db.deleteAllCollectionItems()
        idleUntil { remote(uid).isEmpty() }
        assertNull(localTexts().firstOrNull())
    }
}
