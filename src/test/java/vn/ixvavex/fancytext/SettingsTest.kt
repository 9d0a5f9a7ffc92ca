/*
 * Tests the settings page, the third page of MainActivity's pager, and how its entries react. Each
 * test reaches the page through start(), which waits for the splash and for the share entry to
 * show. Intents are pulled from the shadow one per click, and rating state is checked in
 * preferences. Sign-in state goes through FirebaseAuth and is signed out before and after every
 * test.
 */
package vn.ixvavex.fancytext

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private lateinit var activity: MainActivity

    /**
     * Running both before and after each test keeps one test's sign-in from reaching the next.
     */
    @Before
    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    private fun start() {
        // Picasso's provider is set up before the activity starts, ahead of any image load.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "vn.ixvavex.fancytext.com.squareup.picasso")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleFor(2000)
        // Page index 2 holds the settings entries.
        activity.binding.pager.currentItem = 2
        idleUntil { activity.findViewById<View>(R.id.lnShareApp)?.isShown == true }
    }

    private fun view(id: Int) = activity.findViewById<View>(id)
    private fun click(id: Int): Intent? {
        activity.findViewById<View>(id).performClick()
        // Returns and removes the next started intent, or returns null when the click started
        // none.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun feedbackPrivacyAndShareStartTheirIntents() {
        start()
        val feedback = click(R.id.lnFeedback)!!
        assertEquals(Intent.ACTION_CHOOSER, feedback.action)
        // The two-argument getParcelableExtra is the typed form added in API 33.
        val mail = feedback.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The mail intent carries no address, only the scheme.
        assertEquals("mailto:", mail.dataString)

        val privacy = click(R.id.lnPrivacy)!!
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        // Privacy opens its page with a plain view intent.
        assertEquals("https://site.example/fancy-text/privacy-policy.html", privacy.dataString)

        val share = click(R.id.lnShareApp)!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val send = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(activity.packageName))
    }

    private fun ratingDialog(): AlertDialog {
        // The rating entry shows a dialog rather than starting an activity.
        assertNull(click(R.id.lnRating))
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun cancelJustClosesAndFiveStarsOpenTheStorePage() {
        start()
        var dialog = ratingDialog()
        dialog.findViewById<View>(R.id.btnCancel)!!.performClick()
        assertFalse(dialog.isShowing)
        // contains() is stricter than reading false: Cancel must not write either key.
        assertFalse(prefs(activity).contains("is_rating"))
        assertFalse(prefs(activity).contains("is_rating_submitted"))

        dialog = ratingDialog()
        dialog.findViewById<SimpleRatingBar>(R.id.rating_bar)!!.rating = 5f
        assertFalse(dialog.isShowing)
        assertEquals(activity.getString(R.string.rate_on_ggplay), ShadowToast.getTextOfLatestToast())
        // Five stars open the store page for this package and set both flags.
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(prefs(activity).getBoolean("is_rating", false))
        assertTrue(prefs(activity).getBoolean("is_rating_submitted", false))
    }

    @Test
    fun fewerStarsThankAndTheEntryIsGoneOnceRated() {
        start()
        val dialog = ratingDialog()
        dialog.findViewById<SimpleRatingBar>(R.id.rating_bar)!!.rating = 3f
        assertFalse(dialog.isShowing)
        assertEquals(activity.getString(R.string.tks_rating), ShadowToast.getTextOfLatestToast())
        // Fewer than five stars launch nothing, yet the prompt still counts as rated.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(prefs(activity).getBoolean("is_rating", false))
        assertTrue(prefs(activity).getBoolean("is_rating_submitted", false))

        // A second start builds a new activity, which reads the stored flags and hides the rating
        // entry.
        start()
        assertFalse(view(R.id.lnRating).isShown)
    }

    @Test
    fun signedOutShowsLoginThatOpensSignIn() {
        start()
        assertTrue(view(R.id.tvLogin).isShown)
        assertTrue(view(R.id.loginDescription).isShown)
        assertFalse(view(R.id.tvLogout).isShown)
        assertEquals(AuthenticationActivity::class.java.name, click(R.id.tvLogin)!!.component!!.className)
    }

    @Test
    fun signedInShowsTheEmailAndLogoutSignsOut() {
        val account = GoogleSignInAccount("ann@mail.example", "Ann Example", null)
        // The credential is built from the account's id token; start() follows, so the page opens
        // with the user signed in.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(account.idToken, null))
        start()
        val email = activity.findViewById<TextView>(R.id.tvEmail)
        assertTrue(email.isShown)
        assertEquals("ann@mail.example", email.text.toString())
        assertFalse(view(R.id.tvLogin).isShown)

        // Logout signs out and opens AuthenticationActivity, and the page then switches back to
        // the login entry.
        assertEquals(AuthenticationActivity::class.java.name, click(R.id.tvLogout)!!.component!!.className)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(view(R.id.tvLogin).isShown)
        assertFalse(email.isShown)
    }
}
