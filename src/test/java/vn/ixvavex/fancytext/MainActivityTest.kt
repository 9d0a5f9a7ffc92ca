/*
 * Covers MainActivity's launch, its home buttons, the remove-ads entry and the rating prompt. Each
 * test builds the activity and lets two seconds of the main looper run, enough for the splash to
 * go. Started activities are read from the shadow's queue, one per call, and stored choices are
 * read from the app's preferences.
 */
package vn.ixvavex.fancytext

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleFor(2000)
        return activity
    }

    @Test
    fun mainScreenComesUpWithHomeAndBanner() {
        val activity = start()
        assertEquals(View.GONE, activity.binding.splashLayout.visibility)
        assertEquals(3, activity.binding.tabs.tabCount)
        assertTrue(activity.findViewById<View>(R.id.btnTextGenerator).isShown)
        // The banner container has received at least one child view.
        assertTrue(activity.binding.admobBannerContainer.childCount > 0)
    }

    @Test
    fun eachHomeButtonOpensItsOwnTool() {
        val activity = start()
        mapOf(
            R.id.btnTextGenerator to TextGeneratorActivity::class.java,
            R.id.btnNicknameGenerator to NickGeneratorActivity::class.java,
            R.id.btnSymbols to SymbolsActivity::class.java,
            R.id.btnEmoticons to EmoticonsActivity::class.java,
            R.id.btnWaves to WavesActivity::class.java
        ).forEach { (button, tool) ->
            activity.findViewById<View>(button).performClick()
            // nextStartedActivity takes each intent off the queue, so every button is checked
            // against its own launch.
            assertEquals(tool.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun removeAdsShowsThePriceAndLeavesTheAppUnpaid() {
        val activity = start()
        val removeAds = activity.findViewById<TextView>(R.id.menuRemoveAds)
        // The entry stays hidden until a price arrives; its label then includes that price.
        idleUntil { removeAds.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.upgrade_premium, "US$1.99"), removeAds.text.toString())
        removeAds.performClick()
        // The purchase does not go through: the billing object keeps error 101, and neither the
        // purchase flag nor a started activity follows.
        assertEquals(101, activity.bp.lastErrorCode)
        assertFalse(prefs(activity).getBoolean("key_purchased", false))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    private fun ratingPrompt(activity: MainActivity): AlertDialog {
        // A tap on Symbols brings up the rating prompt, which the helper returns as the latest
        // dialog.
        activity.findViewById<View>(R.id.btnSymbols).performClick()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun ratingPromptExits() {
        val activity = start()
        var dialog = ratingPrompt(activity)
        dialog.findViewById<View>(R.id.btnLater)!!.performClick()
        assertFalse(dialog.isShowing)
        // Later only closes the prompt; is_rating stays false, so the next tap prompts again.
        assertFalse(prefs(activity).getBoolean("is_rating", false))

        dialog = ratingPrompt(activity)
        // Clears the launches queued before, so the intent read below is the store intent.
        shadowOf(activity).clearNextStartedActivities()
        // Setting five stars alone closes the prompt, shows a toast, opens a page naming the
        // package and sets both rating flags.
        dialog.findViewById<SimpleRatingBar>(R.id.rating_bar)!!.rating = 5f
        assertFalse(dialog.isShowing)
        assertEquals(activity.getString(R.string.rate_on_ggplay), ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.contains(activity.packageName))
        assertTrue(prefs(activity).getBoolean("is_rating", false))
        assertTrue(prefs(activity).getBoolean("is_rating_submitted", false))

        // Rated: no more prompts
        activity.findViewById<View>(R.id.btnSymbols).performClick()
        // The latest dialog is still the old one, so no new prompt appeared.
        assertEquals(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun ratingPromptNeverAgain() {
        val activity = start()
        val dialog = ratingPrompt(activity)
        dialog.findViewById<View>(R.id.btnNever)!!.performClick()
        assertFalse(dialog.isShowing)
        // Never sets is_rating but leaves is_rating_submitted unset.
        assertTrue(prefs(activity).getBoolean("is_rating", false))
        assertFalse(prefs(activity).getBoolean("is_rating_submitted", false))
    }
}
